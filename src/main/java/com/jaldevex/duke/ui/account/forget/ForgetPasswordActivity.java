/*
 * Resets a password for a phone-registered account in two button steps. The get-code button
 * validates the phone, asks the server whether the number is registered, and only then requests a
 * verification code. The confirm button checks the phone format and that both password fields
 * match, then posts phone, code and new password. A response with status "200" opens LoginActivity
 * carrying role and closes this screen. The isPhoneNumberUsed flag links the two steps: the
 * registration check sets it and the confirm handler reads it.
 */
package com.jaldevex.duke.ui.account.forget;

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
import com.jaldevex.duke.ui.account.login.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity {

    /**
     * Holds this activity so the anonymous listeners can pass it to dialogs and network calls.
     */
    Context context;
    /**
     * Starts true, so confirm can proceed even if the registration check never ran; only an
     * unregistered result sets it false.
     */
    Boolean isPhoneNumberUsed = true;
    /**
     * Reassigned on every confirm tap before it is read, so the initial value has no effect.
     */
    Boolean isConfirmPwd = true;

    /**
     * Passed on to LoginActivity after a successful reset.
     */
    String role = "qlm";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        changeTitle("忘记密码");
        bar.backColor(1);
        bar.titleColor(1);
        bar.titleSize(1);

        showBack();

        context = this;

        // Declared final so the anonymous click listeners below can read them.
        final    EditText phoneET  =  findViewById(R.id.forget_pwd_username_et);
        final  EditText vcodeET  = findViewById(R.id.forget_pwd_vcode_et);
        final  EditText pwdET  = findViewById(R.id.forget_pwd_pwd_et);
        final  EditText confirmET=  findViewById(R.id.forget_pwd_confirm_pwd_et);
        String roleStr = getIntent().getStringExtra("role");
        // A missing or empty extra keeps the default; with no "role" extra, role stays "qlm".
        if (roleStr!=null&&!roleStr.equals("")){
            role = roleStr;
        }

        findViewById(R.id.forget_pwd_get_code_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows the same format alert as a failed match, without calling the
                // matcher.
                if (phoneET.getText() == null || phoneET.getText().toString().equals("")) {
                    Tools.showAlert3(context, "手机号码不符合规范");
                } else {
                    if (MatcherTools.isPhoneMatchered(phoneET.getText().toString())) {
                     //获取验证码之前先检查该手机号是否被注册
                        Map<String,String> map = new HashMap<>();
                        map.put("phone",phoneET.getText().toString());
                        showLoad();
                        // Each showLoad is paired with a dissLoad at the start of its callback.
                        NetTools.getInstance().getAsynHttp(context, BaseUrl.getInstance().checkRegister, map, new NetListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // The loader is dismissed before the null check, so a null
                                // response closes it and shows nothing else.
                                dissLoad();
                                if (response!=null){
                                    ILog.log(response);
                                    try {
                                        // A missing or non-boolean "data" value throws
                                        // JSONException, which the catch below shows as an alert.
                                        Boolean registered = response.getBoolean("data");
                                        if (registered){//true是已注册，false是未注册
                                            // Recorded for the confirm handler, which reads the
                                            // latest result.
                                            isPhoneNumberUsed = true;
                                            Map<String,String> map = new HashMap<>();
                                            // The phone is read again here, so the request uses
                                            // the field's text at callback time.
                                            map.put("phone",phoneET.getText().toString());
                                            showLoad();
                                            NetTools.getInstance().postAsynHttp(context, BaseUrl.getInstance().sendCode, map, new NetListener() {
                                                @Override
                                                public void onResponse(JSONObject response) {
                                                    dissLoad();
                                                    if (response != null) {
                                                        ILog.log(response);
                                                        try {
                                                            // The server's message is shown as-is, whatever the
                                                            // outcome of sending.
                                                            String msg = response.getString("message");
                                                            Tools.showAlert3(context, msg);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            Tools.showAlert3(context, e.getMessage());
                                                        }
                                                    }
                                                }
                                            });
                                        }else {
                                            // Blocks the confirm step until a later check reports
                                            // the number as registered.
                                            isPhoneNumberUsed = false;
                                            Tools.showAlert3(context,"该号码还未注册渡客，无法找回密码");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Tools.showAlert3(context, e.getMessage());
                                    }
                                }
                            }
                        });

                    } else {
                        Tools.showAlert3(context, "手机号码不符合规范");
                    }
                }
            }
        });

        findViewById(R.id.forget_pwd_confirm_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filled only once the phone, password and registration checks all pass.
                Map<String, String> map = new HashMap<>();

                if (phoneET.getText() == null || phoneET.getText().toString().equals("")) {
                    Tools.showAlert3(context, "手机号码不符合规范");
                } else {
                    if (MatcherTools.isPhoneMatchered(phoneET.getText().toString())) {

                        // Only the two password fields are compared; two blank fields match and
                        // pass, and the code field is not checked here.
                        if (pwdET.getText().toString().equals(confirmET.getText().toString())){
                            isConfirmPwd =true;
                        }else {
                            isConfirmPwd = false;
                        }
                        if (isConfirmPwd){
                            // Reflects the most recent registration check, or true if none has
                            // run.
                            if (isPhoneNumberUsed){
                                map.put("username", phoneET.getText().toString());
                                map.put("vcode", vcodeET.getText().toString());
                                map.put("password",pwdET.getText().toString());
                                showLoad();
                                NetTools.getInstance().postAsynHttp(context, BaseUrl.getInstance().forgetPassword, map, new NetListener() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        dissLoad();
                                        if (response != null) {
                                            ILog.log(response);
                                            try {
                                                // Success is decided by the status field alone,
                                                // compared as the string "200".
                                                String status = response.getString("status");

                                                if (status.equals("200")) {
                                                    Intent intent = new Intent(context, LoginActivity.class);
                                                    intent.putExtra("role",role);
                                                    startActivity(intent);
                                                    // Finishing removes this screen, so back from the
                                                    // login screen does not return to it.
                                                    finish();
                                                } else {
                                                    Tools.showAlert3(context, response.getString("message"));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Tools.showAlert3(context, e.getMessage());
                                            }

                                        }
                                    }
                                });
                            }else {
                                Tools.showAlert3(context,"该号码还未注册渡客，无法找回密码");
                            }
                        }else {
                            Tools.showAlert3(context,"两次输入的密码不一致，请重新确认");
                        }
                    } else {
                        Tools.showAlert3(context, "手机号码不符合规范");
                    }
                }

            }
        });

    }
}
