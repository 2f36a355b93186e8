/*
 * Pairs chat-screen view callbacks with presenter requests. loadData, loadImUser and loadResumeId
 * each report through getStart, getComplete and getDataFail, and deliver their results through
 * getData, getImUser and getResumeId respectively.
 */
package com.jaldevex.duke.ui.main.message.chat;

import com.jaldevex.duke.model.ImUserModel;

public interface ChatContract {

    interface View {

        void getStart();
        void getComplete();
        void getDataFail(String code, String msg);

        void getData(ImUserModel user, ImUserModel other);

        void getResumeId(String id);

        void getImUser(String userName, String password);
    }

    interface Presenter {

        void loadData(String id, String postId);

        void loadImUser();

        void loadResumeId(String id);

        void detachView();
    }

}
