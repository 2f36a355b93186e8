/*
 * Activity that switches the current account back to type 0 when the user taps a single row. The
 * tap posts type "0" to the updateType endpoint with a loading indicator shown. On a "200" status
 * the stored user and the UserManager user are both set to type 0, MainActivity is opened and this
 * screen closes. Any other status, or a JSON error, is shown in an alert instead.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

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

public class BoleChangeRoleActivity extends BaseActivity {

    private Context context;
    private LinearLayout changeLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_change_role);
        changeTitle("切换身份");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();
        context = this;
        changeLL = findViewById(R.id.bole_change_role_ll);
        changeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> bodyParams = new HashMap<>();
                // The type is sent as the string "0". The same value is written locally below only
                // after the server accepts it.
                bodyParams.put("type", "0");
                showLoad();
                NetTools.getInstance().postAsynHttp(context, BaseUrl.getInstance().updateType, bodyParams, new NetListener() {

                    @Override
                    public void onResponse(JSONObject json) {
                        // The indicator is hidden before the null check, so it also disappears
                        // when no JSON arrives.
                        dissLoad();
                        if (json != null) {
                            ILog.log(json);
                            try {
                                // The status is compared as a string. A missing "status" or
                                // "message" key throws JSONException, which the catch below turns
                                // into an alert.
                                if (json.getString("status").equals("200")) {
                                    // Two copies of the user are updated: the one persisted
                                    // through Tools and the in-memory one in UserManager. Keeping
                                    // both at type 0 stops them from disagreeing.
                                    UserModel user = Tools.getUser(context);
                                    user.setType(0);
                                    Tools.saveUser(context, user);

                                    UserManager userManager = UserManager.getInstance();
                                    UserModel model = userManager.getUser();
                                    model.type = 0;
                                    userManager.refreshUser(model);
                                    startActivity(new Intent(context, MainActivity.class));
                                    // Finishing here keeps the back button from returning to this
                                    // switch screen from MainActivity.
                                    finish();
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
    }
}
