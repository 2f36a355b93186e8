/*
 * Pairs the main screen's view callbacks, which receive ads, update data, status, start and
 * completion events and failures, with the presenter's load requests and detachView.
 */
package com.jaldevex.duke.ui.main;

import com.jaldevex.duke.model.AdModel;
import com.jaldevex.duke.model.RemoteModel;

import java.util.List;

public interface MainContract {

    interface View {

        void getAd(List<AdModel> list);

        void getUpdateData(RemoteModel remoteModel);

        void getStatus();

        void getStart();

        void getComplete();

        void getDataFail(String errorCode, String error);
    }

    interface Presenter {

        void loadBoleAd();

        void loadQlmAd();

        void loadUpdate();

        void loadStatus();

        void detachView();
    }
}
