/*
 * Stand-in for the image selector library (not served here): it picks from what the system's
 * picker or camera returns, and answers under "result" as the library does (a list of paths from
 * the list, one path from the camera).
 */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISCameraActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class ISNav {
    private static final ISNav instance = new ISNav();
    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        return instance;
    }

    public void init(ImageLoader loader) {
        imageLoader = loader;
    }

    public void toListActivity(Object source, ISListConfig config, int requestCode) {
        Activity activity = (Activity) source;
        activity.startActivityForResult(new Intent(activity, ISListActivity.class)
                .putExtra("needCrop", config.needCrop)
                .putExtra("crop", new int[]{config.aspectX, config.aspectY, config.outputX, config.outputY}), requestCode);
    }

    public void toCameraActivity(Object source, ISCameraConfig config, int requestCode) {
        Activity activity = (Activity) source;
        activity.startActivityForResult(new Intent(activity, ISCameraActivity.class)
                .putExtra("needCrop", config.needCrop)
                .putExtra("crop", new int[]{config.aspectX, config.aspectY, config.outputX, config.outputY}), requestCode);
    }
}
