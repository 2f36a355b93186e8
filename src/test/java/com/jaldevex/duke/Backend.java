package com.jaldevex.duke;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.UserModel;

import java.util.function.BooleanSupplier;

/** The server stand-in, started once for all tests, and the waits the app's async work needs. */
public final class Backend {
    private static BackendServer server;

    public static synchronized BackendServer server() throws Exception {
        if (server == null) {
            server = new BackendServer(0).start();
            System.setProperty("duke.baseUrl", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /** A new user of the role on the server, logged in on the app as a login would. */
    public static JsonObject login(int type) throws Exception {
        JsonObject user = server().store.addUser("139" + (10000000 + server().store.users.size()), "secret1", type);
        UserModel model = new Gson().fromJson(user, UserModel.class);
        model.token = server().store.issueToken(user);
        UserManager.getInstance().refreshUser(model);
        return user;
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
