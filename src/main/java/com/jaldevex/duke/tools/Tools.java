/*
 * Stores the user, token, home ad and agreement flag in one private SharedPreferences file, and
 * adds UI and screen-shape helpers on top of the inherited utils Tools. Writes use apply, so they
 * reach disk asynchronously while a read right after already sees the new value in memory.
 */
package com.jaldevex.duke.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.jaldevex.duke.model.UserModel;

/**
 * The older screens' helpers. They keep their own copy of the user and the token; the screens
 * that log in or out write both this copy and UserManager's.
 */
public class Tools extends com.jaldevex.duke.utils.Tools {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("duke_tools", Context.MODE_PRIVATE);
    }

    public static UserModel getUser(Context context) {
        String json = prefs(context).getString("user", null);
        // The user is kept as Gson JSON; when no entry is stored this returns null, and saving a
        // null user through saveUser removes the key.
        return json == null ? null : new Gson().fromJson(json, UserModel.class);
    }

    public static void saveUser(Context context, UserModel user) {
        prefs(context).edit().putString("user", user == null ? null : new Gson().toJson(user)).apply();
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString("token", token).apply();
    }

    public static void showAlert3(Context context, String message) {
        new AlertDialog.Builder(context).setTitle("提示").setMessage(message).setPositiveButton("确定", null).show();
    }

    /**
     * True for null, "" and "null".
     */
    public static boolean objIsNullStr(Object obj) {
        // Uses toString, so a non-String object also counts as empty when it prints as "" or
        // "null".
        return obj == null || "".equals(obj.toString()) || "null".equals(obj.toString());
    }

    public static String gethomeAd(Context context) {
        return prefs(context).getString("homeAd", null);
    }

    public static void savehomeAd(Context context, String ad) {
        prefs(context).edit().putString("homeAd", ad).apply();
    }

    public static int getAgree(Context context) {
        // Returns 0 until saveAgree has stored a value.
        return prefs(context).getInt("agree", 0);
    }

    public static void saveAgree(Context context, int agree) {
        prefs(context).edit().putInt("agree", agree).apply();
    }

    /**
     * A screen taller than 1.97 times its width, as on full-screen phones.
     */
    public static boolean isAllScreenDevice(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        // E.g. 1080x2160 gives 2160 >= 1080 * 1.97 = 2127.6, so true, while 1080x1920 gives 1920 <
        // 2127.6, so false; taking the max and min gives the same answer in portrait and
        // landscape.
        return longSide >= shortSide * 1.97f;
    }
}
