/*
 * Robolectric tests for the recruiter ("bole") account screens: the personal page with its
 * delivery counts, the settings page that switches roles and logs out, binding a phone or email by
 * code, setting a password, the no-company screen and the company pages. Each test logs in as a
 * recruiter, seeds rows in the test store, operates views through the Backend helpers, and then
 * checks both the screen that starts next and the changed fields on the store's JsonObjects.
 * Verification codes are read with Backend.code for the phone or email they were sent to. Replies
 * that arrive later are waited for with Backend.await.
 */
package com.jaldevex.duke.activity.bole;

import static com.jaldevex.duke.Backend.text;
import static com.jaldevex.duke.Backend.type;
import static com.jaldevex.duke.Backend.click;
import static com.jaldevex.duke.Backend.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.jaldevex.duke.Backend;
import com.jaldevex.duke.R;
import com.jaldevex.duke.activity.AboutActivity;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.ui.main.MainActivity;

import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BoleAccountTest {
    /**
     * Counter behind newPhone. It is static, so it keeps counting across all tests run in this
     * class load.
     */
    private static int phones;
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = Backend.server().store;
    }



    private static String newPhone() {
        // Builds "1350000" plus the counter padded to four digits, so the first call gives
        // "13500000001". %04d only pads, so a count above 9999 would make the number longer.
        return "1350000" + String.format("%04d", ++phones);
    }

    private static String next(Activity activity) {
        // Class name of the next started activity. This throws if nothing was started or the
        // intent has no component.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void minePageCountsTheDeliveriesAndOpensEachRow() throws Exception {
        JsonObject recruiter = Backend.login(1);
        // The nickname is set only on the in-memory user, which the page shows as is.
        UserManager.getInstance().getUser().nickName = "王经理";
        // Delivery statuses 0, 0, 1 and 3 give counts of 2 new, 1 for mianshi and 1 for buheshi.
        for (int status : new int[]{0, 0, 1, 3}) {
            JsonObject delivery = new JsonObject();
            delivery.addProperty("recruiterId", recruiter.get("id").getAsString());
            delivery.addProperty("status", status);
            store.insert("deliveries", delivery);
        }
        BoleMineActivity mine = Robolectric.buildActivity(BoleMineActivity.class).setup().get();
        // The counts arrive from the server later. The test waits on the first count and reads the
        // others once it appears.
        Backend.await(() -> "2".equals(text(mine, R.id.bole_mine_new_num_tv)));
        assertEquals("1", text(mine, R.id.bole_mine_mianshi_num_tv));
        assertEquals("1", text(mine, R.id.bole_mine_buheshi_num_tv));
        assertEquals("王经理", text(mine, R.id.bole_mine_nickname_tv));
        click(mine, R.id.bole_mine_buheshi_ll);
        Intent rejected = shadowOf(mine).getNextStartedActivity();
        assertEquals(BoleInterestedActivity.class.getName(), rejected.getComponent().getClassName());
        // The buheshi row opens the list filtered to status "3", passed as a string.
        assertEquals("3", rejected.getStringExtra("status"));
        click(mine, R.id.bole_mine_company_rl);
        assertEquals(BoleCompanyInfoActivity.class.getName(), next(mine));
        click(mine, R.id.topbar_right_tv);
        assertEquals("bole", shadowOf(mine).getNextStartedActivity().getStringExtra("type"));
    }

    private static BoleSettingActivity settings(String type) {
        // The type extra tells the settings screen which role is current, and therefore which role
        // the switch moves to.
        return Robolectric.buildActivity(BoleSettingActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    @Test
    public void settingsSwitchTheRoleBothWaysAndLogOut() throws Exception {
        JsonObject user = Backend.login(1);
        BoleSettingActivity bole = settings("bole");
        // In bole mode, the role row offers the job-seeker side. Confirming starts MainActivity
        // and sets type 0 on both the server user and UserManager.
        assertEquals("我要求职", text(bole, R.id.setting_role_tv));
        assertEquals("v1.2.9", text(bole, R.id.version_tv));
        click(bole, R.id.bole_setting_change_rl);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        assertEquals(MainActivity.class.getName(), started(bole).getComponent().getClassName());
        assertEquals(0, user.get("type").getAsInt());
        assertEquals(0, UserManager.getInstance().getUser().type);

        // The qlm side switches the other way and stores type 1.
        BoleSettingActivity qlm = settings("qlm");
        assertEquals("我要招聘", text(qlm, R.id.setting_role_tv));
        click(qlm, R.id.bole_setting_change_rl);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        assertEquals(MainActivity.class.getName(), started(qlm).getComponent().getClassName());
        assertEquals(1, user.get("type").getAsInt());

        click(qlm, R.id.bole_setting_about_rl);
        assertEquals(AboutActivity.class.getName(), next(qlm));
        click(qlm, R.id.bole_setting_change_cell);
        // The change-cell alert is confirmed, and the main looper is then idled so that work
        // posted by the button runs before the dial intent is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_DIAL, shadowOf(qlm).getNextStartedActivity().getAction());

        // Logout returns to MainActivity and clears the login state, the saved token and the
        // username in the "push" preferences.
        click(qlm, R.id.bole_setting_logout_ll);
        assertEquals(MainActivity.class.getName(), next(qlm));
        assertFalse(UserManager.getInstance().isLogin());
        assertNull(Tools.getToken(qlm));
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("push", Context.MODE_PRIVATE).getString("username", null));
    }

    @Test
    public void phoneIsBoundByCodeUnlessRegistered() throws Exception {
        Backend.login(1);
        // A number already registered is rejected when a code is requested, and the test waits for
        // the server's alert.
        String taken = newPhone();
        store.addUser(taken, "x", 0);
        MyAccountPhoneActivity phone = Robolectric.buildActivity(MyAccountPhoneActivity.class).setup().get();
        type(phone, R.id.bole_my_account_phone_number_tv, taken);
        click(phone, R.id.bole_my_account_phone_get_code_ll);
        Backend.await(() -> "该号码还已注册渡客，请重新更换手机号码".equals(Backend.alert()));

        // A number from the counter is unused, so a code is sent. Binding with that code returns
        // to settings and updates the username in UserManager and in the user saved through Tools.
        String fresh = newPhone();
        type(phone, R.id.bole_my_account_phone_number_tv, fresh);
        click(phone, R.id.bole_my_account_phone_get_code_ll);
        Backend.await(() -> "操作成功".equals(Backend.alert()));
        type(phone, R.id.bole_my_account_phone_code_tv, Backend.code(fresh));
        click(phone, R.id.bole_account_phone_bin_ll);
        assertEquals(BoleSettingActivity.class.getName(), started(phone).getComponent().getClassName());
        assertEquals(fresh, UserManager.getInstance().getUser().username);
        assertEquals(fresh, Tools.getUser(phone).getUsername());
    }

    @Test
    public void emailIsBoundByCode() throws Exception {
        JsonObject user = Backend.login(1);
        MyAccountEmailActivity email = Robolectric.buildActivity(MyAccountEmailActivity.class).setup().get();
        type(email, R.id.bole_my_account_email_number_tv, "hr@duke");
        click(email, R.id.bole_my_account_email_get_code_ll);
        // The malformed address is refused before any request goes out, which is why the alert is
        // read without waiting.
        assertEquals("手机号码不符合规范", Backend.alert());
        type(email, R.id.bole_my_account_email_number_tv, "hr@duke.example.com");
        click(email, R.id.bole_my_account_email_get_code_ll);
        Backend.await(() -> "操作成功".equals(Backend.alert()));
        type(email, R.id.bole_my_account_email_code_tv, Backend.code("hr@duke.example.com"));
        click(email, R.id.bole_account_email_bin_ll);
        assertEquals(BoleSettingActivity.class.getName(), started(email).getComponent().getClassName());
        // The email is written onto the server-side user that login returned.
        assertEquals("hr@duke.example.com", user.get("email").getAsString());
    }

    @Test
    public void passwordIsSetForTheLoggedInPhoneOnly() throws Exception {
        JsonObject user = Backend.login(1);
        String phone = user.get("username").getAsString();
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        // A number other than the logged-in user's is refused at once. Only the user's own
        // username gets a code.
        type(set, R.id.bole_set_password_phone_number_tv, newPhone());
        click(set, R.id.bole_set_password_get_code_ll);
        assertEquals("手机号码与当前登录用户不符", Backend.alert());
        type(set, R.id.bole_set_password_phone_number_tv, phone);
        click(set, R.id.bole_set_password_get_code_ll);
        Backend.await(() -> "操作成功".equals(Backend.alert()));
        type(set, R.id.bole_set_password_code_tv, Backend.code(phone));
        type(set, R.id.bole_set_password_pwd_et, "newpass");
        type(set, R.id.bole_set_password_confirmpwd_et, "newpass");
        click(set, R.id.bole_account_change_pw_ll);
        assertEquals(BoleSettingActivity.class.getName(), started(set).getComponent().getClassName());
        // The new password, entered twice and sent with the code, is stored on the server user.
        assertEquals("newpass", user.get("password").getAsString());
    }

    @Test
    public void noCompanyScreenLeadsBackToJobSeekerOrThroughAJoinedCompany() throws Exception {
        JsonObject user = Backend.login(1);
        BoleNoCompany none = Robolectric.buildActivity(BoleNoCompany.class).setup().get();
        click(none, R.id.bole_no_company_my_ll);
        // The first choice in the list starts the join-company screen for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent toJoin = shadowOf(none).getNextStartedActivityForResult().intent;
        EditMineAddCompanyActivity join = Robolectric.buildActivity(EditMineAddCompanyActivity.class, toJoin).setup().get();
        type(join, R.id.bole_edit_mine_company_add_bccode_et, "C100001");
        // Submitting the company code C100001 finishes the join screen after the server replies.
        // The company name then comes from the server's company for that code.
        click(join, R.id.topbar_right_tv);
        Backend.await(join::isFinishing);
        // Anything started before the result is cleared, so next() sees only the screen started
        // when the result is handled.
        shadowOf(none).clearNextStartedActivities();
        shadowOf(none).receiveResult(toJoin, shadowOf(join).getResultCode(), shadowOf(join).getResultIntent());
        assertEquals(MainActivity.class.getName(), next(none));
        assertEquals("渡客科技有限公司", user.get("companyName").getAsString());

        // The change-role screen sets type 0 by itself.
        BoleChangeRoleActivity change = Robolectric.buildActivity(BoleChangeRoleActivity.class).setup().get();
        click(change, R.id.bole_change_role_ll);
        assertEquals(MainActivity.class.getName(), started(change).getComponent().getClassName());
        assertEquals(0, user.get("type").getAsInt());
        BoleNoCompany back = Robolectric.buildActivity(BoleNoCompany.class).setup().get();
        // The type is reset to 1 first, so that the 0 asserted below comes from the back-to-qlm
        // button and not from the earlier change.
        user.addProperty("type", 1);
        click(back, R.id.bole_back_to_qlm);
        assertEquals(MainActivity.class.getName(), started(back).getComponent().getClassName());
        assertEquals(0, user.get("type").getAsInt());
    }

    @Test
    public void companyPagesOpenAndTheIntroductionIsSaved() throws Exception {
        JsonObject user = Backend.login(1);
        JsonObject company = new JsonObject();
        company.addProperty("name", "星河科技");
        company.addProperty("code", "C9");
        company.addProperty("status", 1);
        company.addProperty("baseInfo", "做招聘");
        store.insert("companies", company);
        // companyId is set on both the server-side user and the user copy saved on the device, so
        // the two agree.
        user.addProperty("companyId", company.get("id").getAsString());
        com.jaldevex.duke.model.UserModel copy = Tools.getUser(RuntimeEnvironment.getApplication());
        copy.companyId = company.get("id").getAsString();
        Tools.saveUser(RuntimeEnvironment.getApplication(), copy);

        BoleCompanyInfoActivity info = Robolectric.buildActivity(BoleCompanyInfoActivity.class).setup().get();
        click(info, R.id.topbar_right_tv);
        assertEquals(CompanyEditActivity.class.getName(), next(info));
        CompanyEditActivity edit = Robolectric.buildActivity(CompanyEditActivity.class).setup().get();
        click(edit, R.id.bole_company_detail_rl);
        assertEquals(BoleCompanyEditInfoActivity.class.getName(), next(edit));
        click(edit, R.id.bole_company_welfare_rl);
        assertEquals(BoleCompanyWelfareActivity.class.getName(), next(edit));
        click(edit, R.id.bole_company_introduce_rl);
        assertEquals(CompanyIntroduceActivity.class.getName(), next(edit));

        CompanyIntroduceActivity introduce = Robolectric.buildActivity(CompanyIntroduceActivity.class).setup().get();
        // The introduction screen loads the company's baseInfo from the server before it is
        // edited.
        Backend.await(() -> "做招聘".equals(text(introduce, R.id.bole_company_introduce_et)));
        type(introduce, R.id.bole_company_introduce_et, "专注互联网招聘");
        type(introduce, R.id.bole_company_addr_et, "北京市海淀区");
        click(introduce, R.id.bole_company_introduce_baocun_ll);
        // The has() check keeps the condition false, instead of throwing, until the save adds an
        // address.
        Backend.await(() -> "北京市海淀区".equals(company.has("address") ? company.get("address").getAsString() : null));
        assertEquals("专注互联网招聘", company.get("baseInfo").getAsString());
    }
}
