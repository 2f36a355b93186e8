/*
 * Stand-in for the Umeng push SDK (a push service, not to be had here): it keeps the device's
 * alias and reports success; no push arrives.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

public class PushAgent {
    private final SharedPreferences preferences;

    private PushAgent(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("push", Context.MODE_PRIVATE);
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        preferences.edit().putString(type, alias).apply();
        callBack.onMessage(true, "alias " + alias);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        preferences.edit().remove(type).apply();
        callBack.onMessage(true, "alias removed");
    }
}
