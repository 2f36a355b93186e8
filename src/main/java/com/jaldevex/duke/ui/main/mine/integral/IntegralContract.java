/*
 * Pairs the screen's callbacks with the requests it can make. The presenter loads the balance or a
 * list page and reports start, results, failure and completion through the view.
 */
package com.jaldevex.duke.ui.main.mine.integral;

import com.jaldevex.duke.model.IntegralModel;

import java.util.List;

public interface IntegralContract {

    interface View {

        void getStart();

        void getIntegral(int integral);

        void getList(List<IntegralModel> data, boolean isFresh);

        void getDataFail(String status, String msg);

        void getComplete();

    }

    interface Presenter {

        void loadIntegral();

        void loadList(boolean isFresh);

        void detachView();
    }
}
