/*
 * Pairs the message screen's view callbacks with its presenter actions. The presenter reports
 * request start, completion, failure or fetched IM login through View.
 */
package com.jaldevex.duke.ui.main.message;

public interface MessageContract {

    interface View {

        void getStart();
        void getComplete();
        void getDataFail(String code, String msg);

        void getImUser(String userName, String password);
    }

    interface Presenter {

        void loadImUser();

        void detachView();
    }

}
