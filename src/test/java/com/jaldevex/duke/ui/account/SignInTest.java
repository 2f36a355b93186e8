/*
 * Robolectric tests that drive the account screens against the in-process Backend fake server:
 * sign-in or sign-up by SMS code, finishing a sign-up with an avatar, password login, password
 * reset and WeChat sign-in. Each test types into views and clicks them through Backend helpers. It
 * then checks the alert text, the next started intent, the user record in the server store and the
 * UserManager session. Phone numbers come from one static counter, so two calls within a run never
 * repeat a number.
 */
package com.jaldevex.duke.ui.account;

import static com.jaldevex.duke.Backend.type;
import static com.jaldevex.duke.Backend.click;
import static com.jaldevex.duke.Backend.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldevex.duke.Backend;
import com.jaldevex.duke.R;
import com.jaldevex.duke.dialog.AgreementDialog;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.ui.account.forget.ForgetPasswordActivity;
import com.jaldevex.duke.ui.account.login.LoginActivity;
import com.jaldevex.duke.ui.account.registered.FastLoginActivity;
import com.jaldevex.duke.ui.account.registered.RegisterActivity;
import com.jaldevex.duke.ui.account.registered.ThirthLoginActivity;
import com.jaldevex.duke.ui.account.verify.personal.VerifyIdentityActivity;
import com.jaldevex.duke.ui.main.MainActivity;
import com.jaldevex.duke.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Counter behind newPhone; it is static, so it keeps counting across the tests that share this
     * loaded class.
     */
    private static int phones;

    @Before
    public void setUp() throws Exception {
        // Runs before every test so the fake server exists before any activity is built; tests
        // later read its store through the same call.
        Backend.server();
    }

    /**
     * Builds an 11-digit number from a fixed prefix and the zero-padded counter, so the first call
     * gives 13700000001; past 9999 the padding no longer limits the width and the number grows to
     * 12 digits.
     */
    private static String newPhone() {
        return "1370000" + String.format("%04d", ++phones);
    }




    /**
     * The message is the receiver of equals, so a null alert while nothing has been shown reads as
     * false instead of throwing.
     */
    private static void awaitAlert(String message) throws InterruptedException {
        Backend.await(() -> message.equals(Backend.alert()));
    }

    @Test
    public void smsCodeSignsInAKnownNumberAndSendsANewOneToSignUp() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.username, "12345");
        click(register, R.id.codebtn);
        // Checked straight after the click with no wait, so the malformed number is rejected on
        // the screen itself before any code request.
        assertEquals("手机号码不符合规范", Backend.alert());

        String phone = newPhone();
        type(register, R.id.username, phone);
        click(register, R.id.codebtn);
        awaitAlert("操作成功");
        // After a successful send the code button stays disabled, which keeps a second request
        // from being fired at once.
        assertFalse(register.findViewById(R.id.codebtn).isEnabled());
        ((CheckBox) register.findViewById(R.id.register_agree_cb)).setChecked(true);
        type(register, R.id.check_code, Backend.code(phone));
        click(register, R.id.register_go_duke);
        // A number with no account is sent on to finish signing up, and it carries the phone as
        // the "username" extra.
        Intent signUp = started(register);
        assertEquals(FastLoginActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals(phone, signUp.getStringExtra("username"));

        // A user added straight to the store stands in for an existing account, so the same code
        // flow must now log in instead of signing up.
        JsonObject known = Backend.server().store.addUser(newPhone(), "secret1", 0);
        String knownPhone = known.get("username").getAsString();
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.username, knownPhone);
        click(register, R.id.codebtn);
        awaitAlert("操作成功");
        ((CheckBox) register.findViewById(R.id.register_agree_cb)).setChecked(true);
        type(register, R.id.check_code, Backend.code(knownPhone));
        click(register, R.id.register_go_duke);
        assertEquals(MainActivity.class.getName(), started(register).getComponent().getClassName());
        assertEquals(knownPhone, UserManager.getInstance().getUser().username);
        assertTrue(UserManager.getInstance().isLogin());
        // Login also writes the username into the "push" preferences, so this checks that side
        // effect as well as the session.
        assertEquals(knownPhone, RuntimeEnvironment.getApplication().getSharedPreferences("push", Context.MODE_PRIVATE).getString("username", null));
    }

    @Test
    public void signUpUploadsTheAvatarAndOpensVerification() throws Exception {
        String phone = newPhone();
        FastLoginActivity fast = Robolectric.buildActivity(FastLoginActivity.class,
                new Intent().putExtra("username", phone).putExtra("role", "qlm")).setup().get();
        // Picks the role on the fast sign-up screen before any profile field is filled in.
        click(fast, R.id.fast_login_bole_iv);

        click(fast, R.id.bole_register_photo_iv);
        // The first item of the photo dialog opens the image selector for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent toSelector = shadowOf(fast).getNextStartedActivityForResult().intent;
        // The selector starts its own activity in turn, so its result is fed back first, carrying
        // the picked file's Uri. The selector's own result is then handed to the sign-up screen.
        ISListActivity selector = Robolectric.buildActivity(ISListActivity.class, toSelector).setup().get();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        // A real 40x40 PNG is written so that whatever decodes or uploads the picked image has
        // valid pixels to read.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(selector).receiveResult(shadowOf(selector).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        shadowOf(fast).receiveResult(toSelector, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // Clears the picker intents so that the later started(fast) call sees the verification
        // screen and not the selector.
        shadowOf(fast).clearNextStartedActivities();

        type(fast, R.id.bole_register_nickname_et, "小李");
        type(fast, R.id.bole_register_password_et, "secret1");
        type(fast, R.id.bole_register_check_password_et, "secret2");
        click(fast, R.id.fast_login_in_duke);
        // Mismatched passwords are caught locally, before the avatar upload is waited for.
        assertEquals("两次输入的密码不同", Backend.alert());
        type(fast, R.id.bole_register_check_password_et, "secret1");
        backend.Store store = Backend.server().store;
        // The avatar is picked as a PNG, yet the stored key ends in .jpg; the test waits for that
        // upload so the submitted user carries an image URL.
        Backend.await(() -> store.files.keySet().stream().anyMatch(k -> k.endsWith(".jpg")));
        click(fast, R.id.fast_login_in_duke);
        Intent verify = started(fast);
        assertEquals(VerifyIdentityActivity.class.getName(), verify.getComponent().getClassName());
        // The "registered" value tells the verification screen it was reached from sign-up.
        assertEquals("registered", verify.getStringExtra("from"));
        JsonObject user = Backend.server().store.userByName(phone);
        assertEquals(1, user.get("type").getAsInt());
        assertTrue(user.get("imageUrl").getAsString().endsWith(".jpg"));
        assertEquals(phone, UserManager.getInstance().getUser().username);
    }

    @Test
    public void passwordLoginNeedsTheAgreementAndOpensHome() throws Exception {
        JsonObject user = Backend.server().store.addUser(newPhone(), "secret1", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.bole_login_username_et, user.get("username").getAsString());
        type(login, R.id.bole_login_password_et, "secret1");
        click(login, R.id.bole_login_into_duke_ll);
        // Without the agreement box ticked, login stops at this alert and starts nothing.
        assertEquals("请同意渡客招聘协议", Backend.alert());
        // an agreement short enough to need no scrolling is accepted as it is
        android.app.Dialog agreement = new AgreementDialog(login, null).initDialog();
        agreement.show();
        agreement.findViewById(R.id.confirm_tv).performClick();
        assertFalse(agreement.isShowing());

        click(login, R.id.agreement_tv);
        // The agreement link opens a web screen whose jumpUrl ends in agreement.html.
        assertTrue(shadowOf(login).getNextStartedActivity().getStringExtra("jumpUrl").endsWith("agreement.html"));
        click(login, R.id.login_forget);
        assertEquals(ForgetPasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        ((CheckBox) login.findViewById(R.id.register_agree_cb)).setChecked(true);
        click(login, R.id.bole_login_into_duke_ll);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        // A successful login finishes the login screen as well as opening home, so Back does not
        // return to it.
        assertTrue(login.isFinishing());
        // The session's type comes from the value given to addUser above, which was 1.
        assertEquals(1, UserManager.getInstance().getUser().type);
    }

    @Test
    public void forgottenPasswordIsResetByCode() throws Exception {
        String phone = newPhone();
        Backend.server().store.addUser(phone, "old", 0);
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.forget_pwd_username_et, phone);
        click(forget, R.id.forget_pwd_get_code_ll);
        awaitAlert("操作成功");
        type(forget, R.id.forget_pwd_vcode_et, Backend.code(phone));
        type(forget, R.id.forget_pwd_pwd_et, "new1");
        type(forget, R.id.forget_pwd_confirm_pwd_et, "new2");
        // The dialog count is taken first so the mismatch can be shown to add exactly one dialog
        // alongside the alert.
        int shown = ShadowDialog.getShownDialogs().size();
        click(forget, R.id.forget_pwd_confirm_ll);
        assertEquals("两次输入的密码不一致，请重新确认", Backend.alert());
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());

        type(forget, R.id.forget_pwd_confirm_pwd_et, "new1");
        click(forget, R.id.forget_pwd_confirm_ll);
        assertEquals(LoginActivity.class.getName(), started(forget).getComponent().getClassName());
        // The store record itself now holds the new password, so the reset reached the server.
        assertEquals("new1", Backend.server().store.userByName(phone).get("password").getAsString());
    }


    /**
     * Builds a WeChat auth response holding only a code, which is all the fake server needs to
     * tell users apart.
     */
    private static SendAuth.Resp authCode(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        return resp;
    }

    @Test
    public void wechatSignInLogsInAKnownUserAndSignsUpANewOne() throws Exception {
        // The first reply for code c42 has no linked account, so the entry screen sends the user
        // on to sign up.
        WXEntryActivity entry = Backend.wechatReplies(authCode("c42"));
        Intent toSignUp = started(entry);
        assertEquals(ThirthLoginActivity.class.getName(), toSignUp.getComponent().getClassName());

        String phone = newPhone();
        ThirthLoginActivity thirth = Robolectric.buildActivity(ThirthLoginActivity.class, toSignUp).setup().get();
        // The nickname is filled in in advance from a fixed prefix followed by the auth code.
        assertEquals("微信用户c42", ((TextView) thirth.findViewById(R.id.bole_register_nickname_et)).getText().toString());
        type(thirth, R.id.bole_register_username_et, phone);
        click(thirth, R.id.codebtn);
        awaitAlert("操作成功");
        type(thirth, R.id.bole_register_idcode_et, Backend.code(phone));
        type(thirth, R.id.bole_register_password_et, "secret1");
        type(thirth, R.id.bole_register_check_password_et, "secret1");
        click(thirth, R.id.fast_login_in_duke);
        assertEquals(VerifyIdentityActivity.class.getName(), started(thirth).getComponent().getClassName());
        // The new user is linked to the openid "wx_c42", which the fake server derives from the
        // code.
        assertEquals("wx_c42", Backend.server().store.userByName(phone).get("openid").getAsString());

        // Clearing the session makes the second reply with the same code prove that the linked
        // account logs in straight to home.
        UserManager.getInstance().setUser(null);
        entry = Backend.wechatReplies(authCode("c42"));
        assertEquals(MainActivity.class.getName(), started(entry).getComponent().getClassName());
        assertEquals(phone, UserManager.getInstance().getUser().username);
    }
}
