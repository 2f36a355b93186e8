/*
 * Binds an email address to the account in two requests: one asks the server to send a
 * verification code to the address, and the other submits the address with that code. Both taps
 * first require the email field to be non-empty and to pass MatcherTools.isEmailMatchered, and
 * show an alert otherwise. Each request shows a loading indicator that its callback dismisses.
 * Server messages and parse errors are shown through Tools.showAlert3.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.tools.ILog;
import com.jaldevex.duke.tools.MatcherTools;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountEmailActivity extends BaseActivity {
    private Context context;
    private EditText emailET, codeET;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_my_account_email);
        changeTitle("绑定邮箱");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();

        context = this;
        emailET = findViewById(R.id.bole_my_account_email_number_tv);
        codeET = findViewById(R.id.bole_my_account_email_code_tv);
        findViewById(R.id.bole_my_account_email_get_code_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check short-circuits before the pattern match, so an empty field goes
                // straight to the alert.
                if(emailET.getText() != null && !emailET.getText().toString().equals("") && MatcherTools.isEmailMatchered(emailET.getText().toString())){
                    Map<String,String> map = new HashMap<>();
                    // The address goes under the "phone" key, the same key the bind request uses.
                    map.put("phone",emailET.getText().toString());
                    showLoad();
                    // Sent without a token, unlike the bind request below.
                    NetTools.getInstance().postAsynHttp(context, BaseUrl.getInstance().sendEmailCode, map, new NetListener() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                     // Dismissed before the null check so that a null response still clears the
                     // indicator, although no alert appears in that case.
                     dissLoad();
                            if (jsonObject != null){
                                ILog.log(jsonObject);
                                try {
                                    // Whatever the server put in "message" is shown, whether or
                                    // not the send worked. A missing key throws JSONException, and
                                    // its text is shown instead.
                                    String s = jsonObject.getString("message");
                                    Tools.showAlert3(context,s);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Tools.showAlert3(context,e.getMessage());
                                }
                            }
                        }
                    });

                }else{
                    Tools.showAlert3(context,"手机号码不符合规范");
                }
            }
        });

        findViewById(R.id.bole_account_email_bin_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,String> map = new HashMap<>();
                // Only the email is validated. The code field is sent as typed, even when it is
                // empty.
                if(emailET.getText() != null && !emailET.getText().toString().equals("") && MatcherTools.isEmailMatchered(emailET.getText().toString())){
                    map.put("phone",emailET.getText().toString());
                    map.put("idCode",codeET.getText().toString());
                    showLoad();
                    // The stored token from Tools.getToken is passed as the last argument.
                    NetTools.getInstance().postAsynHttpWithAuthorization(context,BaseUrl.getInstance().bindEmail, map, new NetListener() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            dissLoad();
                            if (jsonObject != null){
                                ILog.log(jsonObject);
                                try {
                                    // Success means only a status string equal to "200". In that
                                    // case BoleSettingActivity is started and this screen stays on
                                    // the stack. Any other status shows the server's message.
                                    if(jsonObject.getString("status").equals("200")){
                                        Intent intent = new Intent(context, BoleSettingActivity.class);
                                        startActivity(intent);
                                    }else{
                                        Tools.showAlert3(context,jsonObject.getString("message"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Tools.showAlert3(context,e.getMessage());
                                }
                            }
                        }
                    },Tools.getToken(context));

                }else{
                    Tools.showAlert3(context,"手机号码不符合规范");
                }
            }
        });
    }
}
