/*
 * Robolectric tests for recruiter ("bole") job work: publishing a job through its form, job lists
 * by status with paging, applicant and saved-candidate lists, talent search, the talent page
 * guide, the message list, profile editing, the onboarding links and the old recruiter home. Tests
 * seed the test store with recruits, resumes, deliveries and chats through small helpers, open
 * screens, and wait with Backend.await until lists reach an expected row count. Dialog choices and
 * child screens are driven by pick and child. The form and profile tests then check the fields
 * saved on the store's objects.
 */
package com.jaldevex.duke.activity.bole;

import static com.jaldevex.duke.Backend.text;
import static com.jaldevex.duke.Backend.type;
import static com.jaldevex.duke.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldevex.duke.Backend;
import com.jaldevex.duke.R;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.ui.main.message.chat.ChatActivity;
import com.jaldevex.duke.ui.main.mine.position.PositionManagementActivity;
import com.tencent.mmkv.MMKV;

import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BoleJobsTest {
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = Backend.server().store;
    }



    private static int rows(Activity activity, int id) {
        // Counts data rows only. Footer views such as a load-more row are subtracted, so 10 jobs
        // plus a footer count as 10. -1 means no adapter is set yet, which keeps await conditions
        // false until data arrives.
        ListView list = activity.findViewById(id);
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static void pick(int... items) {
        for (int item : items) {
            // Each index goes to whichever alert dialog is latest at that moment. If a choice
            // opens a further dialog, the next index applies to that one, as in pick(3, 0, 0).
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        }
    }

    /** Runs a child screen for its result and hands the result back. */
    private static void child(Activity parent, Class<? extends Activity> type, java.util.function.Consumer<Activity> use) {
        // The parent must have just started this screen for a result, or this line throws. The
        // child's result is handed back only after the consumer has filled it in and saved.
        Intent request = shadowOf(parent).getNextStartedActivityForResult().intent;
        Activity child = Robolectric.buildActivity(type, request).setup().get();
        use.accept(child);
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private JsonObject recruit(JsonObject recruiter, String name, int status, int verify) {
        JsonObject recruit = new JsonObject();
        recruit.addProperty("recruiterId", recruiter.get("id").getAsString());
        recruit.addProperty("name", name);
        recruit.addProperty("status", status);
        recruit.addProperty("verifyStatus", verify);
        return store.insert("recruits", recruit);
    }

    /**
     * The resume's name is copied from the user's nickName, so the user passed in must have one.
     */
    private JsonObject resume(JsonObject applicant, String profession) {
        JsonObject resume = new JsonObject();
        resume.addProperty("applicantId", applicant.get("id").getAsString());
        resume.addProperty("name", applicant.get("nickName").getAsString());
        resume.addProperty("profession", profession);
        return store.insert("resumes", resume);
    }

    @Test
    public void jobIsPublishedThroughItsFormAndListed() throws Exception {
        JsonObject recruiter = Backend.login(1);
        PublishJobActivity publish = Robolectric.buildActivity(PublishJobActivity.class).setup().get();
        // The first publish tap, made before the agreement was accepted, opens the agreement page.
        // saveAgree then lets the form checks run, and they start by asking for the job name.
        click(publish, R.id.bole_job_publish_ll);
        assertTrue(shadowOf(publish).getNextStartedActivity().getStringExtra("jumpUrl").endsWith("agreeMentPosi.html"));
        Tools.saveAgree(publish, 1);
        click(publish, R.id.bole_job_publish_ll);
        assertEquals("请填写岗位名称", Backend.alert());

        click(publish, R.id.cell1);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("安卓开发");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(publish, R.id.cell2);
        // The second cell's dialog appears only after its options load. Picks 0 then 1 give the
        // "Android开发" shown in txt2.
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        pick(0, 1);
        click(publish, R.id.cell4);
        child(publish, DutySkillActivity.class, skill -> {
            type(skill, R.id.contxt, "Java, Kotlin");
            click(skill, R.id.savebtn);
        });
        click(publish, R.id.cell5);
        pick(1);
        click(publish, R.id.cell6);
        pick(1);
        click(publish, R.id.cell7);
        pick(2);
        click(publish, R.id.cell8);
        child(publish, DutyIntroduceActivity.class, remark -> {
            type(remark, R.id.contxt, "负责安卓客户端");
            click(remark, R.id.savebtn);
        });
        click(publish, R.id.cell9);
        child(publish, DutyAddrActivity.class, address -> {
            click(address, R.id.citylal);
            // The address screen's city is chosen through three cascading dialogs before the
            // street is typed.
            pick(3, 0, 0);
            type(address, R.id.txt1, "文三路1号");
            click(address, R.id.savebtn);
        });
        assertEquals("Android开发", text(publish, R.id.txt2));
        click(publish, R.id.bole_job_publish_ll);
        // Publishing is refused until the third cell (work nature) is set.
        assertEquals("请选择工作性质", Backend.alert());
        click(publish, R.id.cell3);
        pick(0);

        click(publish, R.id.bole_job_publish_ll);
        Backend.await(publish::isFinishing);
        JsonObject job = store.where("recruits", "recruiterId", recruiter.get("id").getAsString()).get(0).getAsJsonObject();
        // The stored salary range and city follow from the picks made above.
        assertEquals("20-30k", job.get("salaryRangeName").getAsString());
        assertEquals("杭州市", job.get("city").getAsString());

        DutyManagementListActivity list = Robolectric.buildActivity(DutyManagementListActivity.class).setup().get();
        Backend.await(() -> rows(list, R.id.listview) == 1);
    }

    @Test
    public void jobListsFollowTheStatusAndPage() throws Exception {
        JsonObject recruiter = Backend.login(1);
        // Twelve verified online jobs, one online job awaiting review (verifyStatus 0) and one
        // offline job (status 3).
        for (int i = 0; i < 12; i++) {
            recruit(recruiter, "在线" + i, 1, 1);
        }
        recruit(recruiter, "待审核", 1, 0);
        JsonObject offline = recruit(recruiter, "已下线", 3, 1);
        PositionManagementActivity positions = Robolectric.buildActivity(PositionManagementActivity.class).setup().get();
        ViewPager pager = positions.findViewById(R.id.view_pager);
        // The three pager pages show 10, 1 and 1 rows. Only 10 of the 12 online jobs come in the
        // first page.
        Backend.await(() -> pager.getChildCount() == 3 && rows(pager.getChildAt(0)) == 10 && rows(pager.getChildAt(1)) == 1
                && rows(pager.getChildAt(2)) == 1);
        android.view.ViewGroup tabs = positions.findViewById(R.id.tabs);
        assertNull(tabs.getChildAt(0).findViewById(R.id.topbar_title_tv));
        assertNotEquals(((TextView) tabs.getChildAt(0).findViewById(R.id.tvTab)).getCurrentTextColor(),
                ((TextView) tabs.getChildAt(1).findViewById(R.id.tvTab)).getCurrentTextColor());
        ListView online = pager.getChildAt(0).findViewById(R.id.list_view);
        // ListView has no getter for its scroll listener, so the field is read by reflection.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(online, "mOnScrollListener");
        // Reporting the last of 11 items as visible and then going idle triggers the next page,
        // which brings in the remaining 2 jobs.
        scroll.onScroll(online, 0, 11, 11);
        scroll.onScrollStateChanged(online, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Backend.await(() -> rows(pager.getChildAt(0)) == 12);
        ListView gone = pager.getChildAt(2).findViewById(R.id.list_view);
        gone.performItemClick(gone.getChildAt(0), 0, 0);
        Intent manage = shadowOf(positions).getNextStartedActivity();
        assertTrue(manage.getStringExtra("jumpUrl").contains(offline.get("id").getAsString()));
        // An offline job opens the web manage page with its id and intoType 1, the mode with the
        // take-offline and edit buttons.
        assertEquals(1, manage.getIntExtra("intoType", 0));

        DutyManagementListActivity duties = Robolectric.buildActivity(DutyManagementListActivity.class).setup().get();
        // The screen asks twice on opening; both replies land before the off tab is asked.
        okhttp3.OkHttpClient client = ReflectionHelpers.getField(NetTools.getInstance(), "client");
        // 13 is every job except the offline one. The OkHttp client is read by reflection to check
        // it has no calls in flight.
        Backend.await(() -> rows(duties, R.id.listview) == 13 && client.dispatcher().runningCallsCount() == 0);
        click(duties, R.id.bole_duty_manage_off_tv);
        // The off tab lists only the status-3 job.
        Backend.await(() -> rows(duties, R.id.listview) == 1);
        DutyManagementDetailActivity detail = Robolectric.buildActivity(DutyManagementDetailActivity.class,
                new Intent().putExtra("id", offline.get("id").getAsString())).setup().get();
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("id=" + offline.get("id").getAsString()));
    }

    private static int rows(android.view.View page) {
        // Pager pages use list_view instead of the listview id used by the screens above.
        ListView list = page.findViewById(R.id.list_view);
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void applicantsAreListedByStatusAndOpenTheirTalentPage() throws Exception {
        JsonObject recruiter = Backend.login(1);
        JsonObject job = recruit(recruiter, "前端", 1, 1);
        JsonObject seeker = store.addUser("13355556666", "x", 0);
        JsonObject resume = resume(seeker, "前端开发");
        // One applicant's resume has deliveries with statuses 0, 1 and 3. The "0" and "3" lists
        // should each show one of them.
        for (int status : new int[]{0, 1, 3}) {
            JsonObject delivery = new JsonObject();
            delivery.addProperty("recruiterId", recruiter.get("id").getAsString());
            delivery.addProperty("applicantId", seeker.get("id").getAsString());
            delivery.addProperty("recruitId", job.get("id").getAsString());
            delivery.addProperty("status", status);
            store.insert("deliveries", delivery);
        }
        BoleInterestedActivity fresh = Robolectric.buildActivity(BoleInterestedActivity.class, new Intent().putExtra("status", "0")).setup().get();
        BoleInterestedActivity rejected = Robolectric.buildActivity(BoleInterestedActivity.class, new Intent().putExtra("status", "3")).setup().get();
        Backend.await(() -> rows(fresh, R.id.listview) == 1 && rows(rejected, R.id.listview) == 1);
        ListView list = fresh.findViewById(R.id.listview);
        // With no photo on the row, the list shows the default image.
        assertEquals(R.mipmap.defalut, Backend.recycledImage(list, R.id.item_interested_head_iv));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent talent = shadowOf(fresh).getNextStartedActivity();
        assertTrue(talent.getStringExtra("jumpUrl").endsWith("id=" + resume.get("id").getAsString()));
        // The talent page is opened with the resume id and intoType 2, the mode whose buttons
        // change a delivery's status.
        assertEquals(2, talent.getIntExtra("intoType", 0));
        BoleInterestedDetailActivity detail = Robolectric.buildActivity(BoleInterestedDetailActivity.class).setup().get();
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("interested.html"));

        DutyManagementListActivity duties = Robolectric.buildActivity(DutyManagementListActivity.class).setup().get();
        Backend.await(() -> rows(duties, R.id.listview) == 1);
        // Three deliveries point at the job, yet the people count on its row reads "1".
        assertEquals("1", text(duties, R.id.bole_duty_people_tv));
    }

    @Test
    public void savedCandidatesAndTalentSearchShowResumes() throws Exception {
        JsonObject recruiter = Backend.login(1);
        // Both resumes contain the searched text. Only the first is stored in the recruiter's
        // collection.
        JsonObject saved = resume(store.addUser("13366667777", "x", 0), "量子计算研究员");
        resume(store.addUser("13366668888", "x", 0), "量子计算工程师");
        JsonObject collection = new JsonObject();
        collection.addProperty("recruiterId", recruiter.get("id").getAsString());
        collection.addProperty("resumeId", saved.get("id").getAsString());
        store.insert("collections", collection);
        CollectCandidateActivity candidates = Robolectric.buildActivity(CollectCandidateActivity.class).setup().get();
        Backend.await(() -> rows(candidates, R.id.listview) == 1);
        ListView list = candidates.findViewById(R.id.listview);
        assertEquals(R.mipmap.defalut, Backend.recycledImage(list, R.id.item_collect_candidate_head_img));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(shadowOf(candidates).getNextStartedActivity().getStringExtra("jumpUrl").endsWith("id=" + saved.get("id").getAsString()));
        CollectCandidateDetailActivity detail = Robolectric.buildActivity(CollectCandidateDetailActivity.class).setup().get();
        click(detail, R.id.topbar_share_iv);
        assertEquals(BoleCompanyEditInfoActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The search extra runs a first query that matches both resumes. The narrower typed query
        // then matches only one.
        BoleSearchActivity search = Robolectric.buildActivity(BoleSearchActivity.class, new Intent().putExtra("search", "量子计算")).setup().get();
        Backend.await(() -> rows(search, R.id.listview) == 2);
        type(search, R.id.bole_search_content_et, "量子计算研究");
        click(search, R.id.bole_search_go_ll);
        Backend.await(() -> rows(search, R.id.listview) == 1);
    }

    @Test
    public void talentPageShowsItsGuideOnceAndOpensSearchAndMessages() throws Exception {
        Backend.login(1);
        BoleRencaiActivity first = Robolectric.buildActivity(BoleRencaiActivity.class).setup().get();
        RelativeLayout root = first.findViewById(R.id.root_layout);
        // On the first open, the guide overlay is the root's third child.
        assertEquals(3, root.getChildCount());
        android.view.View guide = ((android.view.ViewGroup) root.getChildAt(2)).getChildAt(0);
        for (int tap = 0; tap < 5; tap++) {
            // the guide takes one tap a second
            Thread.sleep(1050);
            guide.performClick();
        }
        // After five taps, the overlay is removed and the MMKV flag is stored as false. decodeBool
        // defaults to true, so a missing flag would fail the check.
        assertEquals(2, root.getChildCount());
        assertTrue(!MMKV.defaultMMKV().decodeBool("is_guide_bole", true));
        // A second open finds the flag and adds no overlay.
        BoleRencaiActivity again = Robolectric.buildActivity(BoleRencaiActivity.class).setup().get();
        assertEquals(2, ((RelativeLayout) again.findViewById(R.id.root_layout)).getChildCount());
        type(again, R.id.bole_search_et, "产品");
        click(again, R.id.bole_search_ll);
        // The typed text is passed on in the same "search" extra that BoleSearchActivity reads
        // above.
        assertEquals("产品", shadowOf(again).getNextStartedActivity().getStringExtra("search"));
        click(again, R.id.bole_msg_ib);
        assertEquals(BoleMsgListActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messagesListShowsChatsAndOpensTheChat() throws Exception {
        JsonObject recruiter = Backend.login(1);
        JsonObject seeker = store.addUser("13377778888", "x", 0);
        JsonObject chat = new JsonObject();
        chat.addProperty("applicantId", seeker.get("id").getAsString());
        chat.addProperty("recruiterId", recruiter.get("id").getAsString());
        // The chat row links the seeker, the recruiter and one of the recruiter's jobs.
        chat.addProperty("recruitId", recruit(recruiter, "运营", 1, 1).get("id").getAsString());
        store.insert("chatRecs", chat);
        BoleMsgListActivity messages = Robolectric.buildActivity(BoleMsgListActivity.class).setup().get();
        Backend.await(() -> rows(messages, R.id.listview) == 1);
        ListView list = messages.findViewById(R.id.listview);
        assertEquals(R.mipmap.defalut, Backend.recycledImage(list, R.id.bole_msg_photo_iv));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = shadowOf(messages).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        // The chat opens with the other party, the seeker, as userId.
        assertEquals(seeker.get("id").getAsString(), open.getStringExtra("userId"));
    }

    @Test
    public void profileIsLoadedEditedAndSaved() throws Exception {
        JsonObject user = Backend.login(1);
        user.addProperty("nickName", "老王");
        user.addProperty("email", "old@duke.example.com");
        BoleEditMineActivity edit = Robolectric.buildActivity(BoleEditMineActivity.class).setup().get();
        // The screen fills its rows from the server-side user, so the test waits for the nickname.
        Backend.await(() -> "老王".equals(text(edit, R.id.bole_edit_mine_name_tv)));
        assertEquals("old@duke.example.com", text(edit, R.id.bole_edit_mine_email_tv));
        click(edit, R.id.bole_edit_mine_name_rl);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("王总");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(edit, R.id.bole_edit_mine_sex_rl);
        // Choosing item 1 in the sex dialog is saved as "0" on the server and in UserManager.
        pick(1);
        click(edit, R.id.bole_edit_mine_duty_rl);
        child(edit, EditMineDutyActivity.class, duty -> {
            type(duty, R.id.bole_input_duty_name_et, "招聘总监");
            click(duty, R.id.topbar_right_tv);
        });
        click(edit, R.id.bole_edit_mine_confirm_ll);
        Backend.await(edit::isFinishing);
        assertEquals("王总", user.get("nickName").getAsString());
        assertEquals("0", user.get("sex").getAsString());
        assertEquals("招聘总监", user.get("companyJob").getAsString());
        // The email row was not edited, so the saved value is unchanged.
        assertEquals("old@duke.example.com", user.get("email").getAsString());
        assertEquals("0", UserManager.getInstance().getUser().sex);

        // a profile without sex still shows its email; rows left at their prompts are saved empty
        JsonObject bare = Backend.login(1);
        // Removing sex checks that the screen still fills the email row. The untouched duty row is
        // saved as an empty companyJob.
        bare.remove("sex");
        bare.addProperty("email", "new@duke.example.com");
        BoleEditMineActivity blank = Robolectric.buildActivity(BoleEditMineActivity.class).setup().get();
        Backend.await(() -> "new@duke.example.com".equals(text(blank, R.id.bole_edit_mine_email_tv)));
        click(blank, R.id.bole_edit_mine_confirm_ll);
        Backend.await(blank::isFinishing);
        assertEquals("", bare.get("companyJob").getAsString());
    }

    @Test
    public void onboardingScreensLeadOn() throws Exception {
        Backend.login(1);
        // Each onboarding step's button starts the next screen in the chain: introduce, email
        // check, email code, licence upload, company checking.
        BoleIntroduceActivity introduce = Robolectric.buildActivity(BoleIntroduceActivity.class).setup().get();
        click(introduce, R.id.bole_input_name_rl);
        assertEquals(InputNameActivity.class.getName(), shadowOf(introduce).getNextStartedActivity().getComponent().getClassName());
        click(introduce, R.id.bole_introduce_next_ll);
        assertEquals(ExmailCheckActivity.class.getName(), shadowOf(introduce).getNextStartedActivity().getComponent().getClassName());
        ExmailCodeActivity code = Robolectric.buildActivity(ExmailCodeActivity.class).setup().get();
        click(code, R.id.bole_exmail_code_next_ll);
        assertEquals(UploadYingyeActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        UploadYingyeActivity upload = Robolectric.buildActivity(UploadYingyeActivity.class).setup().get();
        click(upload, R.id.bole_upload_yingye_submit_ll);
        assertEquals(CompanyCheckingActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oldRecruiterHomeSendsARecruiterWithoutCompanyToTheNoCompanyScreen() throws Exception {
        Backend.login(1);
        BoleIndexActivity home = Robolectric.buildActivity(BoleIndexActivity.class).setup().get();
        // A recruiter with no company is sent to the no-company screen as soon as the home opens.
        assertEquals(BoleNoCompany.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The home ad is saved through Tools once its reply arrives, and the test waits for that.
        Backend.await(() -> Tools.gethomeAd(home) != null);
        click(home, R.id.qlm_index_job_iv);
        assertEquals(BoleRencaiActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.qlm_index_msg_ib);
        assertEquals(BoleMsgListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
