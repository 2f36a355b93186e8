/*
 * Robolectric tests for identity verification, the company step and the status screen, run against
 * the Backend fake server. Backend.login returns the live user record from the server store, so a
 * test can edit its fields before opening a screen. The test can also read that record afterwards
 * to see what the screen changed on the server. Waits cover the screens' asynchronous server
 * replies; toasts, dialogs and started intents hold what the test asserts on.
 */
package com.jaldevex.duke.ui.account;

import static com.jaldevex.duke.Backend.text;
import static com.jaldevex.duke.Backend.click;
import static com.jaldevex.duke.Backend.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldevex.duke.Backend;
import com.jaldevex.duke.R;
import com.jaldevex.duke.activity.OneWebActivity;
import com.jaldevex.duke.activity.bole.EditMineAddCompanyActivity;
import com.jaldevex.duke.activity.bole.EditMineCompanyActivity;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.ui.account.verify.company.VerifyCompanyActivity;
import com.jaldevex.duke.ui.account.verify.personal.VerifyIdentityActivity;
import com.jaldevex.duke.ui.account.verify.status.VerifyStatusActivity;
import com.jaldevex.duke.ui.main.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerifyTest {

    @Before
    public void setUp() throws Exception {
        Backend.server();
    }




    /**
     * Opens the identity screen with the given "from" extra; a null argument still puts the key in
     * the intent, with no value.
     */
    private static VerifyIdentityActivity identity(String from) {
        return Robolectric.buildActivity(VerifyIdentityActivity.class, new Intent().putExtra("from", from)).setup().get();
    }

    @Test
    public void realNameIsCheckedAndLeadsOnByRole() throws Exception {
        // Logs in as type 1, which this screen treats as a recruiter and so leads on to company
        // verification.
        Backend.login(1);
        VerifyIdentityActivity recruiter = identity("registered");
        click(recruiter, R.id.submit);
        // An empty form fails on the name first, shown as a toast instead of through
        // Backend.alert.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) recruiter.findViewById(R.id.name_et)).setText("张三");
        ((EditText) recruiter.findViewById(R.id.id_et)).setText("110101199003071234");
        ((CheckBox) recruiter.findViewById(R.id.agreement_cb)).setChecked(true);
        click(recruiter, R.id.submit);
        // The mismatch reply comes back asynchronously, in a dialog with a msg_tv view. The wait
        // also needs that view, since another dialog may be the latest one while the request runs.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.msg_tv) != null);
        assertEquals("姓名与身份证号不匹配", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg_tv)).getText().toString());

        ((EditText) recruiter.findViewById(R.id.id_et)).setText("110101199003071233");
        click(recruiter, R.id.submit);
        assertEquals(VerifyCompanyActivity.class.getName(), started(recruiter).getComponent().getClassName());
        // A passed check leaves authStatus at 3 in the session.
        assertEquals(3, UserManager.getInstance().getUser().authStatus);

        Backend.login(0);
        VerifyIdentityActivity seeker = identity("registered");
        click(seeker, R.id.topbar_right_tv);
        Intent skip = shadowOf(seeker).getNextStartedActivity();
        assertEquals(OneWebActivity.class.getName(), skip.getComponent().getClassName());
        // A type 0 user may skip the step; the skip opens a web screen with intoType 5.
        assertEquals(5, skip.getIntExtra("intoType", 0));

        JsonObject back = Backend.login(1);
        VerifyIdentityActivity again = identity(null);
        // The back-to-seeker link rewrites the type to 0 both on the store record and in the
        // session, as the next assertions show.
        click(again, R.id.back_qlm_tv);
        assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
        assertEquals(0, back.get("type").getAsInt());
        assertEquals(0, UserManager.getInstance().getUser().type);
    }

    @Test
    public void companyIsJoinedByCodeOrCreatedWithItsLicence() throws Exception {
        Backend.login(1);
        VerifyCompanyActivity company = Robolectric.buildActivity(VerifyCompanyActivity.class).setup().get();
        click(company, R.id.verify_tv);
        // The first item of the verify dialog is the join-by-code path.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent toJoin = shadowOf(company).getNextStartedActivity();
        assertEquals(EditMineAddCompanyActivity.class.getName(), toJoin.getComponent().getClassName());
        EditMineAddCompanyActivity join = Robolectric.buildActivity(EditMineAddCompanyActivity.class, toJoin).setup().get();
        click(join, R.id.topbar_right_tv);
        assertEquals("公司代码不允许为空", Backend.alert());
        ((EditText) join.findViewById(R.id.bole_edit_mine_company_add_bccode_et)).setText("C100001");
        click(join, R.id.topbar_right_tv);
        assertEquals(VerifyStatusActivity.class.getName(), started(join).getComponent().getClassName());
        assertEquals("渡客科技有限公司", UserManager.getInstance().getUser().companyName);

        JsonObject founder = Backend.login(1);
        EditMineCompanyActivity create = Robolectric.buildActivity(EditMineCompanyActivity.class).setup().get();
        click(create, R.id.bole_edit_mine_company_yinye_iv);
        // The first item of the licence dialog opens a picker; its result is given as a "result"
        // list of file paths.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        File licence = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.jpg");
        // Three bytes are enough here because the test only needs an upload to reach the store,
        // not a valid image.
        Files.write(licence.toPath(), new byte[]{1, 2, 3});
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(licence.getPath()))));
        Backend.await(VerifyTest::uploaded);
        ((EditText) create.findViewById(R.id.bole_edit_mine_company_name_et)).setText("新公司");
        ((EditText) create.findViewById(R.id.bole_edit_mine_company_bccode_et)).setText("91110000123");
        // Clears the picker intent so started(create) returns the status screen opened by the
        // save.
        shadowOf(create).clearNextStartedActivities();
        click(create, R.id.topbar_right_tv);
        assertEquals(VerifyStatusActivity.class.getName(), started(create).getComponent().getClassName());
        // A newly created company starts at status 0 and is recorded on the founder's store entry.
        assertEquals(0, founder.get("companyStatus").getAsInt());
        assertEquals("新公司", founder.get("companyName").getAsString());
    }

    /**
     * Wraps any exception from Backend.server() in an AssertionError so the check fits a method
     * reference without a throws clause. It is true once a stored file key ends in licence.jpg.
     */
    private static boolean uploaded() {
        try {
            return Backend.server().store.files.keySet().stream().anyMatch(k -> k.endsWith("licence.jpg"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void statusRowsFollowTheServer() throws Exception {
        JsonObject user = Backend.login(1);
        // These fields are set on the live record before the screen opens, so its fetch returns
        // them.
        user.addProperty("authStatus", 3);
        user.addProperty("realName", "李四");
        user.addProperty("companyName", "渡客科技有限公司");
        user.addProperty("companyCode", "C100001");
        user.addProperty("companyStatus", 1);
        VerifyStatusActivity status = Robolectric.buildActivity(VerifyStatusActivity.class).setup().get();
        // The screen fills its rows after a server reply, so the company status text is waited for
        // before the other rows are read.
        Backend.await(() -> "审核通过".equals(text(status, R.id.company_status_tv)));
        assertEquals("李四", text(status, R.id.real_name_tv));
        assertEquals("C100001", text(status, R.id.company_code_tv));
        click(status, R.id.copy_tv);
        ClipboardManager clipboard = (ClipboardManager) status.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the company code on the clipboard as the first clip item.
        assertEquals("C100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(status, R.id.submit);
        assertEquals(MainActivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());

        user.addProperty("companyStatus", 0);
        VerifyStatusActivity reviewing = Robolectric.buildActivity(VerifyStatusActivity.class).setup().get();
        Backend.await(() -> "审核中".equals(text(reviewing, R.id.company_status_tv)));
        // With the company still under review, the copy button is hidden.
        assertFalse(reviewing.findViewById(R.id.copy_tv).isShown());

        click(reviewing, R.id.topbar_right_tv);
        assertEquals(MainActivity.class.getName(), started(reviewing).getComponent().getClassName());
        // The top bar's right button switches this user to type 0 on the server record.
        assertEquals(0, user.get("type").getAsInt());

        VerifyStatusActivity seeker = Robolectric.buildActivity(VerifyStatusActivity.class).setup().get();
        // The user is now type 0, so only the real-name row applies and its status shows.
        Backend.await(() -> "认证成功".equals(text(seeker, R.id.name_status_tv)));
        assertTrue(seeker.findViewById(R.id.name_status_tv).isShown());
        View nameRow = seeker.findViewById(R.id.name_layout), statusTv = seeker.findViewById(R.id.name_status_tv);
        // Checks the layout: the status text sits to the right of the name, and its right edge
        // goes past half the row's width.
        assertTrue(statusTv.getLeft() > seeker.findViewById(R.id.real_name_tv).getRight());
        assertTrue(statusTv.getRight() > nameRow.getWidth() / 2);
        assertFalse(seeker.findViewById(R.id.company_status_tv).isShown());
        assertFalse(seeker.findViewById(R.id.company_arrow).isShown());
    }
}
