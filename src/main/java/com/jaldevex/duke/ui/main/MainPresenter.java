/*
 * Drives the main screen's network requests and hands each result to the injected view. Each load
 * method builds a parameter map, wraps an observer around it, and passes both to addSubscription
 * from BasePresenter. Three of the observers report start, failure and completion to the view. A
 * response counts as success only when its status is "200" and CheckNull accepts its data;
 * anything else goes down the same path as a network failure. loadStatus also writes the
 * verification fields into the user held by UserManager, and loadUpdate runs silently. detachView
 * ends the subscriptions and drops the view.
 */
package com.jaldevex.duke.ui.main;

import com.jaldevex.duke.base.BasePresenter;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.AdModel;
import com.jaldevex.duke.model.BaseModel;
import com.jaldevex.duke.model.RemoteModel;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.model.UserStatusModel;
import com.jaldevex.duke.network.BaseObserver;
import com.jaldevex.duke.utils.CheckNull;
import com.jaldevex.duke.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MainPresenter extends BasePresenter implements MainContract.Presenter {
    /**
     * Assigned by the injected constructor and cleared in detachView; every observer reads this
     * field when it fires, not a copy taken at request time.
     */
    private MainContract.View mView;

    /**
     * Only the view comes through the constructor; apiService, the disposable container and the
     * schedulers are set on the base class after construction, so they are not usable inside this
     * constructor.
     */
    @Inject
    public MainPresenter(MainContract.View view) {
        this.mView = view;
    }

    @Override
    public void loadQlmAd() {
        Map<String, String> params = new HashMap<>();
        BaseObserver<BaseModel<List<AdModel>>> observer = new BaseObserver<BaseModel<List<AdModel>>>() {
            @Override
            public void onStart() {
                mView.getStart();
            }

            @Override
            public void onFailure(String status, String message) {
                mView.getDataFail(status, message);
            }

            @Override
            public void onSuccess(BaseModel<List<AdModel>> baseModel) {
                // Example: status "200" with a list CheckNull rejects falls to onFailure with the
                // server's own status and message, so the view gets getDataFail instead of getAd.
                if ("200".equals(baseModel.status) && CheckNull.checkList(baseModel.data)) {
                    mView.getAd(baseModel.data);
                } else {
                    onFailure(baseModel.status, baseModel.message);
                }
            }

            @Override
            public void onComplete() {
                mView.getComplete();
            }
        };
        // The request is tied to the observer and tracked by the base class here, which is what
        // lets detachView cancel it later.
        addSubscription(apiService.loadQlmAd(params), observer);
    }

    @Override
    public void loadBoleAd() {
        Map<String, String> params = new HashMap<>();
        BaseObserver<BaseModel<List<AdModel>>> observer = new BaseObserver<BaseModel<List<AdModel>>>() {
            @Override
            public void onStart() {
                mView.getStart();
            }

            @Override
            public void onFailure(String status, String message) {
                mView.getDataFail(status, message);
            }

            @Override
            public void onSuccess(BaseModel<List<AdModel>> baseModel) {
                if ("200".equals(baseModel.status) && CheckNull.checkList(baseModel.data)) {
                    mView.getAd(baseModel.data);
                } else {
                    onFailure(baseModel.status, baseModel.message);
                }
            }

            @Override
            public void onComplete() {
                mView.getComplete();
            }
        };
        addSubscription(apiService.loadBoleAd(params), observer);
    }

    @Override
    public void loadStatus() {
        Map<String, String> params = new HashMap<>();
        BaseObserver<BaseModel<UserStatusModel>> observer = new BaseObserver<BaseModel<UserStatusModel>>() {

            @Override
            public void onStart() {
                mView.getStart();
            }

            @Override
            public void onFailure(String status, String message) {
                mView.getDataFail(status, message);
            }

            @Override
            public void onSuccess(BaseModel<UserStatusModel> baseModel) {
                // The status fields are copied onto the existing cached user and stored back
                // before getStatus fires, so the view can read the new values from UserManager in
                // that callback.
                if ("200".equals(baseModel.status) && CheckNull.checkModel(baseModel.data)) {
                    UserStatusModel statusModel = baseModel.data;
                    UserManager manager = UserManager.getInstance();
                    UserModel model = manager.getUser();
                    model.authStatus = statusModel.authStatus;
                    model.authTime = statusModel.authTime;
                    model.authFailReason = statusModel.authFailReason;
                    model.companyStatus = statusModel.companyStatus;
                    model.submitReviewTime = statusModel.submitReviewTime;
                    model.reviewTime = statusModel.reviewTime;
                    model.reviewFailReason = statusModel.reviewFailReason;
                    model.companyName = statusModel.companyName;
                    model.realName = statusModel.realName;
                    manager.setUser(model);
                    mView.getStatus();
                } else {
                    onFailure(baseModel.status, baseModel.message);
                }
            }

            @Override
            public void onComplete() {
                mView.getComplete();
            }
        };
        addSubscription(apiService.loadVerifyStatus(params), observer);
    }

    @Override
    public void loadUpdate() {
        Map<String, String> params = new HashMap<>();
        // The only request here that sends a parameter.
        params.put("type", "android");
        BaseObserver<BaseModel<RemoteModel>> observer = new BaseObserver<BaseModel<RemoteModel>>() {

            // Start, failure and completion do nothing, so the update check never shows progress
            // or an error.
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String status, String message) {

            }

            @Override
            public void onSuccess(BaseModel<RemoteModel> baseModel) {
                if ("200".equals(baseModel.status) && CheckNull.checkModel(baseModel.data)) {
                    RemoteModel remoteModel = baseModel.data;
                    if (!CheckNull.checkModel(remoteModel)) {
                        return;
                    }
                    String version = remoteModel.version;
                    if (StringUtils.isEmpty(version)) {
                        return;
                    }
                    // Dots are stripped before comparing: "1.3.0" becomes 130, which is above 129,
                    // so getUpdateData fires; "1.2.9" becomes 129 and nothing happens.
                    int remoteVersion = Integer.parseInt(version.replace(".", ""));
                    // local version, digits only
                    if (129 < remoteVersion) {
                        mView.getUpdateData(remoteModel);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        };
        addSubscription(apiService.postVersion(params), observer);
    }

    @Override
    public void detachView() {
        // Subscriptions are ended before the view is cleared, so pending responses are stopped
        // while the view reference still exists.
        onUnsubscribe();
        this.mView = null;
    }
}
