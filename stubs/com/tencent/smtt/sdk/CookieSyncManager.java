/*
 * Stand-in for Tencent X5 (tbssdk): its browser core and file reader load at run time from the
 * X5 core, which does not run on a JVM. The system WebView does the browsing here.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.CookieManager;

public class CookieSyncManager {
    private static final CookieSyncManager instance = new CookieSyncManager();

    public static CookieSyncManager createInstance(Context context) {
        return instance;
    }

    public static CookieSyncManager getInstance() {
        return instance;
    }

    /** Writes the cookies to storage. */
    public void sync() {
        CookieManager.getInstance().flush();
    }
}
