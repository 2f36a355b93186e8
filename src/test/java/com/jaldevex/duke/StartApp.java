/*
 * Starts a local BackendServer, launches MainActivity under Robolectric and lets it run for three
 * seconds. It then walks the window's views to print their texts and described images, and draws
 * the window into a PNG. main runs the test through JUnit, so the whole thing can start as a
 * program.
 */
package com.jaldevex.duke;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;

import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.ui.main.MainActivity;

import java.io.FileOutputStream;
import java.net.URI;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program: the server stand-in on the port of base_url, then MainActivity under
 * Robolectric. Prints what the first screen shows and writes it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        // The exit code is 0 when the test passed and 1 otherwise.
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The port comes from BASE_URL, so the app's requests reach this server.
        BackendServer server = new BackendServer(URI.create(BaseUrl.getInstance().BASE_URL).getPort()).start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 3000;
        // Idles the main looper every 20ms for three seconds, so callbacks queued by background
        // network work can run and the screen can fill in.
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        // NATIVE graphics mode lets draw put real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/main-screen.png");
        server.stop();
    }

    private static void print(View view) {
        // An invisible view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field with a hint prints the hint in brackets; buttons and edit texts print
            // too, since they are TextViews.
            if (text.length() > 0 || text.getHint() != null) {
                System.out.println("text: " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
            }
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            System.out.println("image: " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
