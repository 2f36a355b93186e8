/*
 * Stand-in for Tencent X5 (tbssdk): its browser core and file reader load at run time from the
 * X5 core, which does not run on a JVM. The system WebView does the browsing here.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

/**
 * X5's document reader renders office files and PDFs in its core; this plain stand-in shows the
 * opened file's name and size.
 */
public class TbsReaderView extends FrameLayout {
    private final TextView fileTv;

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        fileTv = new TextView(context);
        fileTv.setGravity(Gravity.CENTER);
        addView(fileTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** True for the file types the reader opens. */
    public boolean preOpen(String fileType, boolean download) {
        return Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt").contains(fileType.toLowerCase());
    }

    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath"));
        fileTv.setText(file.getName() + "\n" + file.length() + " B");
    }

    public void onStop() {
    }
}
