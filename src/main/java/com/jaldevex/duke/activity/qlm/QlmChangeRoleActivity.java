/*
 * Switches the account's type to 1. Tapping the role row posts type 1 to the updateType endpoint.
 * On success, the type is written into the persisted user and the UserManager user, MainActivity
 * is opened and this screen closes. A non-200 status or an unparseable reply shows an alert and
 * keeps the user here.
 */
package com.jaldevex.duke.activity.qlm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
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

public class QlmChangeRoleActivity extends BaseActivity {

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qlm_change_role);

        changeTitle("切换身份");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();

        context = this;

        findViewById(R.id.qlm_change_role_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request carries only the target type, and 1 is the same value written
                // locally on success, so server and device agree.
                Map<String, String> map = new HashMap<>();
                map.put("type", "1");
                showLoad();
                NetTools.getInstance().postAsynHttp(context, BaseUrl.getInstance().updateType, map, new NetListener() {
                    @Override
                    public void onResponse(JSONObject root) {
                        // Dismissed before any check so the loading indicator goes away even when
                        // the reply is null; in that case nothing else happens and no alert
                        // appears.
                        dissLoad();
                        if (root != null) {
                            ILog.log(root);
                            try {
                                String status = root.getString("status");
                                if (status.equals("200")) {
                                    // The type is written through both Tools and UserManager, so
                                    // code reading either source sees type 1 once MainActivity
                                    // starts.
                                    UserModel user = Tools.getUser(context);
                                    user.setType(1);
                                    Tools.saveUser(context, user);
                                    UserManager userManager = UserManager.getInstance();
                                    UserModel model = userManager.getUser();
                                    model.type = 1;
                                    userManager.refreshUser(model);
                                    // Calling finish() after starting MainActivity keeps this
                                    // screen off the back stack, so Back does not return here.
                                    startActivity(new Intent(context, MainActivity.class));
                                    finish();
                                } else {
                                    String msg = root.getString("message");
                                    Tools.showAlert3(context, msg);
                                }
                            } catch (JSONException e) {
                                // A reply missing the status or message key lands here, and the
                                // exception text becomes the alert.
                                e.printStackTrace();
                                Tools.showAlert3(context, e.getMessage());
                            }
                        }
                    }
                });
            }
        });
    }
}
