/*
 * Pairs the video screen's View callbacks with the Presenter actions the screen calls: delete the
 * stored video, upload a cover image with a video file, and detach on teardown.
 */
package com.jaldevex.duke.ui.main.mine.resume.video;

import java.io.File;

public interface UserVideoContract {
    interface View {
        /**
         * 加载开始显示loading
         */
        void getStart();

        void getSuccess();

        void getDeleteSuccess();

        /**
         * 加载失败返回异常
         *
         * @param errorCode 异常code
         * @param errorMsg  异常msg
         */
        void getDataFail(String errorCode, String errorMsg);

        /**
         * 加载完继续关闭loading
         */
        void getComplete();
    }

    interface Presenter {

        void loadDelete();

        /**
         * The activity passes the saved cover frame and the compressed video.
         */
        void loadData(File imageFile, File videoFile);

        void detachView();
    }
}
