/*
 * Runs the phone-number sign-in screen, where a verified phone either logs in an existing account
 * or goes on to registration. The code button checks the phone, starts a countdown thread that
 * updates the button through `handler`, and posts the phone to `sendCode`. The main button needs
 * the agreement box ticked, then posts the phone and code to `idCodeLogin`. A returned user is
 * saved and opens `MainActivity`; an empty result opens `FastLoginActivity`. The WeChat button
 * sends an auth request through `msgApi`, which `initWxApi` creates at the end of `onCreate`.
 * `role` is shared by every path that starts another account screen.
 */
package com.jaldevex.duke.ui.account.registered;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.activity.OneWebActivity;
import com.jaldevex.duke.global.AppApplication;
import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.tools.ILog;
import com.jaldevex.duke.tools.MatcherTools;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.ui.account.login.LoginActivity;
import com.jaldevex.duke.ui.main.MainActivity;
import com.jaldevex.duke.utils.LogUtil;
import com.jaldevex.duke.utils.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    EditText username;
    EditText checkCode;
    TextView codebtn;
    CheckBox agreeCB;
    /**
     * Created in `initWxApi` during `onCreate`, so it already exists when `loadWx` runs from a
     * click.
     */
    IWXAPI msgApi;
    /**
     * Holds the activity itself, so the anonymous listeners can pass it to alerts, intents and
     * `NetTools` without writing `RegisterActivity.this`.
     */
    Context context;
    /**
     * Passed on to `LoginActivity` and `FastLoginActivity`. It stays `"qlm"` unless the `"role"`
     * intent extra is non-null and non-empty.
     */
    String role = "qlm";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        context = this;
        codebtn = findViewById(R.id.codebtn);
        findViewById(R.id.nav_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });

        findViewById(R.id.tkBtn).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the agreement page in `OneWebActivity`, passing the title, `indexType` 1
                // and the page address as extras. `NoDoubleClickListener` filters out repeated
                // taps.
                Intent intent = new Intent(_context, OneWebActivity.class);
                intent.putExtra("title", "渡客招聘协议");
                intent.putExtra("indexType", 1);
                intent.putExtra("jumpUrl", "https://res.example/h5/agreeMent.html");
                startActivity(intent);
            }
        });
        agreeCB = findViewById(R.id.register_agree_cb);

        username = findViewById(R.id.username);
        checkCode = findViewById(R.id.check_code);
        String intentRole = getIntent().getStringExtra("role");
        if (null != intentRole && !intentRole.equals("")) role = intentRole;


        codebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text fails before `MatcherTools` runs, so only a non-empty string that
                // matches the phone pattern reaches the request. The register button repeats the
                // same three checks.
                if (username.getText() != null && !username.getText().toString().equals("") && MatcherTools.isPhoneMatchered(username.getText().toString())) {
                    // The countdown starts before the request is sent. The button therefore stays
                    // disabled for the whole countdown, even if the request fails or the server
                    // rejects the phone.
                    waitCode();
                    Map<String, String> params = new HashMap<>();
                    params.put("phone", username.getText().toString());
                    showLoad();
                    NetTools.getInstance().postAsynHttp(context, BaseUrl.getInstance().sendCode, params, new NetListener() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            dissLoad();
                            // A null response only closes the loading dialog. Otherwise the
                            // server's `"message"` is shown for success and error alike, and a
                            // missing key shows the `JSONException` text instead.
                            if (jsonObject != null) {
                                ILog.log(jsonObject);
                                try {
                                    String message = jsonObject.getString("message");
                                    Tools.showAlert3(context, message);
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
        });
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("role", role);
                startActivity(intent);
            }
        });
        findViewById(R.id.register_go_duke).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement check guards this button and the WeChat button, but not the code
                // button.
                if (!agreeCB.isChecked()) {
                    Tools.showAlert3(context, "请同意渡客招聘协议");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                if (username.getText() != null && !username.getText().toString().equals("") && MatcherTools.isPhoneMatchered(username.getText().toString())) {
                    params.put("phone", username.getText().toString());
                    // The code is sent exactly as typed, even if empty. Only the phone number is
                    // checked on the client.
                    params.put("idCode", checkCode.getText().toString());
                    showLoad();
                    NetTools.getInstance().postAsynHttp(context, BaseUrl.getInstance().idCodeLogin, params, new NetListener() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            dissLoad();
                            if (jsonObject != null) {
                                ILog.log(jsonObject);
                                try {
                                    String status = jsonObject.getString("status");
                                    // Status `"200"` splits into two cases: a non-empty `"data"`
                                    // means the account exists and is logged in, and an empty one
                                    // starts fast registration. Any other status shows the
                                    // server's message.
                                    if (status.equals("200")) {
                                        String dataStr = jsonObject.getString("data");
                                        if (dataStr != null && !dataStr.equals("")) {
                                            // The token saved next is read from the parsed model.
                                            // The saved user, the token, the `loginOk` flag and
                                            // `UserManager` are all updated before navigation.
                                            UserModel userModel = JSON.parseObject(dataStr, UserModel.class);
                                            Tools.saveUser(context, userModel);
                                            Tools.saveToken(context, userModel.getToken());
                                            AppApplication.getInstance().loginOk = 1;
                                            UserManager.getInstance().refreshUser(userModel);
                                            // Registers the username as the push alias under the
                                            // alias type `"username"`. The callback only logs the
                                            // outcome, and navigation does not wait for it.
                                            PushAgent.getInstance(_context).setAlias(userModel.username, "username", new UTrack.ICallBack() {
                                                @Override
                                                public void onMessage(boolean isSuccess, String message) {
                                                    LogUtil.d("david","message:"+message);
                                                }
                                            });
                                            startActivity(new Intent(context, MainActivity.class));
                                            // Finishing here means pressing Back in `MainActivity`
                                            // does not return to this screen.
                                            finish();
                                        } else {
                                            // No account yet for this phone: continue to fast registration
                                            Intent intent = new Intent(context, FastLoginActivity.class);
                                            intent.putExtra("username", username.getText().toString());
                                            intent.putExtra("role", role);
                                            startActivity(intent);
                                            finish();
                                        }
                                    } else {
                                        String message = jsonObject.getString("message");
                                        Tools.showAlert3(context, message);
                                    }

                                } catch (Exception e) {
                                    Tools.showAlert3(context, e.getMessage());
                                }
                            }
                        }
                    });
                } else {
                    Tools.showAlert3(context, "手机号码不符合规范");
                }
            }
        });
        // 微信登录
        findViewById(R.id.register_wechat_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!agreeCB.isChecked()) {
                    Tools.showAlert3(context, "请同意渡客招聘协议");
                    return;
                }
                loadWx();
            }
        });
        initWxApi();
    }

    private void initWxApi() {
        // The API object is created without an app id; the id is then given to `registerApp` on
        // the next line.
        msgApi = WXAPIFactory.createWXAPI(_context, null);
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * If WeChat is not installed, only a toast is shown. Otherwise a `SendAuth` request asks for
     * the `snsapi_userinfo` scope. Nothing in this class receives the auth response.
     */
    private void loadWx() {
        if (!msgApi.isWXAppInstalled()) {
            Toast.makeText(_context, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // A fixed `state` string goes with every request; nothing in this class compares it on
            // return.
            req.state = "wechat_sdk_demo_test";
            msgApi.sendReq(req);
        }
    }

    /**
     * Created during field initialisation on the main thread, so it is bound to the main looper.
     * This lets the countdown thread change `codebtn` safely through messages.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message protocol: `what` 100 carries the label text in `obj` and disables the
            // button; `what` 101 re-enables it and restores the default label.
            if (msg.what == 100) {
                codebtn.setText(msg.obj.toString());
                codebtn.setEnabled(false);
            } else if (msg.what == 101) {
                codebtn.setEnabled(true);
                codebtn.setText("获取验证码");
            }

            super.handleMessage(msg);
        }

    };


    private void waitCode() {

        // Counts down 60 seconds on the code button, then re-enables it
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Trace: the loop sends ticks for 60, 59, … 0, which is 61 messages about one
                // second apart. The label reads "60s" through "0s", and message 101 unlocks the
                // button about 61 seconds after the click.
                int seconds = 60;

                while (seconds >= 0) {
                    Message msg = new Message();
                    msg.what = 100;
                    msg.obj = seconds + "s";
                    handler.sendMessage(msg);
                    seconds--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged. The loop keeps counting, and that tick
                        // follows the previous one with no pause.
                        e.printStackTrace();
                    }
                }

                handler.sendEmptyMessage(101);

            }

        }).start();

    }

}
