/*
 * Fetches the current user's IM login for the message screen and forwards the outcome to the view.
 * loadImUser hands the request and an observer to addSubscription from BasePresenter. The observer
 * maps start, success, failure and completion onto the four View callbacks. detachView should run
 * when the screen goes away: it calls onUnsubscribe and then clears the view reference.
 */
package com.jaldevex.duke.ui.main.message;

import com.jaldevex.duke.base.BasePresenter;
import com.jaldevex.duke.model.BaseModel;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.network.BaseObserver;
import com.jaldevex.duke.utils.CheckNull;

import java.util.HashMap;

import javax.inject.Inject;

public class MessagePresenter extends BasePresenter implements MessageContract.Presenter {

    private MessageContract.View mView;

    @Inject
    public MessagePresenter(MessageContract.View view) {
        this.mView = view;
    }

    @Override
    public void loadImUser() {

        HashMap<String, String> params = new HashMap<>();

        addSubscription(apiService.loadImUser(params),
                new BaseObserver<BaseModel<UserModel>>() {
                    @Override
                    public void onStart() {
                        mView.getStart();
                    }

                    @Override
                    public void onSuccess(BaseModel<UserModel> model) {
                        // Only status "200" with data passing CheckNull.checkModel counts as
                        // success. Any other reply, for example status "500", is routed to
                        // onFailure with the server's status and message, so the view sees a
                        // single error path.
                        if ("200".equals(model.status) && CheckNull.checkModel(model.data)) {
                            mView.getImUser(model.data.hxUserName, model.data.hxPassword);
                        } else {
                            onFailure(model.status, model.message);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        mView.getDataFail(code, msg);
                    }

                    @Override
                    public void onComplete() {
                        mView.getComplete();
                    }

                }
        );
    }

    @Override
    public void detachView() {
        this.onUnsubscribe();
        this.mView = null;
    }
}
