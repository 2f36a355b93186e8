/*
 * Sends one state-change request and relays its lifecycle to the view: start, then success or
 * failure, then complete. On a "200" status it also sets the cached user's type to 0 and refreshes
 * it before telling the view, so later readers of UserManager see the new value. detachView
 * disposes subscriptions and drops the view.
 */
package com.jaldevex.duke.ui.account.verify.company;

import com.jaldevex.duke.base.BasePresenter;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.BaseModel;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.network.BaseObserver;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class VerifyCompanyPresenter extends BasePresenter implements VerifyCompanyContract.Presenter {

    private VerifyCompanyContract.View mView;

    @Inject
    public VerifyCompanyPresenter(VerifyCompanyContract.View view) {
        mView = view;
    }


    @Override
    public void loadChangeState() {
        Map<String, String> map = new HashMap<>();
        // The same value 0 is written to the local user on success, which keeps the cached user in
        // step with what was sent.
        map.put("type", "0");
        addSubscription(apiService.loadChangeState(map),
                new BaseObserver<BaseModel<Object>>() {
                    @Override
                    public void onStart() {
                        mView.getStart();
                    }

                    @Override
                    public void onSuccess(BaseModel<Object> model) {
                        if ("200".equals(model.status)) {
                            UserManager instance = UserManager.getInstance();
                            UserModel user = instance.getUser();
                            user.type = 0;
                            instance.refreshUser(user);
                            mView.getChangeSuccess();
                        } else {
                            // Any non-200 status is routed through onFailure, so the view receives
                            // server rejections through the same getDataFail path as other
                            // failures.
                            onFailure(model.status, model.message);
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

    /**
     * 防止内存泄漏
     */
    @Override
    public void detachView() {
        onUnsubscribe();
        this.mView = null;
    }

}
