/*
 * Drives the job-seeker screens under Robolectric against the in-process backend. Each test logs
 * in, seeds the shared Store with recruits, deliveries or chat records, builds an activity, and
 * waits with Backend.await for the screen to fill. It then checks views, started intents or the
 * Store itself. The private helpers write rows straight into the Store, and the screens read them
 * back through their normal requests. The editor tests walk through add, edit and delete in that
 * order, and each later step reuses the id that the add step stored.
 */
package com.jaldevex.duke.activity.qlm;

import static com.jaldevex.duke.Backend.text;
import static com.jaldevex.duke.Backend.type;
import static com.jaldevex.duke.Backend.click;
import static com.jaldevex.duke.Backend.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldevex.duke.Backend;
import com.jaldevex.duke.R;
import com.jaldevex.duke.activity.OneWebActivity;
import com.jaldevex.duke.activity.bole.BoleSettingActivity;
import com.jaldevex.duke.activity.circle.CircleCommentActivity;
import com.jaldevex.duke.activity.circle.CircleEnrollActivity;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.ui.main.MainActivity;

import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QlmScreensTest {
    /**
     * Set in setUp from Backend.server(), so helpers and assertions work on the same store that
     * the screens' requests reach.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = Backend.server().store;
    }



    /**
     * Counts items through the adapter of the activity's R.id.listview rather than through its
     * child views, so items that are not laid out on screen are counted too.
     */
    private static int rows(Activity activity) {
        return ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount();
    }

    /** A job of a new recruiter; status 1 is online. */
    private JsonObject job(String name, int status) {
        // Each call adds a new recruiter whose phone is built from the current user count, so
        // numbers stay distinct and eleven digits long. With 3 users the phone is "1360000" +
        // 1003, which is 13600001003. The row returned by insert carries the id that deliver and
        // chat later read.
        JsonObject recruiter = store.addUser("1360000" + (1000 + store.users.size()), "x", 1);
        JsonObject recruit = new JsonObject();
        recruit.addProperty("recruiterId", recruiter.get("id").getAsString());
        recruit.addProperty("name", name);
        recruit.addProperty("city", "北京市");
        recruit.addProperty("status", status);
        return store.insert("recruits", recruit);
    }

    /**
     * Copies the recruiter id from the job so the deliveries row names both sides. The status is
     * passed through unchanged and decides which status-filtered job list the row appears in.
     */
    private void deliver(JsonObject seeker, JsonObject job, int status) {
        JsonObject delivery = new JsonObject();
        delivery.addProperty("applicantId", seeker.get("id").getAsString());
        delivery.addProperty("recruiterId", job.get("recruiterId").getAsString());
        delivery.addProperty("recruitId", job.get("id").getAsString());
        delivery.addProperty("status", status);
        store.insert("deliveries", delivery);
    }

    /**
     * Unlike deliver, this row stores only the seeker and recruit ids, with no recruiter id or
     * status.
     */
    private void chat(JsonObject seeker, JsonObject job) {
        JsonObject chat = new JsonObject();
        chat.addProperty("applicantId", seeker.get("id").getAsString());
        chat.addProperty("recruitId", job.get("id").getAsString());
        store.insert("chatRecs", chat);
    }

    @Test
    public void minePageCountsAndOpensEachRow() throws Exception {
        JsonObject seeker = Backend.login(0);
        // The nickname is set on the UserManager user, and the name view asserted below shows
        // exactly that value.
        UserManager.getInstance().getUser().nickName = "小王";
        chat(seeker, job("Java开发", 1));
        deliver(seeker, job("测试", 1), 0);
        deliver(seeker, job("运维", 1), 1);
        QlmMineActivity mine = Robolectric.buildActivity(QlmMineActivity.class).setup().get();
        // Two deliveries, with statuses 0 and 1, give a delivery count of 2, and the single chat
        // record gives a chat count of 1. Awaiting the delivery count first lets the load finish
        // before the other fields are read without waiting.
        Backend.await(() -> "2".equals(text(mine, R.id.qlm_mine_deliver_tv)));
        assertEquals("1", text(mine, R.id.qlm_mine_chat_tv));
        assertEquals("1", text(mine, R.id.qlm_mine_view_tv));
        assertEquals("小王", text(mine, R.id.qlm_mine_name_tv));

        // getNextStartedActivity consumes the intent it returns, so each click must be followed by
        // exactly one such read, in this order.
        click(mine, R.id.topbar_right_tv);
        Intent settings = shadowOf(mine).getNextStartedActivity();
        assertEquals(BoleSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("qlm", settings.getStringExtra("type"));
        click(mine, R.id.qlm_mine_order_dfk_ll);
        assertEquals("0", shadowOf(mine).getNextStartedActivity().getStringExtra("status"));
        click(mine, R.id.qlm_min_job_mianshi_ll);
        Intent interviews = shadowOf(mine).getNextStartedActivity();
        assertEquals(QlmJobActivity.class.getName(), interviews.getComponent().getClassName());
        assertEquals("1", interviews.getStringExtra("status"));
        click(mine, R.id.bole_mine_company_rl);
        // getIntExtra defaults to 0 here, so a missing intoType extra fails the check instead of
        // throwing.
        assertEquals(5, shadowOf(mine).getNextStartedActivity().getIntExtra("intoType", 0));
    }

    @Test
    public void searchListsTheOnlineJobsThatMatch() throws Exception {
        // Two job names contain the query, but only the one with status 1 is online, and the third
        // name does not match, so one row is expected.
        Backend.login(0);
        JsonObject java = job("区块链架构师", 1);
        job("区块链实习生", 3);
        job("渠道销售总监", 1);
        QlmSearchActivity search = Robolectric.buildActivity(QlmSearchActivity.class, new Intent().putExtra("search", "区块链")).setup().get();
        Backend.await(() -> rows(search) == 1);
        ListView list = search.findViewById(R.id.listview);
        // Clicking row 0 opens a page whose jumpUrl ends with the job's id as the id query
        // parameter.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(shadowOf(search).getNextStartedActivity().getStringExtra("jumpUrl").endsWith("?id=" + java.get("id").getAsString()));

        // A new query submitted with the go button replaces the list. getView(0, null, list)
        // inflates a fresh row, so its profession text can be read whether or not the row is on
        // screen.
        type(search, R.id.qlm_search_content_et, "渠道销售");
        click(search, R.id.qlm_search_go_ll);
        Backend.await(() -> rows(search) == 1 && "渠道销售总监".equals(((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.item_qlm_job_profession_tv)).getText().toString()));
    }

    @Test
    public void myJobListsShowWhatTheServerHolds() throws Exception {
        JsonObject seeker = Backend.login(0);
        chat(seeker, job("Java开发", 1));
        deliver(seeker, job("测试", 1), 0);
        deliver(seeker, job("运维", 1), 0);
        deliver(seeker, job("产品", 1), 1);
        // The three instances differ only by the status extra. With one chat record, two
        // deliveries at status 0 and one at status 1, the expected row counts for extras 2, 1 and
        // 0 are 1, 1 and 2. All three screens are built before the single await, so their loads
        // run side by side.
        QlmJobActivity chatted = Robolectric.buildActivity(QlmJobActivity.class, new Intent().putExtra("status", "2")).setup().get();
        QlmJobActivity interviews = Robolectric.buildActivity(QlmJobActivity.class, new Intent().putExtra("status", "1")).setup().get();
        QlmJobActivity delivered = Robolectric.buildActivity(QlmJobActivity.class, new Intent().putExtra("status", "0")).setup().get();
        Backend.await(() -> rows(chatted) == 1 && rows(interviews) == 1 && rows(delivered) == 2);
        assertEquals("面试", text(interviews, R.id.topbar_title_tv));
        // Seeded recruits carry no logo field, so a recycled row of the status 0 list must fall
        // back to R.mipmap.defalut.
        assertEquals(R.mipmap.defalut, Backend.recycledImage(delivered.findViewById(R.id.listview), R.id.item_qlm_job_logo_iv));
    }

    /**
     * Opens the dialog behind the view, sets the given year with month index 8 and day 1, then
     * confirms. DatePickerDialog counts months from 0, so 8 is September, which is why the saved
     * date reads 2018-09-01. Idling the main looper runs the posted callbacks before the next
     * step.
     */
    private static void pickDate(Activity activity, int id, int year) {
        click(activity, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, 8, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void educationIsCheckedAddedEditedAndDeleted() throws Exception {
        JsonObject seeker = Backend.login(0);
        QlmEditEducationActivity add = Robolectric.buildActivity(QlmEditEducationActivity.class).setup().get();
        // The entry-year view is a TextView, and its hint is checked before any date is picked.
        assertEquals("入学时间", ((TextView) add.findViewById(R.id.qlm_edit_cv_education_in_year_rl)).getHint().toString());
        type(add, R.id.qlm_edit_cv_school_name_et, "北京大学");
        click(add, R.id.topbar_right_tv);
        // Saving with only the school name stops at the empty major field with an alert, and
        // nothing is stored.
        assertEquals("请输入专业名称", Backend.alert());
        type(add, R.id.qlm_edit_cv_pro_name_et, "计算机");
        click(add, R.id.qlm_edit_cv_education_rl);
        // Item 1 of the level list is what comes back below as educationName "本科".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        pickDate(add, R.id.qlm_edit_cv_education_in_year_rl, 2014);
        // An end year of 2010 against a 2014 start is rejected by a toast on save. The later
        // get(0) finds the 2018 row, so the rejected attempt stored nothing.
        pickDate(add, R.id.qlm_edit_cv_education_out_year_rl, 2010);
        click(add, R.id.topbar_right_tv);
        assertEquals("毕业时间不得和入学时间相同或早于", ShadowToast.getTextOfLatestToast());
        pickDate(add, R.id.qlm_edit_cv_education_out_year_rl, 2018);
        click(add, R.id.topbar_right_tv);
        Backend.await(add::isFinishing);
        JsonObject entry = store.where("educations", "applicantId", seeker.get("id").getAsString()).get(0).getAsJsonObject();
        assertEquals("本科", entry.get("educationName").getAsString());
        assertEquals("2018-09-01", entry.get("endDate").getAsString());

        String eid = entry.get("id").getAsString();
        // Passing eid opens the same screen in edit mode. Waiting for the loaded school name keeps
        // the load from overwriting the text typed next.
        QlmEditEducationActivity edit = Robolectric.buildActivity(QlmEditEducationActivity.class, new Intent().putExtra("eid", eid)).setup().get();
        Backend.await(() -> "北京大学".equals(text(edit, R.id.qlm_edit_cv_school_name_et)));
        type(edit, R.id.qlm_edit_cv_school_name_et, "清华大学");
        click(edit, R.id.topbar_right_tv);
        Backend.await(edit::isFinishing);
        // This reads the entry fetched before the edit, so the check relies on the store changing
        // that object in place.
        assertEquals("清华大学", entry.get("schoolName").getAsString());

        QlmEditEducationActivity delete = Robolectric.buildActivity(QlmEditEducationActivity.class, new Intent().putExtra("eid", eid)).setup().get();
        Backend.await(() -> "清华大学".equals(text(delete, R.id.qlm_edit_cv_school_name_et)));
        // A third instance opened with the same eid deletes the row, leaving the seeker with no
        // educations.
        click(delete, R.id.delBtn);
        Backend.await(delete::isFinishing);
        assertEquals(0, store.where("educations", "applicantId", seeker.get("id").getAsString()).size());
    }

    @Test
    public void projectIsAddedEditedAndDeleted() throws Exception {
        JsonObject seeker = Backend.login(0);
        QlmEditProjectActivity add = Robolectric.buildActivity(QlmEditProjectActivity.class).setup().get();
        type(add, R.id.qlm_edit_cv_project_name_et, "招聘系统");
        // The related-company view takes typed text like a field, and its value is saved as
        // relCompanyName.
        type(add, R.id.qlm_edit_cv_connet_job_rl, "渡客");
        type(add, R.id.qlm_edit_cv_project_desc_et, "后端开发");
        type(add, R.id.qlm_edit_cv_pro_ach_et, "上线");
        type(add, R.id.qlm_edit_cv_project_url_et, "https://duke.example/hr");
        pickDate(add, R.id.qlm_edit_cv_project_start_rl, 2016);
        pickDate(add, R.id.qlm_edit_cv_project_end_rl, 2017);
        click(add, R.id.topbar_right_tv);
        Backend.await(add::isFinishing);
        JsonObject entry = store.where("projects", "applicantId", seeker.get("id").getAsString()).get(0).getAsJsonObject();
        assertEquals("渡客", entry.get("relCompanyName").getAsString());
        assertEquals("https://duke.example/hr", entry.get("projectUrl").getAsString());

        String eid = entry.get("id").getAsString();
        QlmEditProjectActivity edit = Robolectric.buildActivity(QlmEditProjectActivity.class, new Intent().putExtra("eid", eid)).setup().get();
        Backend.await(() -> "招聘系统".equals(text(edit, R.id.qlm_edit_cv_project_name_et)));
        type(edit, R.id.qlm_edit_cv_project_desc_et, "架构设计");
        click(edit, R.id.topbar_right_tv);
        Backend.await(edit::isFinishing);
        // projectContent holds what the description field was changed to.
        assertEquals("架构设计", entry.get("projectContent").getAsString());
        QlmEditProjectActivity delete = Robolectric.buildActivity(QlmEditProjectActivity.class, new Intent().putExtra("eid", eid)).setup().get();
        Backend.await(() -> "招聘系统".equals(text(delete, R.id.qlm_edit_cv_project_name_et)));
        click(delete, R.id.delBtn);
        Backend.await(delete::isFinishing);
        assertEquals(0, store.where("projects", "applicantId", seeker.get("id").getAsString()).size());
    }

    @Test
    public void switchingToRecruiterChangesTheHome() throws Exception {
        JsonObject seeker = Backend.login(0);
        seeker.addProperty("companyName", "渡客科技有限公司");
        QlmChangeRoleActivity change = Robolectric.buildActivity(QlmChangeRoleActivity.class).setup().get();
        // One click starts MainActivity and sets type 1 on both the stored record and the
        // UserManager user. A new MainActivity then shows the content description awaited below.
        click(change, R.id.qlm_change_role_ll);
        assertEquals(MainActivity.class.getName(), started(change).getComponent().getClassName());
        assertEquals(1, seeker.get("type").getAsInt());
        assertEquals(1, UserManager.getInstance().getUser().type);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> "发布职位送积分".equals(String.valueOf(home.findViewById(R.id.qlm_index_car_iv).getContentDescription())));
    }

    @Test
    public void circleListsShowSignUpsAndComments() throws Exception {
        // This test seeds nothing, so the one enrollment and one comment for activity "a1" come
        // from the store as Backend.server() provides it.
        Backend.login(0);
        CircleEnrollActivity enrolls = Robolectric.buildActivity(CircleEnrollActivity.class, new Intent().putExtra("activityId", "a1")).setup().get();
        CircleCommentActivity comments = Robolectric.buildActivity(CircleCommentActivity.class, new Intent().putExtra("activityId", "a1")).setup().get();
        Backend.await(() -> rows(enrolls) == 1 && rows(comments) == 1);
        ListView list = comments.findViewById(R.id.listview);
        assertEquals("期待参加", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_circle_comment_content_tx)).getText().toString());
        // rows without a picture show the default one, not the recycled row's
        assertEquals(R.mipmap.defalut, Backend.recycledImage(list, R.id.item_circle_comment_image_iv));
        assertEquals(R.mipmap.defalut, Backend.recycledImage(enrolls.findViewById(R.id.listview), R.id.item_circle_signup_image_iv));
    }

    @Test
    public void oldHomeShowsTheRecommendedAdAndKeepsIt() throws Exception {
        // No login happens here, and gethomeAd is awaited until the home has stored an ad.
        QlmIndexActivity home = Robolectric.buildActivity(QlmIndexActivity.class).setup().get();
        Backend.await(() -> Tools.gethomeAd(home) != null);
        assertTrue(Tools.gethomeAd(home).contains("渡选好物"));
        // The car button opens OneWebActivity on the shop page bundled in the app assets.
        click(home, R.id.qlm_index_car_iv);
        Intent ad = shadowOf(home).getNextStartedActivity();
        assertEquals(OneWebActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("file:///android_asset/shop/index.html#/h5/goodsList", ad.getStringExtra("jumpUrl"));
        // Without a login, the mine button leads to the register screen.
        click(home, R.id.qlm_index_mine_ib);
        assertEquals(com.jaldevex.duke.ui.account.registered.RegisterActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
