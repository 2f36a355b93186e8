/*
 * Drives the points, profile-editor and resume-video screens under Robolectric against the server
 * that Backend runs, and reads that server's Store to check what the screens sent. Each test logs
 * a user in with Backend.login, builds an activity, then alternates UI actions (clicks, typing,
 * scroll callbacks, faked activity results) with Backend.await polls, because replies come back
 * through callbacks rather than before the next line. The JsonObject that login returns is changed
 * before a screen loads and read after a save, so one object checks both the fetch and the upload.
 */
package com.jaldevex.duke.ui.main.mine;

import static com.jaldevex.duke.Backend.text;
import static com.jaldevex.duke.Backend.type;
import static com.jaldevex.duke.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldevex.duke.Backend;
import com.jaldevex.duke.R;
import com.jaldevex.duke.activity.OneWebActivity;
import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.ui.browser.BrowserActivity;
import com.jaldevex.duke.ui.main.mine.info.UserInfoActivity;
import com.jaldevex.duke.ui.main.mine.integral.IntegralActivity;
import com.jaldevex.duke.ui.main.mine.resume.video.UserVideoActivity;
import com.jaldevex.duke.ui.video.PlayVideoActivity;

import java.io.File;
import java.io.FileOutputStream;

import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * The server's in-memory data, read directly to find uploaded files and the resume rows that
     * the screens create.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = Backend.server().store;
        // Granted on the application itself before each test, so every activity built afterwards
        // sees camera and storage as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Counts data rows without footers, so an adapter count of 11 with one footer gives 10. The -1
     * when no adapter is set lets conditions such as rows(list) == 10 stay false until the adapter
     * arrives.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void pointsShowTheBalanceAndPageThroughTheHistory() throws Exception {
        Backend.login(1);
        // each share earns a point
        int[] shared = new int[1];
        // Twelve shares go through the app's own NetTools post, so the balance reaches 12 and the
        // history is two entries longer than the first page of 10.
        for (int i = 0; i < 12; i++) {
            NetTools.getInstance().postAsynHttp(RuntimeEnvironment.getApplication(), BaseUrl.getInstance().shareActivity,
                    java.util.Collections.singletonMap("activityId", "a1"), response -> shared[0]++);
        }
        // All twelve callbacks must be in before the screen opens, or its first load could see
        // fewer entries.
        Backend.await(() -> shared[0] == 12);
        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        ListView list = points.findViewById(R.id.list_view);
        Backend.await(() -> "12 积分".equals(text(points, R.id.score_tv)) && rows(list) == 10);
        // Read from ListView's private field so that the test can call the listener with chosen
        // positions instead of laying out and scrolling real rows.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        android.support.v4.widget.SwipeRefreshLayout refresh = points.findViewById(R.id.refresh_layout);
        // The first load must finish here, because the checks below read isRefreshing to tell
        // whether a page load started.
        Backend.await(() -> !refresh.isRefreshing());
        // a scroll near the top asks for no page
        scroll.onScroll(list, 0, 5, 11);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        assertFalse(refresh.isRefreshing());
        // First visible 3 plus 8 visible reaches the total of 11 (10 rows and the footer), so
        // going idle here asks for the next page.
        scroll.onScroll(list, 3, 8, 11);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Backend.await(() -> rows(list) == 12);
        Backend.await(() -> !refresh.isRefreshing());
        // A second idle at the end, with all 12 entries loaded, is expected to switch the footer
        // to the foot_end text rather than add rows.
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Backend.await(() -> getString(points, R.string.foot_end).equals(text(points, R.id.foot_tv)));
        // Still 12, so the extra idle did not append the last page twice.
        assertEquals(12, rows(list));

        // getNextStartedActivity removes each intent it returns, so the second check sees only the
        // start caused by the changeTickey click.
        click(points, R.id.topbar_right_tv);
        assertEquals(BrowserActivity.class.getName(), shadowOf(points).getNextStartedActivity().getComponent().getClassName());
        click(points, R.id.changeTickey);
        assertEquals(OneWebActivity.class.getName(), shadowOf(points).getNextStartedActivity().getComponent().getClassName());
    }

    private static String getString(Activity activity, int id) {
        return activity.getString(id);
    }

    @Test
    public void profileEditorUploadsTheCroppedAvatarPicksTheCityAndSaves() throws Exception {
        // External storage reads as mounted for the avatar flow, which writes picked and cropped
        // images to files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowContentResolver.registerProviderInternal("media", new Media());
        JsonObject user = Backend.login(1);
        // Set on the server's record before the editor is built, so seeing this nickname on screen
        // proves the editor loaded the profile from the server.
        user.addProperty("nickName", "老李");
        ActivityController<UserInfoActivity> editor = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UserInfoActivity info = editor.get();
        Backend.await(() -> "老李".equals(text(info, R.id.nickname_et)));

        click(info, R.id.avatar_layout);
        // The intent started by the first dialog item is kept and used for both gallery results
        // below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent gallery = shadowOf(info).getNextStartedActivity();
        // a picked row without a file path still goes on to the crop
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        assertEquals("com.android.camera.action.CROP", shadowOf(info).getNextStartedActivity().getAction());
        // A real 30x30 PNG on disk, whose file URI gives the editor a readable path for the second
        // pick.
        File picked = new File(info.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop request names its output file in EXTRA_OUTPUT; the test writes a 25x25 JPEG
        // there as the crop app would.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(25, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the screen is made again while the crop app is in front
        UserInfoActivity edit = editor.recreate().get();
        // The result carries no data, so the upload awaited next can only come from the output
        // path that the recreated editor still knows.
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Waits both for the cropped file to reach the Store and for sex_tv to become clickable
        // before the nickname is edited.
        Backend.await(() -> store.files.keySet().stream().anyMatch(k -> k.endsWith(cropped.getName()))
                && edit.findViewById(R.id.sex_tv).hasOnClickListeners());
        ((EditText) edit.findViewById(R.id.nickname_et)).setText("李总");

        click(edit, R.id.city_et);
        // Each click goes to the latest dialog, so a picker that opens the next level after each
        // choice is walked province, city, district with items 2, 1 and 0.
        for (int item : new int[]{2, 1, 0}) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        }
        assertEquals("广东省 深圳市 南山区", text(edit, R.id.city_et));
        click(edit, R.id.save_tv);
        // Saving while the email field is empty brings up a dialog with this reminder.
        assertEquals("您的邮箱还没有完善,这样会收不到简历哦", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg_tv)).getText().toString());
        ((EditText) edit.findViewById(R.id.email_et)).setText("li@duke.example.com");
        // After the email is filled in, the top-right action opens OneWebActivity, and by then the
        // server record holds the new nickname, the city and the avatar URL.
        click(edit, R.id.topbar_right_tv);
        Intent preview = Backend.started(edit);
        assertEquals(OneWebActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("李总", user.get("nickName").getAsString());
        // Only 深圳市, the middle part of the three-part text on screen, is stored as city.
        assertEquals("深圳市", user.get("city").getAsString());
        assertTrue(user.get("imageUrl").getAsString().endsWith(cropped.getName()));

        // A fresh editor shows the saved values, and the email has also reached the user held by
        // UserManager.
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Backend.await(() -> "李总".equals(text(again, R.id.nickname_et)));
        assertEquals("广东省 深圳市 南山区", text(again, R.id.city_et));
        assertEquals("li@duke.example.com", UserManager.getInstance().getUser().email);

        // Account 0 with no imageUrl checks that the editor still loads and that empty sex, age
        // and constellation rows show their hints.
        JsonObject plain = Backend.login(0);
        plain.remove("imageUrl");
        UserInfoActivity bare = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Backend.await(() -> plain.get("nickName").getAsString().equals(text(bare, R.id.nickname_et)));
        for (int row : new int[]{R.id.sex_tv, R.id.old_et, R.id.constellation_et}) {
            assertTrue(((TextView) bare.findViewById(row)).getHint().length() > 0);
        }
        // Typing through Backend.type, then saving, puts both the nickname and the email on the
        // server record.
        type(bare, R.id.nickname_et, "小张");
        type(bare, R.id.email_et, "zhang@duke.example.com");
        click(bare, R.id.save_tv);
        Backend.await(() -> "小张".equals(plain.get("nickName").getAsString()));
        assertEquals("zhang@duke.example.com", plain.get("email").getAsString());
    }

    /** The device's media store, as far as the crop step uses it. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // rows without the file path column, as with scoped storage
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
            // One row with id 9, matching the URI that the first gallery result sends.
            rows.addRow(new Object[]{9});
            return rows;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // An insert answers the given URI with /1 appended and stores nothing, so no later
            // query sees it.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public String getType(Uri uri) {
            // No types, deletes or updates are supported, so these give null and 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }


    @Test
    public void resumeVideoIsCompressedUploadedPlayedAndDeleted() throws Exception {
        JsonObject seeker = Backend.login(0);
        UserVideoActivity video = Robolectric.buildActivity(UserVideoActivity.class).setup().get();
        // The upload button stays hidden until a video has been chosen.
        assertFalse(video.findViewById(R.id.upload_tv).isShown());
        File clip = new File(video.getCacheDir(), "clip.mp4");
        // Makes a real 2-second 160x120 clip at 10 fps from ffmpeg's lavfi test source, so ffmpeg
        // must be on the PATH; its output is read fully so the process cannot block on a full
        // pipe.
        Process make = new ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10",
                "-pix_fmt", "yuv420p", clip.getPath()).redirectErrorStream(true).start();
        make.getInputStream().readAllBytes();
        assertEquals(0, make.waitFor());
        // ShadowMediaMetadataRetriever knows only what is registered for a DataSource; these
        // values match the clip: 2000 ms, 160x120, no rotation.
        DataSource source = DataSource.toDataSource(clip.getPath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "120");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        // the cover frame that Glide takes from the file at 1 s
        DataSource.setFileDescriptorTransform((fd, offset) -> clip.getPath());
        // Frame times are in microseconds, so 1000000 is the frame at 1 s.
        ShadowMediaMetadataRetriever.addFrame(source, 1000000, Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888));

        click(video, R.id.select_tv);
        // The request is taken from the for-result queue so that the picked clip can be sent back
        // to it.
        Intent chooser = shadowOf(video).getNextStartedActivityForResult().intent;
        shadowOf(video).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        File cover = new File(video.getExternalCacheDir(), "target.png");
        // The cover file appearing in the external cache means the frame was taken and written.
        Backend.await(cover::exists);
        // Tapping the cover plays the local clip, passing its path in url.
        click(video, R.id.image_iv);
        Intent play = shadowOf(video).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(clip.getPath(), play.getStringExtra("url"));

        click(video, R.id.upload_tv);
        Backend.await(video::isFinishing);
        // The screen finishes with result code 100 and a success toast once the upload is
        // accepted.
        assertEquals(100, shadowOf(video).getResultCode());
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The resume row of the seeker now holds a video URL ending in .mp4 and a cover URL ending
        // in target.png.
        JsonObject resume = store.where("resumes", "applicantId", seeker.get("id").getAsString()).get(0).getAsJsonObject();
        assertTrue(resume.get("video").getAsString().endsWith(".mp4"));
        assertTrue(resume.get("videoImage").getAsString().endsWith("target.png"));

        // Opened with the stored URLs as an existing video; the top-right action deletes it, and
        // the video field is removed from the same resume object read above.
        UserVideoActivity own = Robolectric.buildActivity(UserVideoActivity.class, new Intent()
                .putExtra("video_url", resume.get("video").getAsString()).putExtra("video_image", resume.get("videoImage").getAsString())).setup().get();
        click(own, R.id.topbar_right_tv);
        Backend.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(resume.has("video"));
    }
}
