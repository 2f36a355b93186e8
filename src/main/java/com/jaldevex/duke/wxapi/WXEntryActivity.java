/*
 * Receives WeChat's replies: the SDK reads the launching intent and calls onReq or onResp here.
 * Failed replies and incoming requests just close the screen, and a sent share is announced on
 * EventBus. A sign-in code is posted to the server's WeChat login address. The server's answer
 * either logs a known user in, storing the user and token before MainActivity starts, or hands the
 * parsed user to ThirthLoginActivity.
 */
package com.jaldevex.duke.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.event.WeChatShareSuccessEvent;
import com.jaldevex.duke.global.AppApplication;
import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.ui.account.registered.ThirthLoginActivity;
import com.jaldevex.duke.ui.main.MainActivity;
import com.jaldevex.duke.utils.LogUtil;
import com.jaldevex.duke.utils.StringUtils;
import com.jaldevex.duke.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * WeChat answers here. A sign-in's code is exchanged on the server: a known user is logged in, a
 * new one finishes sign-up in ThirthLoginActivity. A sent share is posted as
 * WeChatShareSuccessEvent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No app id is passed; the SDK hands the result to this activity's callbacks.
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled or refused sign-in or share ends here, and nothing is posted.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
        } else if (resp instanceof SendAuth.Resp) {
            // The screen stays open until the server answers.
            exchangeCode(((SendAuth.Resp) resp).code);
        } else {
            if (resp instanceof SendMessageToWX.Resp) {
                EventBus.getDefault().post(new WeChatShareSuccessEvent());
            }
            finish();
        }
    }

    private void exchangeCode(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        NetTools.getInstance().postAsynHttp(this, BaseUrl.getInstance().wxLogin, params, new NetListener() {
            @Override
            public void onResponse(JSONObject response) {
                // Only the string status 200 counts as success; otherwise the server's own message
                // is shown, or a fixed text when there was no reply.
                if (response == null || !"200".equals(response.optString("status"))) {
                    ToastUtils.showShort(response == null ? "微信登录失败" : response.optString("message"));
                    finish();
                    return;
                }
                UserModel user = JSON.parseObject(response.optString("data"), UserModel.class);
                // An empty token means the WeChat account has no user yet, so sign-up goes on with
                // the parsed user.
                if (StringUtils.isEmpty(user.getToken())) {
                    Intent intent = new Intent(WXEntryActivity.this, ThirthLoginActivity.class);
                    intent.putExtra("user", user);
                    startActivity(intent);
                } else {
                    // The user and token are stored and the login flag is set before MainActivity
                    // starts.
                    Tools.saveUser(WXEntryActivity.this, user);
                    Tools.saveToken(WXEntryActivity.this, user.getToken());
                    AppApplication.getInstance().loginOk = 1;
                    UserManager.getInstance().refreshUser(user);
                    // The push alias is the username; its result is only logged and does not hold
                    // up the next screen.
                    PushAgent.getInstance(WXEntryActivity.this).setAlias(user.username, "username", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                            LogUtil.d("pushlog", "message:" + message);
                        }
                    });
                    startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                }
                // Runs on every branch, so the entry screen never stays behind the next one.
                finish();
            }
        });
    }
}
