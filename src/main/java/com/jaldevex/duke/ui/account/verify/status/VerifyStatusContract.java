/*
 * Pairs the verify-status screen with its presenter: the presenter starts loads, and the view
 * hears each load's start, result and end.
 */
package com.jaldevex.duke.ui.account.verify.status;

public interface VerifyStatusContract {
    interface View {

        void getStart();

        void getStatusSuccess();

        void getChangeSuccess();

        /**
         * Receives a status code and message, for example the server's own values when a reply is
         * not "200".
         */
        void getDataFail(String status, String message);

        void getComplete();

    }

    interface Presenter {

        void loadStatus();

        void loadChangeState();

        void detachView();
    }
}
