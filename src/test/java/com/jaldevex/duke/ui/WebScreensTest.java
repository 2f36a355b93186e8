/*
 * Checks the web-view screens and the video player under Robolectric against the in-process
 * backend. setUp starts the server, reads its base URL from the duke.baseUrl system property and
 * grants network and storage permissions. The tests cover the browser's page-error handling and
 * file download, video playback, the URLs the resume and order screens load, and the reload that
 * follows a page's video request.
 */
package com.jaldevex.duke.ui;

import static com.jaldevex.duke.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.jaldevex.duke.Backend;
import com.jaldevex.duke.R;
import com.jaldevex.duke.activity.qlm.QlmMineIndexActivity;
import com.jaldevex.duke.activity.qlm.QlmOrderActivity;
import com.jaldevex.duke.activity.qlm.QlmResumeActivity;
import com.jaldevex.duke.ui.browser.BrowserActivity;
import com.jaldevex.duke.ui.main.mine.resume.UserResumeActivity;
import com.jaldevex.duke.ui.video.PlayVideoActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    private String base;

    @Before
    public void setUp() throws Exception {
        Backend.server();
        base = System.getProperty("duke.baseUrl");
        // The storage permissions let the download test write its copy to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void browserShowsAPageOrDownloadsTheFileIntoTheReader() throws Exception {
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class,
                new Intent().putExtra("title", "积分说明").putExtra("url", base + "files/nav_qlm.png")).setup().get();
        // The browser holds the SDK WebView, whose first child is a platform WebView; that child's
        // client is taken from its shadow to fire page events by hand.
        com.tencent.smtt.sdk.WebView webView = page.findViewById(R.id.webview);
        assertEquals(base + "files/nav_qlm.png", webView.getUrl());
        assertTrue(page.findViewById(R.id.topbar_title_tv).isShown());
        assertEquals("积分说明", text(page, R.id.topbar_title_tv));
        assertTrue(page.findViewById(R.id.topbar_left_iv).isShown());
        // a failed page hides the view until the next page loads
        WebView system = (WebView) webView.getChildAt(0);
        android.webkit.WebViewClient client = shadowOf(system).getWebViewClient();
        // An error followed by the finish of that page hides the wrapper. A later start and finish
        // show it again, so visibility follows the outcome of the last page.
        client.onReceivedError(system, -2, "down", base + "gone");
        client.onPageFinished(system, base + "gone");
        assertEquals(android.view.View.GONE, webView.getVisibility());
        client.onPageStarted(system, base + "back", null);
        client.onPageFinished(system, base + "back");
        assertEquals(android.view.View.VISIBLE, webView.getVisibility());

        // The file goes into the server's file map before the screen is built, so the download
        // finds it.
        Backend.server().store.files.put("docs/guide.pdf", "%PDF-1.4".getBytes());
        BrowserActivity download = Robolectric.buildActivity(BrowserActivity.class, new Intent().putExtra("title", "附件预览")
                .putExtra("download", true).putExtra("url", base + "files/docs/guide.pdf")).setup().get();
        File saved = new File(Environment.getExternalStorageDirectory(), "duke/guide.pdf");
        RelativeLayout root = download.findViewById(R.id.root_layout);
        // Waits for root_layout to reach three children, then expects the copy under duke/ to be 8
        // bytes long, the length of "%PDF-1.4".
        Backend.await(() -> root.getChildCount() == 3);
        assertEquals(8, saved.length());
    }

    @Test
    public void videoPlaysItsUrl() {
        PlayVideoActivity play = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1/v.mp4")).setup().get();
        VideoView video = play.findViewById(R.id.video_view);
        // The URL extra reaches the VideoView unchanged, and playback has started without any user
        // action.
        assertEquals("http://127.0.0.1/v.mp4", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
    }

    /**
     * Reads the last URL loaded into the activity's R.id.webView through its shadow.
     */
    private static String loaded(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void resumeScreensLoadTheirPagesAndReloadAfterTheVideo() throws Exception {
        Backend.login(0);
        UserResumeActivity resume = Robolectric.buildActivity(UserResumeActivity.class).setup().get();
        // Three resume screens load the same editInfo.html page, while the order screen appends
        // its status extra as a query parameter.
        assertTrue(loaded(resume).endsWith("/user/editInfo.html"));
        assertTrue(loaded(Robolectric.buildActivity(QlmMineIndexActivity.class).setup().get()).endsWith("/user/editInfo.html"));
        assertTrue(loaded(Robolectric.buildActivity(QlmResumeActivity.class).setup().get()).endsWith("/user/editInfo.html"));
        QlmOrderActivity orders = Robolectric.buildActivity(QlmOrderActivity.class, new Intent().putExtra("status", "1")).setup().get();
        assertTrue(loaded(orders).endsWith("orderList?status=1"));

        WebView webView = resume.findViewById(R.id.webView);
        // Reloads are counted before the page message, so the assertion sees only the reload
        // caused by the video result.
        int reloads = shadowOf(webView).getReloadInvocations();
        // The page message with key 'video' makes the screen start an activity for result.
        // Returning RESULT_OK to it causes exactly one reload.
        Backend.page(resume, "{key:'video', videourl:'', videoimg:'', videoStatus:'0', videoText:''}");
        shadowOf(resume).receiveResult(shadowOf(resume).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals(reloads + 1, shadowOf(webView).getReloadInvocations());
    }
}
