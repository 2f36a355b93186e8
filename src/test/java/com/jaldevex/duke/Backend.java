package com.jaldevex.duke;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.jaldevex.duke.BaseWebActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.global.AppApplication;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.wxapi.WXEntryActivity;
import com.squareup.picasso.PicassoProvider;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The server stand-in, started once for all tests, and the waits the app's async work needs. */
public final class Backend {
    private static BackendServer server;
    private static final List<String> log = new CopyOnWriteArrayList<>();

    public static synchronized BackendServer server() throws Exception {
        // a new run of the app has no chat login cached yet, nor a chat session
        AppApplication.hxAccount = null;
        AppApplication.hxPassword = null;
        EMClient.getInstance().logout(true);
        // a click of the last test may have left ButterKnife's shared click guard closed
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // the app's manifest starts Picasso's provider; Robolectric leaves it to the test
        Robolectric.setupContentProvider(PicassoProvider.class, "com.jaldevex.duke.com.squareup.picasso");
        if (server == null) {
            server = new BackendServer(0).start();
            Logger.getLogger("backend").addHandler(new Handler() {
                @Override
                public void publish(LogRecord record) {
                    log.add(record.getMessage());
                }

                @Override
                public void flush() {
                }

                @Override
                public void close() {
                }
            });
            System.setProperty("duke.baseUrl", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /** A new user of the role on the server, logged in on the app as a login would. */
    public static JsonObject login(int type) throws Exception {
        JsonObject user = server().store.addUser("139" + (10000000 + server().store.users.size()), "secret1", type);
        UserModel model = new Gson().fromJson(user, UserModel.class);
        model.token = server().store.issueToken(user);
        Tools.saveUser(RuntimeEnvironment.getApplication(), model);
        Tools.saveToken(RuntimeEnvironment.getApplication(), model.token);
        UserManager.getInstance().refreshUser(model);
        return user;
    }

    /** The last code the server logged for the phone number or address. */
    public static String code(String to) {
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith("code for " + to + ": ")) {
                return log.get(i).substring(("code for " + to + ": ").length());
            }
        }
        throw new AssertionError("no code for " + to);
    }

    /** Taps the view as a user would, once the looper has run what was pending. */
    public static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.reset();
        activity.findViewById(id).performClick();
    }

    /** Waits for the activity to start another screen and returns its intent. */
    public static Intent started(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Plays the page: it sends a message through the bridge that initWebView registered. */
    public static void page(Activity activity, String json) {
        WebView webView = activity.findViewById(R.id.webView);
        ((BaseWebActivity.JsInterface) shadowOf(webView).getJavascriptInterface("AndroidJs")).jsCallJavaFunction(json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picture of the first row once its view, showing another picture, is bound to it again. */
    public static int recycledImage(ListView list, int id) {
        View row = list.getAdapter().getView(0, null, list);
        ((ImageView) row.findViewById(id)).setImageResource(R.mipmap.share);
        list.getAdapter().getView(0, row, list);
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Plays the WeChat app: its SDK sends the reply to the app's entry screen. */
    public static WXEntryActivity wechatReplies(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.jaldevex.duke";
        args.targetClassName = "com.jaldevex.duke.wxapi.WXEntryActivity";
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // the WeChat app marks its replies so
        Intent reply = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
    }

    /** The message of the alert shown last. */
    public static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
