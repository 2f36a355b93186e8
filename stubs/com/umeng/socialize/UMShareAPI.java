/*
 * Stand-in for the Umeng share SDK (a share service, not to be had here); sharing goes through
 * the WeChat SDK, so nothing comes back here.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
