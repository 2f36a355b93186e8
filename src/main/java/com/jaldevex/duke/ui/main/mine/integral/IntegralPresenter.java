/*
 * Loads the user's point balance and the list of point records from the network service and passes
 * the results to the view. Each request goes through addSubscription with an observer whose start
 * and completion toggle the view's loading state. Any status other than "200" is routed to
 * onFailure. The page field carries paging state between loadList calls, and detachView
 * unsubscribes and drops the view.
 */
package com.jaldevex.duke.ui.main.mine.integral;

import com.jaldevex.duke.base.BasePresenter;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.BaseModel;
import com.jaldevex.duke.model.IntegralModel;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.network.BaseObserver;
import com.jaldevex.duke.utils.CheckNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class IntegralPresenter extends BasePresenter implements IntegralContract.Presenter {

    private IntegralContract.View mView;

    /**
     * The last page requested. A refresh resets it to 1, and each next-page request raises it by
     * one before sending.
     */
    private int page = 1;

    @Inject
    public IntegralPresenter(IntegralContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void loadIntegral() {
        addSubscription(apiService.loadUserInfo(new HashMap<String, String>()),
                new BaseObserver<BaseModel<UserModel>>() {
                    @Override
                    public void onStart() {
                        mView.getStart();
                    }

                    @Override
                    public void onSuccess(BaseModel<UserModel> baseModel) {
                        // The balance is shown only for status "200" with data that passes the
                        // check; anything else is reported as a failure with the server's status
                        // and message.
                        if ("200".equals(baseModel.status) && CheckNull.checkModel(baseModel.data)) {
                            UserModel model = baseModel.data;
                            UserManager manager = UserManager.getInstance();
                            // Copies the token already held by the user manager onto the returned
                            // user before it replaces the stored one, so the stored session token
                            // is kept.
                            model.token = manager.getToken();
                            manager.setUser(model);
                            mView.getIntegral(model.integral);
                        } else {
                            onFailure(baseModel.status, baseModel.message);
                        }
                    }

                    @Override
                    public void onFailure(String status, String msg) {
                        mView.getDataFail(status, msg);
                    }

                    @Override
                    public void onComplete() {
                        mView.getComplete();
                    }
                });
    }

    @Override
    public void loadList(final boolean isFresh) {
        Map<String, Integer> map = new HashMap<>();
        // Pages hold 10 records. A refresh sends only the size; a next page sends the
        // pre-incremented number, so page 1 becomes 2 and page=2 is sent.
        map.put("size", 10);
        if (isFresh) {
            page = 1;
        } else {
            map.put("page", ++page);
        }
        addSubscription(apiService.loadIntegralList(map),
                new BaseObserver<BaseModel<List<IntegralModel>>>() {
                    @Override
                    public void onStart() {
                        mView.getStart();
                    }

                    @Override
                    public void onSuccess(BaseModel<List<IntegralModel>> model) {
                        if ("200".equals(model.status)) {
                            // An empty page tells the view that there is no more.
                            mView.getList(model.data, isFresh);
                        } else {
                            onFailure(model.status, model.message);
                        }
                    }

                    @Override
                    public void onFailure(String status, String msg) {
                        // a failed next page is asked for again on the next scroll
                        if (!isFresh) {
                            // Example: if the request for page 3 fails, page drops back to 2, and
                            // the next scroll asks for 3 again.
                            page--;
                        }
                        mView.getDataFail(status, msg);
                    }

                    @Override
                    public void onComplete() {
                        mView.getComplete();
                    }
                });
    }

    @Override
    public void detachView() {
        // Ends this screen's subscriptions through the base class, then drops the view so the
        // presenter no longer refers to the activity.
        onUnsubscribe();
        mView = null;
    }
}
