/*
 * Screen shown to a user whose account has no company. "Skip" simply closes it. One button
 * switches the account back to type 0 the same way BoleChangeRoleActivity does. Another opens an
 * action sheet that leads to joining or creating a company. Both sheet choices start their screen
 * with request code 3, and onActivityResult opens MainActivity when one of them returns a company.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.hb.dialog.myDialog.ActionSheetDialog;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.MyOnClickListener;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.tools.ILog;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.ui.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BoleNoCompany extends BaseActivity {

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_no_company);
        context = this;
        changeTitle("我的公司");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        // Finishing returns to whichever screen launched this one, such as BoleIndexActivity,
        // whose isOne flag keeps it from redirecting here again.
        showRightText("跳过", new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bole_back_to_qlm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same request and local updates as in BoleChangeRoleActivity. This screen does
                // not call finish after starting MainActivity, so it stays on the back stack.
                Map<String, String> bodyParams = new HashMap<>();
                bodyParams.put("type", "0");
                showLoad();
                NetTools.getInstance().postAsynHttp(context, BaseUrl.getInstance().updateType, bodyParams, new NetListener() {

                    @Override
                    public void onResponse(JSONObject json) {
                        // The indicator is hidden before the null check, so a null response also
                        // clears it.
                        dissLoad();
                        if (json != null) {
                            ILog.log(json);
                            try {
                                // Only a "200" status string updates the stored and in-memory user
                                // to type 0. Otherwise the server message, or the JSON error text,
                                // is shown.
                                if (json.getString("status").equals("200")) {
                                    UserModel user = Tools.getUser(context);
                                    user.setType(0);
                                    Tools.saveUser(context, user);

                                    UserManager userManager = UserManager.getInstance();
                                    UserModel model = userManager.getUser();
                                    model.type = 0;
                                    userManager.refreshUser(model);
                                    startActivity(new Intent(context, MainActivity.class));
                                } else {
                                    String message = json.getString("message");
                                    Tools.showAlert3(context, message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Tools.showAlert3(context, e.getMessage());
                            }
                        }
                    }
                });
            }
        });

        findViewById(R.id.bole_no_company_my_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two sheet items differ only in the screen they open. The which index is
                // ignored and both use request code 3, so onActivityResult handles them the same
                // way.
                new ActionSheetDialog(context)
                        .builder()
                        .setTitle("请选择")
                        .addSheetItem("加入公司", null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intent = new Intent(context, EditMineAddCompanyActivity.class);
                                        startActivityForResult(intent, 3);
                                    }
                                })
                        .addSheetItem("创建公司", null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intent = new Intent(context, EditMineCompanyActivity.class);
                                        startActivityForResult(intent, 3);
                                    }
                                }).show();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with RESULT_OK is handled. The returned "company" extra must be
        // non-null, and it is logged under the tag "text" before MainActivity opens.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            String company = data.getStringExtra("company");
            if (company != null) {
                Log.d("text", company);
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
            }
        }
    }
}
