/*
 * Recruiter-side settings screen whose rows open the password, phone, email, about and agreement
 * screens, plus a support-call prompt, logout and role switching. The role row asks for
 * confirmation in a MessageDialog, after which change2Bole or change2Qlm posts the new type to
 * updateType. Only a "200" status updates both the user saved through Tools and the copy held by
 * UserManager, then restarts at MainActivity. Logout clears the saved user and token, removes the
 * push alias, drops the cached chat credentials and session, and also returns to MainActivity. The
 * role row's label follows the "type" intent extra, while the dialog it opens follows the stored
 * user's type.
 */
package com.jaldevex.duke.activity.bole;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.activity.AboutActivity;
import com.jaldevex.duke.activity.OneWebActivity;
import com.jaldevex.duke.dialog.MessageDialog;
import com.jaldevex.duke.global.AppApplication;
import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.tools.ILog;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.ui.main.MainActivity;
import com.jaldevex.duke.utils.CheckNull;
import com.jaldevex.duke.utils.LogUtil;
import com.jaldevex.duke.utils.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BoleSettingActivity extends BaseActivity {
    private Context context;
    /**
     * Copied from the "type" intent extra; only the exact value "bole" selects the job-seeking
     * label.
     */
    private String type;
    private TextView changeRoleTV;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_setting);
        changeTitle("设置");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();
        context = this;
        findViewById(R.id.bole_setting_set_pas_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,SetPasswordActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.bole_setting_phone_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,MyAccountPhoneActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.bole_setting_email_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,MyAccountEmailActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.bole_setting_about_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,AboutActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.agreement_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared web screen, passing a title, an indexType of 1 and the
                // agreement page address as extras.
                Intent intent = new Intent(_context, OneWebActivity.class);
                intent.putExtra("title","渡客招聘协议");
                intent.putExtra("indexType", 1);
                intent.putExtra("jumpUrl", "https://res.example/h5/agreeMent.html");
                startActivity(intent);
            }
        });

        type = getIntent().getStringExtra("type");
        changeRoleTV = findViewById(R.id.setting_role_tv);
        // equals is called on the literal, so a missing extra (null) falls to the else branch
        // instead of throwing.
        if ("bole".equals(type)) {
            //求职
            changeRoleTV.setText("我要求职");
        }else {
            changeRoleTV.setText("我要招聘");
        }

        // Does nothing when no user is logged in or when the stored user fails
        // CheckNull.checkModel; otherwise the user's current type decides which switch is offered.
        findViewById(R.id.bole_setting_change_rl).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UserManager userManager = UserManager.getInstance();
                if (!userManager.isLogin()){
                    return;
                }
                UserModel target = userManager.getUser();
                if (!CheckNull.checkModel(target)){
                return;
                }
                // 1 is the value change2Bole stores, so a user already at 1 is offered change2Qlm
                // (type 0). Any other value, 0 included, is offered change2Bole.
                if (1 == target.type) {
                    //企向人
                    new MessageDialog(BoleSettingActivity.this, "切换身份", "我要求职", "取消", "切换",
                            new MessageDialog.OnClickListener() {
                                @Override
                                public void onCancelClick() {
                                }

                                @Override
                                public void onConfirmClick() {
                                    change2Qlm();
                                }
                            })
                            .initDialog()
                            .show();
                }else {
                    //人向企
                    new MessageDialog(BoleSettingActivity.this, "切换身份", "我要招聘", "取消", "切换",
                            new MessageDialog.OnClickListener() {
                                @Override
                                public void onCancelClick() {
                                }

                                @Override
                                public void onConfirmClick() {
                                    change2Bole();
                                }
                            })
                            .initDialog()
                            .show();
                }

            }
        });


        //退出登录
        findViewById(R.id.bole_setting_logout_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved user and token are cleared first, but the username for the alias is
                // still read from UserManager, which is only cleared later by refreshUser(null).
                Tools.saveUser(context, null);
                Tools.saveToken(context, null);
                UserManager userManager = UserManager.getInstance();
                //友盟取消别名
                PushAgent.getInstance(_context).deleteAlias(userManager.getUser().username, "username", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        LogUtil.d("david", "message:" + message);
                    }
                });
                userManager.refreshUser(null);
                // the next login gets its own chat account
                AppApplication.hxAccount = null;
                AppApplication.hxPassword = null;
                // The chat logout comes after the cached chat credentials are cleared; the user is
                // then sent to MainActivity and this screen closes itself.
                EMClient.getInstance().logout(true);
                startActivity(new Intent(context,MainActivity.class));
                finish();
            }
        });

        //点击修改
        findViewById(R.id.bole_setting_change_cell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks before dialing. The confirm button uses ACTION_DIAL with a tel: URI, which
                // opens the dialer with the number filled in rather than placing the call.
                AlertDialog.Builder builder = new AlertDialog.Builder(BoleSettingActivity.this);
                builder.setTitle("提示");
                builder.setMessage("是否拨打客服电话：010-55501234");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + "010-55501234");
                        intent.setData(data);
                        BoleSettingActivity.this.startActivity(intent);
                    }
                });
                builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();

            }
        });

        // The version label is a fixed string set in code, not read from the package information.
        AppCompatTextView versionTV = findViewById(R.id.version_tv);
        versionTV.setText("v1.2.9");
    }


    /**
     * 切换到渡客
     */
    private void change2Bole(){
        // Sends type "1" to the updateType endpoint. The callback covers three outcomes: success,
        // an error status, and a reply that cannot be read.
        Map<String,String> map = new HashMap<>();
        map.put("type","1");
        showLoad();
        NetTools.getInstance().postAsynHttp(context, BaseUrl.getInstance().updateType, map, new NetListener() {
            @Override
            public void onResponse(JSONObject json) {
                dissLoad();
                if (json!=null){
                    ILog.log(json);
                    try {
                        // getString throws JSONException when status is absent, and the catch
                        // turns that into an alert; any status other than the string "200" shows
                        // the server's message instead.
                        String status = json.getString("status");
                        if (status.equals("200")) {
                            // Both copies of the user get type 1, the one persisted through Tools
                            // and the one in UserManager, so either source gives the new role
                            // after the restart.
                            UserModel userModel = Tools.getUser(context);
                            userModel.setType(1);
                            Tools.saveUser(context, userModel);

                            UserManager userManager = UserManager.getInstance();
                            UserModel user = userManager.getUser();
                            user.type = 1;
                            userManager.refreshUser(user);

                            // The user is sent to MainActivity and this screen is finished, so
                            // pressing back does not return to the old role's settings.
                            Intent intent = new Intent(context, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            String msg = json.getString("message");
                            Tools.showAlert3(context, msg);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        Tools.showAlert3(context, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 切换到求职者
     */
    private void change2Qlm(){
        // Same flow as change2Bole, but type "0" is written to the server and to both copies of
        // the user.
        Map<String,String> map = new HashMap<>();
        map.put("type","0");
        showLoad();
        NetTools.getInstance().postAsynHttp(context, BaseUrl.getInstance().updateType, map, new NetListener() {
            @Override
            public void onResponse(JSONObject json) {
                dissLoad();
                if (json!=null){
                    ILog.log(json);
                    try {
                        String status = json.getString("status");
                        if (status.equals("200")) {
                            UserModel userModel = Tools.getUser(context);
                            userModel.setType(0);
                            Tools.saveUser(context, userModel);

                            UserManager userManager = UserManager.getInstance();
                            UserModel user = userManager.getUser();
                            user.type = 0;
                            userManager.refreshUser(user);

                            Intent intent = new Intent(context, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            String msg = json.getString("message");
                            Tools.showAlert3(context, msg);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        Tools.showAlert3(context, e.getMessage());
                    }
                }
            }
        });
    }

}
