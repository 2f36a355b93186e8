package com.jaldevex.duke.utils.video;

public interface CompressListener {
    void onExecSuccess(String message);

    void onExecFail(String reason);

    /**
     * Each line ffmpeg prints while it works.
     */
    void onExecProgress(String message);
}
