/*
 * Shows the login screen: a username and password form that only submits when the agreement box is
 * ticked, plus links to password recovery, registration, WeChat authorization and the agreement
 * page. onCreate wires every button. The login button posts the credentials through NetTools, and
 * on a response it parses the "data" field into a UserModel, saves user and token, marks the
 * application as logged in, refreshes UserManager, registers a push alias and replaces this screen
 * with MainActivity. The role string defaults to "qlm", can be replaced by the "role" intent
 * extra, and is only passed on to the forgot-password screen.
 */
package com.jaldevex.duke.ui.account.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.ui.account.forget.ForgetPasswordActivity;
import com.jaldevex.duke.ui.account.registered.RegisterActivity;
import com.jaldevex.duke.ui.main.MainActivity;
import com.jaldevex.duke.utils.LogUtil;
import com.jaldevex.duke.utils.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initWxApi uses _context rather than the context field, so it can run before context is
        // assigned below.
        initWxApi();
        // The anonymous listeners below read this field when they are clicked, so it must be set
        // before any tap can reach them.
        context = this;
        agreeCB = findViewById(R.id.register_agree_cb);
        final EditText usernameET = findViewById(R.id.bole_login_username_et);
        final EditText passwordET = findViewById(R.id.bole_login_password_et);
        findViewById(R.id.nav_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.finish();
            }
        });

        // An absent or empty "role" extra keeps the default "qlm"; any other value, for example
        // "bole", replaces it.
        String _role = getIntent().getStringExtra("role");
        if (_role != null && !_role.equals("")) {
            role = _role;
        }

        findViewById(R.id.login_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ForgetPasswordActivity.class);
                intent.putExtra("role", role);
                startActivity(intent);
            }
        });
        findViewById(R.id.bole_login_into_duke_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A request is sent only when the agreement box is checked; otherwise an alert
                // asks the user to accept the agreement and nothing goes over the network.
                if (agreeCB.isChecked()) {
                    Map<String, String> params = new HashMap<>();
                    params.put("username", usernameET.getText().toString());
                    params.put("password", passwordET.getText().toString());
                    // nickName and imageUrl are sent as empty strings alongside the two
                    // credentials, so the request always carries these four keys.
                    params.put("nickName", "");
                    params.put("imageUrl", "");
                    showLoad();
                    NetTools.getInstance().postAsynHttp(context, BaseUrl.getInstance().userLogin, params, new NetListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The loader is dismissed before the response is checked, so it also
                            // closes when the response is null; in that case nothing else happens
                            // and no message is shown.
                            dissLoad();
                            if (response != null) {
                                ILog.log(response);
                                String json = null;
                                try {
                                    // A missing "data" key makes getString throw JSONException,
                                    // which the catch below turns into an alert; the user then
                                    // stays on this screen.
                                    json = response.getString("data");
                                    UserModel user = JSON.parseObject(json, UserModel.class);
                                    Tools.saveUser(context, user);
                                    Tools.saveToken(context, user.getToken());
                                    // Sets loginOk to 1 on the application singleton, recording
                                    // that a login succeeded.
                                    AppApplication.getInstance().loginOk = 1;
                                    UserManager.getInstance().refreshUser(user);
                                    //设置别名
                                    PushAgent.getInstance(_context).setAlias(user.username, "username", new UTrack.ICallBack() {
                                        @Override
                                        public void onMessage(boolean isSuccess, String message) {
                                            LogUtil.d("pushlog","message:"+message);
                                        }
                                    });
                                    Intent intent = new Intent(context, MainActivity.class);
                                    startActivity(intent);
                                    // Finishing here takes the login screen off the back stack
                                    // once MainActivity has been started.
                                    finish();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Tools.showAlert3(context,e.getMessage());
                                }

                            }
                        }
                    });
                } else {
                    Tools.showAlert3(context,"请同意渡客招聘协议");
                }
            }
        });
        findViewById(R.id.login_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RegisterActivity.class);
                startActivity(intent);
                // Opening registration also finishes this screen.
                finish();
            }
        });
        findViewById(R.id.login_wechat_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadWx();
            }
        });
        // This button and agreement_tv below open the same agreement page with identical title,
        // indexType and jumpUrl extras.
        findViewById(R.id.tkBtn).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(_context, OneWebActivity.class);
                intent.putExtra("title", "渡客招聘协议");
                intent.putExtra("indexType",1);
                intent.putExtra("jumpUrl","https://docs.example/h5/agreement.html");
                startActivity(intent);
            }
        });
        findViewById(R.id.agreement_tv).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(_context, OneWebActivity.class);
                intent.putExtra("title", "渡客招聘协议");
                intent.putExtra("indexType",1);
                intent.putExtra("jumpUrl","https://docs.example/h5/agreement.html");
                startActivity(intent);
            }
        });
    }


    /**
     * Default role used when the launching intent supplies none.
     */
    String role = "qlm";
    CheckBox agreeCB;
    Context context;

    /**
     * Created in initWxApi during onCreate; loadWx dereferences it, so initWxApi must run before
     * the WeChat button can be handled.
     */
    IWXAPI msgApi;

    public void initWxApi() {
        // No app id is given at creation; registerApp on the next line supplies it.
        msgApi = WXAPIFactory.createWXAPI(_context, null);
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void loadWx() {
        // When WeChat is not installed, only a short toast is shown and no request is sent.
        if (!msgApi.isWXAppInstalled()) {
            Toast.makeText(_context, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            // Asks for the snsapi_userinfo scope; the fixed state string is sent with the request
            // and returned by WeChat with the authorization response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            msgApi.sendReq(req);
        }
    }

}
