/*
 * Robolectric tests for the home screen run against the Backend fake server. They cover the banner
 * ad for each role, empty or malformed ad data, the update offer and the buttons for each role.
 * They also cover the guide overlay shown on first start. Several tests edit the store's shared
 * seed JSON to change what the server returns, and they put the old value back in a finally block
 * so later tests see the default data.
 */
package com.jaldevex.duke.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaldevex.duke.Backend;
import com.jaldevex.duke.activity.bole.BoleMineActivity;
import com.jaldevex.duke.activity.bole.BoleRencaiActivity;
import com.jaldevex.duke.activity.bole.BoleSearchActivity;
import com.jaldevex.duke.activity.qlm.QlmSearchActivity;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.ui.account.registered.RegisterActivity;
import com.jaldevex.duke.ui.main.message.MessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The store's seed object, which the fake server's replies are built from; changes to it are
     * visible to the next screen started.
     */
    private JsonObject seed;

    @Before
    public void setUp() throws Exception {
        seed = Backend.server().store.seed;
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void bannerShowsTheNavAdOfEachRole() throws Exception {
        final MainActivity loggedOut = start();
        // The banner's content description is set only once the ad loads, so a non-null value
        // marks the load as done.
        Backend.await(() -> loggedOut.qlmIndexCarIv.getContentDescription() != null);
        assertEquals("春季招聘会", loggedOut.qlmIndexCarIv.getContentDescription());
        assertEquals("https://webview.example/h5/html/circle/circleHome.html",
                clicked(loggedOut, loggedOut.qlmIndexCarIv).getStringExtra("jumpUrl"));

        JsonObject recruiter = Backend.login(1);
        recruiter.addProperty("authStatus", 1);
        recruiter.addProperty("realName", "张三");
        final MainActivity bole = start();
        // Waiting on authStatus as well shows that home refreshed the session user from the server
        // record changed above.
        Backend.await(() -> bole.qlmIndexCarIv.getContentDescription() != null
                && UserManager.getInstance().getUser().authStatus == 1);
        assertEquals("发布职位送积分", bole.qlmIndexCarIv.getContentDescription());
        assertEquals("张三", UserManager.getInstance().getUser().realName);
    }

    @Test
    public void emptyOrMalformedAdListLeavesThePlaceholderAndSaysSo() throws Exception {
        // The original ad list is kept so the finally block can restore it even if an assertion
        // fails.
        JsonArray navs = seed.getAsJsonArray("applicantNav");
        try {
            seed.add("applicantNav", new JsonArray());
            final MainActivity empty = start();
            Backend.await(() -> ShadowToast.getLatestToast() != null);
            assertNull(empty.qlmIndexCarIv.getContentDescription());

            // A string in place of the list is the malformed case; like the empty list, it should
            // end in a toast and no banner.
            seed.addProperty("applicantNav", "not a list");
            // Resets the toasts so the next wait needs a new toast and not the one left from the
            // empty case.
            ShadowToast.reset();
            final MainActivity malformed = start();
            Backend.await(() -> ShadowToast.getLatestToast() != null);
            assertNull(malformed.qlmIndexCarIv.getContentDescription());
        } finally {
            seed.add("applicantNav", navs);
        }
    }

    @Test
    public void newerServerVersionOffersTheUpdate() throws Exception {
        final MainActivity same = start();
        Backend.await(() -> same.qlmIndexCarIv.getContentDescription() != null);
        // With the seed's own version, no update dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        JsonObject config = seed.getAsJsonObject("appConfig");
        try {
            config.addProperty("version", "1.3.0");
            final MainActivity older = start();
            Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs pending main-looper work so the button's handler has started the download
            // before the intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent download = shadowOf(older).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            // The update is offered as a VIEW intent on a URL ending in the apk path.
            assertTrue(download.getDataString().endsWith("/files/duke.apk"));
        } finally {
            config.addProperty("version", "1.2.9");
        }
    }

    @Test
    public void buttonsOpenTheScreensOfTheRole() throws Exception {
        MainActivity loggedOut = start();
        // Logged out, both the profile and message buttons send the user to register.
        assertEquals(RegisterActivity.class.getName(), clicked(loggedOut, loggedOut.qlmIndexMineIb).getComponent().getClassName());
        assertEquals(RegisterActivity.class.getName(), clicked(loggedOut, loggedOut.qlmIndexMsgIb).getComponent().getClassName());
        assertEquals("/user/positionList.html", clicked(loggedOut, loggedOut.qlmIndexJobIv).getStringExtra("jumpUrl"));
        loggedOut.searchEt.setText("java");
        Intent search = clicked(loggedOut, loggedOut.qlmIndexSearchLl);
        assertEquals(QlmSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("java", search.getStringExtra("search"));

        // Giving the recruiter a company name leads each button to a recruiter screen instead of
        // to registration.
        Backend.login(1).addProperty("companyName", "渡客科技");
        MainActivity bole = start();
        assertEquals(BoleMineActivity.class.getName(), clicked(bole, bole.qlmIndexMineIb).getComponent().getClassName());
        assertEquals(MessageActivity.class.getName(), clicked(bole, bole.qlmIndexMsgIb).getComponent().getClassName());
        assertEquals(BoleRencaiActivity.class.getName(), clicked(bole, bole.qlmIndexJobIv).getComponent().getClassName());
        assertEquals(BoleSearchActivity.class.getName(), clicked(bole, bole.qlmIndexSearchLl).getComponent().getClassName());
    }

    private static Intent clicked(MainActivity activity, View view) {
        // Earlier intents are cleared so the one returned is known to come from this click.
        shadowOf(activity).clearNextStartedActivities();
        // the binding's click debouncer lets the next click through once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void guideShowsOnTheFirstStartOnly() {
        MainActivity first = start();
        // The guide shows on the first start, hides when clicked, and stays hidden on the next
        // start, so its state outlives one activity instance.
        assertEquals(View.VISIBLE, first.cubeLayout.getVisibility());
        first.cubeLayout.performClick();
        assertEquals(View.GONE, first.cubeLayout.getVisibility());
        assertEquals(View.GONE, start().cubeLayout.getVisibility());
    }
}
