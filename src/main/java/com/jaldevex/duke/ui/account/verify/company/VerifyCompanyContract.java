/*
 * Pairs the view callbacks the presenter drives during the state-change request with the two
 * presenter actions the activity calls.
 */
package com.jaldevex.duke.ui.account.verify.company;

public interface VerifyCompanyContract {
    interface View {
        void getStart();

        void getChangeSuccess();

        void getDataFail(String status, String msg);

        void getComplete();

    }

    interface Presenter {
        void loadChangeState();

        void detachView();
    }
}
