/*
 * Lets the user bind a new phone number to the account in two steps. The get-code button checks
 * the typed number against the checkRegister endpoint and, only when the server reports it
 * unregistered, posts to sendCode so a verification code is sent; the result of that check is kept
 * in isPhoneNumberUsed. The bind button reads that flag, then posts the number and the typed code
 * with the stored token to bindPhone. On a "200" status the locally saved user takes the phone as
 * its username, the UserManager copy is refreshed, and the settings screen opens.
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
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.tools.ILog;
import com.jaldevex.duke.tools.MatcherTools;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountPhoneActivity extends BaseActivity {

    private Context context;
    private EditText phoneET,codeET;
    /**
     * Result of the most recent registration check, set in the checkRegister callback; it starts
     * false, so binding is not blocked when no check has run, and it is not tied to whatever
     * number the field holds now.
     */
    private boolean isPhoneNumberUsed=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_my_account_phone);
        changeTitle("绑定手机号");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();
        context=this;
        phoneET=findViewById(R.id.bole_my_account_phone_number_tv);
        codeET=findViewById(R.id.bole_my_account_phone_code_tv);
        findViewById(R.id.bole_my_account_phone_get_code_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number must be non-empty and pass MatcherTools.isPhoneMatchered; otherwise
                // the format alert is shown and no request is made.
                if(phoneET.getText()!=null&&!phoneET.getText().toString().equals("")&&MatcherTools.isPhoneMatchered(phoneET.getText().toString())){
                    Map<String, String> params = new HashMap<String, String>();
                    // Captured as final at tap time so both nested callbacks use the number as
                    // typed then, even if the field is edited while requests are in flight.
                    final String phone = phoneET.getText().toString();
                    params.put("phone",phone);
                    MyAccountPhoneActivity.this.showLoad();
                    NetTools.getInstance().getAsynHttp(context,BaseUrl.getInstance().checkRegister, params, new NetListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The loading indicator is dismissed before the null check, so a null
                            // response ends the flow with no alert.
                            MyAccountPhoneActivity.this.dissLoad();
                            if (response != null) {
                                ILog.log(response);
                                try {
                                    // getBoolean throws JSONException when "data" is missing or
                                    // not a boolean; the catch below then shows the exception
                                    // message and no code is sent.
                                    Boolean isRegistered=response.getBoolean("data");
                                    if(isRegistered){
                                        isPhoneNumberUsed=true;
                                        Tools.showAlert3(context,"该号码还已注册渡客，请重新更换手机号码");
                                    }else {
                                        isPhoneNumberUsed=false;
                                        Map<String, String> params = new HashMap<String, String>();
                                        // The code goes to the number that was checked.
                                        params.put("phone",phone);
                                        // A second loading indicator is shown for the nested
                                        // request and is dismissed at the start of its own
                                        // callback.
                                        MyAccountPhoneActivity.this.showLoad();
                                        NetTools.getInstance().postAsynHttp(context,BaseUrl.getInstance().sendCode, params, new NetListener() {
                                            @Override
                                            public void onResponse(JSONObject response) {
                                                MyAccountPhoneActivity.this.dissLoad();
                                                if (response != null) {
                                                    ILog.log(response);
                                                    try {
                                                        // The server's "message" text is shown as-is,
                                                        // whether the send succeeded or not.
                                                        String msg=response.getString("message");
                                                        Tools.showAlert3(context,msg);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        Tools.showAlert3(context,e.getMessage());
                                                    }
                                                }
                                            }
                                        });
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Tools.showAlert3(context,e.getMessage());
                                }
                            }
                        }
                    });
                }else {
                    Tools.showAlert3(context,"手机号码不符合规范");
                }
            }
        });
        findViewById(R.id.bole_account_phone_bin_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> params = new HashMap<String, String>();
                // Same format check as the get-code button, repeated because binding can be tapped
                // without requesting a code first.
                if(phoneET.getText()!=null&&!phoneET.getText().toString().equals("")&&MatcherTools.isPhoneMatchered(phoneET.getText().toString())) {
                    if (!isPhoneNumberUsed) {
                        final String phone = phoneET.getText().toString();
                        params.put("phone", phone);
                        // The code is sent exactly as typed, even when empty, and is left to the
                        // server to verify.
                        params.put("idCode", codeET.getText().toString());
                        MyAccountPhoneActivity.this.showLoad();
                        // Uses the authorized post variant, passing the saved token as the last
                        // argument, since binding changes the logged-in account.
                        NetTools.getInstance().postAsynHttpWithAuthorization(
                                context, BaseUrl.getInstance().bindPhone, params, new NetListener() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        MyAccountPhoneActivity.this.dissLoad();
                                        if (response != null) {
                                            ILog.log(response);
                                            try {
                                                // Success means only the string status "200"; any
                                                // other status shows the server message and leaves
                                                // the saved user unchanged.
                                                if (response.getString("status").equals("200")) {
                                                    // The username is updated in order on the user
                                                    // object read from storage, then on the stored copy
                                                    // via saveUser, then on the copy held by
                                                    // UserManager.
                                                    UserModel user = Tools.getUser(context);
                                                    user.setUsername(phone);
                                                    Tools.saveUser(context, user);
                                                    UserManager.getInstance().refreshUser(user);
                                                    Intent intent = new Intent(context, BoleSettingActivity.class);
                                                    startActivity(intent);
                                                } else {
                                                    Tools.showAlert3(context, response.getString("message"));;
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Tools.showAlert3(context, e.getMessage());
                                            }
                                        }
                                    }
                                }, Tools.getToken(context));
                    } else {
                        Tools.showAlert3(context, "该号码还已注册渡客，请重新更换手机号码");
                    }
                }else {
                    Tools.showAlert3(context, "手机号码不符合规范");
                }
            }
        });
    }
}
