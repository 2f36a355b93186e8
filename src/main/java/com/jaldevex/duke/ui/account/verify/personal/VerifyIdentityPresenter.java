/*
 * Sends identity-verification and account-type requests through the inherited apiService and turns
 * each reply into view calls. Each request goes through addSubscription with a BaseObserver whose
 * onStart and onComplete call getStart and getComplete around it. A reply counts as success only
 * when its status is the string "200". Any other status goes through the same onFailure used for
 * errors. detachView clears mView, so it belongs at the end of the view's life.
 */
package com.jaldevex.duke.ui.account.verify.personal;

import com.jaldevex.duke.base.BasePresenter;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.BaseModel;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.network.BaseObserver;
import com.jaldevex.duke.utils.CheckNull;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class VerifyIdentityPresenter extends BasePresenter implements VerifyIdentityContract.Presenter {
    private VerifyIdentityContract.View mView;

    @Inject
    public VerifyIdentityPresenter(VerifyIdentityContract.View view){
        mView = view;
    }

    /**
     * 实名认证
     */
    @Override
    public void loadVerify(String realName, String idCard) {
        // realName and idCard are the request field names; the values arrive already trimmed by
        // the activity.
        Map<String,String> map = new HashMap<>();
        map.put("realName",realName);
        map.put("idCard",idCard);
        addSubscription(apiService.loadVerifyId(map), new BaseObserver<BaseModel<UserModel>>() {
            @Override
            public void onStart() {
                mView.getStart();
            }

            @Override
            public void onSuccess(BaseModel<UserModel> userModelBaseModel) {
                // Success also needs CheckNull.checkModel to accept the data. A "200" reply whose
                // data is rejected is reported as a failure, with that reply's status and message.
                if("200".equals(userModelBaseModel.status)&& CheckNull.checkModel(userModelBaseModel.data)){
                    //沿用当前登录用户的 token
                    UserModel userModel = userModelBaseModel.data;
                    UserManager userManager = UserManager.getInstance();
                    userModel.token = userManager.getUser().token;
                    // The activity reads authStatus and related fields from UserManager in
                    // getSubmitSuccess, so storing the user has to come before the callback.
                    userManager.setUser(userModel);
                    mView.getSubmitSuccess();
                }else{
                    onFailure(userModelBaseModel.status, userModelBaseModel.message);
                }
            }

            @Override
            public void onFailure(String status, String message) {
                mView.getDataFail(status, message);
            }

            @Override
            public void onComplete() {
                mView.getComplete();
            }
        });
    }

    @Override
    public void loadChangeState() {
        Map<String,String> map = new HashMap<>();
        map.put("type","0");
        addSubscription(apiService.loadChangeState(map), new BaseObserver<BaseModel<Object>>() {
            @Override
            public void onStart() {
                mView.getStart();
            }

            @Override
            public void onSuccess(BaseModel<Object> objectBaseModel) {
                // Only type changes locally, to 0, which matches the value sent; refreshUser
                // receives the same user object that was read, not a new one.
                if("200".equals(objectBaseModel.status)){
                    UserManager userManager = UserManager.getInstance();
                    UserModel userModel = userManager.getUser();
                    userModel.type = 0;
                    userManager.refreshUser(userModel);
                    mView.getChangeSuccess();
                }else{
                    onFailure(objectBaseModel.status, objectBaseModel.message);
                }
            }

            @Override
            public void onFailure(String status, String message) {
                mView.getDataFail(status, message);
            }

            @Override
            public void onComplete() {
                mView.getComplete();
            }
        });
    }

    @Override
    public void detachView() {
        onUnsubscribe();
        mView = null;
    }
}
