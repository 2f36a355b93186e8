package com.jaldevex.duke.utils.video;

import android.content.Context;
import android.net.Uri;

import com.jaldevex.duke.tools.UriTofilePath;

public class GetPathFromUri {

    public static String getPath(Context context, Uri uri) {
        return UriTofilePath.getRealPathFromUri(context, uri);
    }

    /**
     * A new file name for a compressed video, from the current time.
     */
    public static String getVideoFileName() {
        return "/VID_" + System.currentTimeMillis() + ".mp4";
    }
}
