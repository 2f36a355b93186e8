/*
 * Robolectric tests that drive OneWebActivity, the screen that hosts a page in a WebView. Each
 * test opens it with intent extras and then checks the URL loaded into the WebView, the header it
 * shows and the screen started next. Page-side actions are simulated by sending small JSON
 * messages through Backend.page, and their effects are checked in the test server's store.
 * Assertions read back the same JsonObjects the store returned, so they rely on the server
 * changing those objects in place. Work that finishes later is waited for with Backend.await and a
 * condition.
 */
package com.jaldevex.duke.activity;

import static com.jaldevex.duke.Backend.click;
import static com.jaldevex.duke.Backend.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldevex.duke.Backend;
import com.jaldevex.duke.R;
import com.jaldevex.duke.activity.bole.PublishJobActivity;
import com.jaldevex.duke.activity.circle.CircleEnrollActivity;
import com.jaldevex.duke.activity.qlm.QlmSearchActivity;
import com.jaldevex.duke.model.DeliverRecModel;
import com.jaldevex.duke.model.RecruitModel;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.ui.account.login.LoginActivity;
import com.jaldevex.duke.ui.account.registered.RegisterActivity;
import com.jaldevex.duke.ui.browser.BrowserActivity;
import com.jaldevex.duke.ui.main.message.chat.ChatActivity;
import com.jaldevex.duke.ui.main.mine.resume.UserResumeActivity;
import com.jaldevex.duke.ui.video.PlayVideoActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.File;
import java.nio.file.Files;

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
public class OneWebActivityTest {
    /**
     * Store of the test server, fetched again before each test. Helpers insert fixture rows into
     * named collections such as "recruits" and "deliveries", and tests query it by collection and
     * field.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = Backend.server().store;
        // Grants the phone-call and storage permissions up front, because the call and
        // file-attachment cases below use them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static OneWebActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so the first page load and
        // any header setup have already run when it returns.
        return Robolectric.buildActivity(OneWebActivity.class, intent).setup().get();
    }

    private static String loaded(Activity activity) {
        // Returns the last URL passed to loadUrl. javascript: calls the screen sends to its page
        // also count, which is why later checks compare against "javascript:..." strings.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static String next(Activity activity) {
        // getNextStartedActivity takes the intent off the queue, so each call sees the following
        // start. If nothing was started, the next line throws a NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents are identified by their class name and implicit ones by their action.
        // For example, the serviceTel message yields Intent.ACTION_CALL.
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /**
     * Inserts a recruit owned by the given recruiter, with a fixed name and salary range. The
     * returned object carries the id the store assigned. The share test waits for a title built
     * from these two fixed values.
     */
    private JsonObject recruit(JsonObject recruiter, int status) {
        JsonObject recruit = new JsonObject();
        recruit.addProperty("recruiterId", recruiter.get("id").getAsString());
        recruit.addProperty("name", "Java开发");
        recruit.addProperty("salaryRangeName", "10-15K");
        recruit.addProperty("status", status);
        return store.insert("recruits", recruit);
    }

    @Test
    public void opensThePageWithTheHeaderOfItsType() throws Exception {
        OneWebActivity jobs = open(new Intent().putExtra("title", "首页职位").putExtra("jumpUrl", "/user/positionList.html"));
        assertEquals("https://webview.example/h5/html/user/positionList.html", loaded(jobs));
        assertEquals("首页职位", ((TextView) jobs.findViewById(R.id.topbar_title_tv)).getText().toString());
        // With indexType 1, an absolute URL is loaded unchanged.
        OneWebActivity full = open(new Intent().putExtra("jumpUrl", "https://shop.example/#/h5/goodsList").putExtra("indexType", 1));
        assertEquals("https://shop.example/#/h5/goodsList", loaded(full));

        // While logged out, the qlm search field leads to registration and the social header
        // button leads to login.
        OneWebActivity search = open(new Intent().putExtra("type", "qlm").putExtra("jumpUrl", "/user/positionList.html"));
        click(search, R.id.search_et);
        assertEquals(RegisterActivity.class.getName(), next(search));
        OneWebActivity social = open(new Intent().putExtra("type", "social").putExtra("jumpUrl", "/circle/circleHome.html"));
        click(social, R.id.title_right_tv);
        assertEquals(LoginActivity.class.getName(), next(social));

        // After a job-seeker login, the same taps reach the search screen and the cart page
        // instead.
        Backend.login(0);
        search = open(new Intent().putExtra("type", "qlm").putExtra("jumpUrl", "/user/positionList.html"));
        click(search, R.id.search_et);
        assertEquals(QlmSearchActivity.class.getName(), next(search));
        OneWebActivity shop = open(new Intent().putExtra("type", "shop").putExtra("jumpUrl", "/mall/mallHome.html"));
        click(shop, R.id.title_right_tv);
        assertTrue(shadowOf(shop).getNextStartedActivity().getStringExtra("jumpUrl").endsWith("userCart"));
    }

    @Test
    public void pageMessagesOpenTheirScreens() throws Exception {
        OneWebActivity web = open(new Intent().putExtra("jumpUrl", "/circle/circleHome.html"));
        // Messages are lenient JSON whose key picks the action. For signClick, the id is passed on
        // as the activityId extra.
        page(web, "{key:'signClick', id:'a1'}");
        Intent enroll = shadowOf(web).getNextStartedActivity();
        assertEquals(CircleEnrollActivity.class.getName(), enroll.getComponent().getClassName());
        assertEquals("a1", enroll.getStringExtra("activityId"));
        page(web, "{key:'videoplay', videourl:'http://v/1.mp4'}");
        assertEquals(PlayVideoActivity.class.getName(), next(web));
        page(web, "{key:'linkUrl', url:'http://f/cv.pdf'}");
        assertEquals(BrowserActivity.class.getName(), next(web));
        page(web, "{key:'serviceTel', tel:'4001234567'}");
        assertEquals(Intent.ACTION_CALL, next(web));
        // Without a login, newActivity01 step '002' sends the user to log in. After
        // Backend.login(0), the same message opens the resume screen.
        page(web, "{key:'newActivity01', step:'002'}");
        assertEquals(LoginActivity.class.getName(), next(web));

        Backend.login(0);
        page(web, "{key:'newActivity01', step:'002'}");
        assertEquals(UserResumeActivity.class.getName(), next(web));
        // The third argument 1 makes this user a recruiter, as Backend.login(1) does for the
        // recruiter tests.
        JsonObject recruiter = Backend.server().store.addUser("13811112222", "x", 1);
        JsonObject recruit = recruit(recruiter, 1);
        page(web, "{key:'chat', id:'" + recruiter.get("id").getAsString() + "', resumeId:'" + recruit.get("id").getAsString() + "'}");
        Intent chat = shadowOf(web).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(recruiter.get("id").getAsString(), chat.getStringExtra("userId"));
        // The chat message also records a chat row for the recruit, which happens later than the
        // screen start, so the test waits for it.
        Backend.await(() -> store.where("chatRecs", "recruitId", recruit.get("id").getAsString()).size() == 1);

        page(web, "{key:'posiName'}");
        // The picker dialog appears only after its data arrives. Choosing item 0 and then item 1
        // ends in a posiClick call back into the page that carries the chosen position's id and
        // name.
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("javascript:posiClick('p12','Android开发')", loaded(web));

        // Agreement type '1' is stored through Tools and then closes the screen.
        page(web, "{key:'agree', type:'1'}");
        assertEquals(1, Tools.getAgree(web));
        assertTrue(web.isFinishing());
    }

    @Test
    public void bottomButtonsChangeTheJobOrTheDelivery() throws Exception {
        // Logged in as a recruiter. The RecruitModel extra is built from the stored recruit, so
        // its id matches the row that is later changed.
        JsonObject recruiter = Backend.login(1);
        JsonObject recruit = recruit(recruiter, 1);
        RecruitModel model = new com.google.gson.Gson().fromJson(recruit, RecruitModel.class);
        OneWebActivity own = open(new Intent().putExtra("jumpUrl", "/company/mangePosition.html").putExtra("intoType", 1)
                .putExtra("recruitModel", model));
        // intoType 1 shows the job-management bar. For an online job (status 1), the down button
        // offers to take the job offline.
        assertEquals("下线", ((TextView) own.findViewById(R.id.downBtn)).getText().toString());
        click(own, R.id.editbtn);
        assertEquals(PublishJobActivity.class.getName(), next(own));
        click(own, R.id.downBtn);
        Backend.await(own::isFinishing);
        // Taking the job offline sets the stored recruit's status to 3.
        assertEquals(3, recruit.get("status").getAsInt());

        // A new delivery (status 0) viewed with intoType 2. There the down button moves it to
        // status 1 and the edit button moves it to status 3.
        JsonObject delivery = new JsonObject();
        delivery.addProperty("recruiterId", recruiter.get("id").getAsString());
        delivery.addProperty("status", 0);
        store.insert("deliveries", delivery);
        DeliverRecModel deliverModel = new DeliverRecModel();
        deliverModel.id = delivery.get("id").getAsString();
        OneWebActivity resume = open(new Intent().putExtra("jumpUrl", "/company/companyDetals.html").putExtra("intoType", 2)
                .putExtra("DeliverRecModel", deliverModel));
        click(resume, R.id.downBtn);
        Backend.await(resume::isFinishing);
        assertEquals(1, delivery.get("status").getAsInt());
        // A second screen is needed because the first one finished after its action.
        OneWebActivity refuse = open(new Intent().putExtra("jumpUrl", "/company/companyDetals.html").putExtra("intoType", 2)
                .putExtra("DeliverRecModel", deliverModel));
        click(refuse, R.id.editbtn);
        Backend.await(refuse::isFinishing);
        assertEquals(3, delivery.get("status").getAsInt());
    }

    @Test
    public void attachmentIsCheckedUploadedAndListed() throws Exception {
        JsonObject seeker = Backend.login(0);
        // intoType 5 is the attachment upload page. Both files are created in the app cache before
        // the picker result is delivered.
        OneWebActivity web = open(new Intent().putExtra("jumpUrl", "/user/workUp.html").putExtra("intoType", 5));
        File picture = new File(web.getCacheDir(), "me.png");
        File resume = new File(web.getCacheDir(), "简历-张三.pdf");
        Files.write(picture.toPath(), new byte[]{1});
        Files.write(resume.toPath(), "%PDF".getBytes());
        click(web, R.id.topbar_right_tv);
        Intent pick = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker request is answered first with the picture, which the format check rejects
        // with a toast.
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals("您选择的文件格式不符合要求", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The same request intent is reused for the second answer, so the picker does not need to
        // be reopened.
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(resume)));
        // After the upload, the screen tells the page to refresh by calling javascript:refmsg().
        Backend.await(() -> "javascript:refmsg()".equals(loaded(web)));
        assertEquals("上传成功", Backend.alert());
        JsonObject attachment = store.where("fileRels", "applicantId", seeker.get("id").getAsString()).get(0).getAsJsonObject();
        assertEquals("简历-张三.pdf", attachment.get("fileName").getAsString());
        // The stored file type is the extension of the chosen name: "简历-张三.pdf" gives "pdf".
        assertEquals("pdf", attachment.get("fileType").getAsString());
    }

    @Test
    public void mallOverlayGetsTheUserAndResizes() throws Exception {
        Backend.login(0);
        // The mid extra opens the menu overlay WebView: mid "7" loads mallMagic.html?id=7.
        OneWebActivity web = open(new Intent().putExtra("jumpUrl", "/mall/mallHome.html").putExtra("mid", "7"));
        WebView overlay = web.menuWebView;
        assertEquals("https://webview.example/h5/html/mall/mallMagic.html?id=7", shadowOf(overlay).getLastLoadedUrl());
        // Finishing the overlay's page makes the screen hand the device and user data to it
        // through a javascript:deviceGet call.
        shadowOf(overlay).getWebViewClient().onPageFinished(overlay, overlay.getUrl());
        assertTrue(shadowOf(overlay).getLastLoadedUrl().startsWith("javascript:deviceGet("));
        // another site's page opens in the browser, away from the page bridge
        shadowOf(overlay).getWebViewClient().shouldOverrideUrlLoading(overlay, "https://other.example/pay");
        // The overlay's last URL is still the deviceGet call, which shows the foreign URL was not
        // loaded into the overlay.
        assertTrue(shadowOf(overlay).getLastLoadedUrl().startsWith("javascript:deviceGet("));
        assertEquals(BrowserActivity.class.getName(), next(web));

        // Width of the overlay's parent when it is fully shown. hideBg must make it narrower, and
        // showBg must restore exactly this width.
        int full = ((android.view.View) overlay.getParent()).getLayoutParams().width;
        page(web, "{key:'hideBg'}");
        assertTrue(((android.view.View) overlay.getParent()).getLayoutParams().width < full);
        page(web, "{key:'showBg'}");
        assertEquals(full, ((android.view.View) overlay.getParent()).getLayoutParams().width);
    }

    @Test
    public void shareIsBuiltFromTheServerAndRecordedWhenWechatConfirms() throws Exception {
        JsonObject recruiter = Backend.login(1);
        JsonObject recruit = recruit(recruiter, 1);
        String id = recruit.get("id").getAsString();
        // The bole_detail type with a share_id makes the header button open a share dialog for
        // that recruit.
        OneWebActivity web = open(new Intent().putExtra("type", "bole_detail").putExtra("share_id", id)
                .putExtra("jumpUrl", "/user/position.html?id=" + id));
        click(web, R.id.topbar_right_tv);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.share_title_tv);
        // The dialog title is filled from the server as name plus salary, built from the recruit
        // helper's fixed values.
        Backend.await(() -> "Java开发 10-15K".equals(title.getText().toString()));
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_friend_tv).performClick();
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());

        // A share is recorded only once the WeChat response arrives. The record's targetId is the
        // shared recruit's id.
        Backend.wechatReplies(new SendMessageToWX.Resp());
        Backend.await(() -> store.where("shareRecs", "targetId", id).size() == 1);
    }

    @Test
    public void goodsPageOpenedByAMessageSharesItsItem() throws Exception {
        Backend.login(0);
        OneWebActivity list = open(new Intent().putExtra("jumpUrl", "/user/positionList.html"));
        // A jumppage message of type shop starts another web screen. Its intent is opened directly
        // as a OneWebActivity.
        page(list, "{key:'jumppage', type:'shop', jumpurl:'goodsDetail?id=g7', title:'商品详情'}");
        OneWebActivity goods = open(shadowOf(list).getNextStartedActivity());
        // A shareInfo message opens the share dialog straight away. The image is served from the
        // test server's base URL.
        page(goods, "{key:'shareInfo', image:'" + System.getProperty("duke.baseUrl") + "files/nav_qlm.png', title:'水杯', price:'9'}");
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_friend_tv).performClick();
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        Backend.wechatReplies(new SendMessageToWX.Resp());
        // The record's targetId is "g7", the id in the goods page's jump URL.
        Backend.await(() -> store.where("shareRecs", "targetId", "g7").size() == 1);
    }
}
