package com.jaldevex.duke.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.UserModel;

/**
 * The older screens' helpers. The user and token are UserManager's, so both generations of screens
 * see the same login.
 */
public class Tools extends com.jaldevex.duke.utils.Tools {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("duke_tools", Context.MODE_PRIVATE);
    }

    public static UserModel getUser(Context context) {
        return UserManager.getInstance().getUser();
    }

    public static void saveUser(Context context, UserModel user) {
        UserManager.getInstance().setUser(user);
    }

    public static String getToken(Context context) {
        return UserManager.getInstance().getToken();
    }

    public static void saveToken(Context context, String token) {
        UserModel user = getUser(context);
        if (user != null) {
            user.token = token;
            saveUser(context, user);
        }
    }

    public static void showAlert3(Context context, String message) {
        new AlertDialog.Builder(context).setTitle("提示").setMessage(message).setPositiveButton("确定", null).show();
    }

    /**
     * True for null, "" and "null".
     */
    public static boolean objIsNullStr(Object obj) {
        return obj == null || "".equals(obj.toString()) || "null".equals(obj.toString());
    }

    public static String gethomeAd(Context context) {
        return prefs(context).getString("homeAd", null);
    }

    public static void savehomeAd(Context context, String ad) {
        prefs(context).edit().putString("homeAd", ad).apply();
    }

    public static int getAgreee(Context context) {
        return prefs(context).getInt("agree", 0);
    }

    public static void saveAgreee(Context context, int agree) {
        prefs(context).edit().putInt("agree", agree).apply();
    }

    /**
     * A screen taller than 1.97 times its width, as on full-screen phones.
     */
    public static boolean isAllScreenDevice(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        return longSide >= shortSide * 1.97f;
    }
}
