/*
 * Pairs the presenter's requests with the view callbacks it answers through: start, submit or
 * type-change success, completion and failure.
 */
package com.jaldevex.duke.ui.account.verify.personal;

public interface VerifyIdentityContract {
    interface Presenter{
        void loadVerify(String realName, String idCard);

        void loadChangeState();

        void detachView();
    }

    interface View{
        void getStart();

        void getSubmitSuccess();

        void getChangeSuccess();

        void getComplete();

        void getDataFail(String status,String message);
    }
}
