package com.jaldevex.duke.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jaldevex.duke.utils.AvatarUtils;

public class UriTofilePath {

    /**
     * The file path behind a picked file's Uri.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        return AvatarUtils.handleImage(new Intent().setData(uri), context);
    }
}
