/*
 * Pairs the callbacks a position list screen receives with the requests its presenter accepts;
 * getStart, getList or getDataFail, and getComplete match the stages of one load.
 */
package com.jaldevex.duke.ui.main.mine.position.view;

import com.jaldevex.duke.model.RecruitModel;

import java.util.List;

public interface PositionListContract {
    interface View {

        void getStart();

        void getList(List<RecruitModel> list, boolean isRefresh);

        void getDataFail(String code, String message);

        void getComplete();

    }

    interface Presenter {
        void loadData(String status, boolean isRefresh);

        void detachView();
    }
}
