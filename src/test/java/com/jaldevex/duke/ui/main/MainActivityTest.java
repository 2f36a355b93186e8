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
import com.jaldevex.duke.global.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
        Backend.await(() -> loggedOut.qlmIndexCarIv.getContentDescription() != null);
        assertEquals("春季招聘会", loggedOut.qlmIndexCarIv.getContentDescription());

        JsonObject recruiter = Backend.login(1);
        recruiter.addProperty("authStatus", 1);
        recruiter.addProperty("realName", "张三");
        final MainActivity bole = start();
        Backend.await(() -> bole.qlmIndexCarIv.getContentDescription() != null
                && UserManager.getInstance().getUser().authStatus == 1);
        assertEquals("发布职位送积分", bole.qlmIndexCarIv.getContentDescription());
        assertEquals("张三", UserManager.getInstance().getUser().realName);
    }

    @Test
    public void emptyOrMalformedAdListLeavesThePlaceholderAndSaysSo() throws Exception {
        JsonArray navs = seed.getAsJsonArray("applicantNav");
        try {
            seed.add("applicantNav", new JsonArray());
            final MainActivity empty = start();
            Backend.await(() -> ShadowToast.getLatestToast() != null);
            assertNull(empty.qlmIndexCarIv.getContentDescription());

            seed.addProperty("applicantNav", "not a list");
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
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        JsonObject config = seed.getAsJsonObject("appConfig");
        try {
            config.addProperty("version", "1.3.0");
            final MainActivity older = start();
            Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent download = shadowOf(older).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertTrue(download.getDataString().endsWith("/files/duke.apk"));
        } finally {
            config.addProperty("version", "1.2.9");
        }
    }

    @Test
    public void guideShowsOnTheFirstStartOnly() {
        MainActivity first = start();
        assertEquals(View.VISIBLE, first.cubeLayout.getVisibility());
        first.cubeLayout.performClick();
        assertEquals(View.GONE, first.cubeLayout.getVisibility());
        assertEquals(View.GONE, start().cubeLayout.getVisibility());
    }
}
