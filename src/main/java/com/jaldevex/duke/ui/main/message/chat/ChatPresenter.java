/*
 * Drives the chat screen's network requests: conversation details with a partner, the current
 * user's IM login, and an applicant's resume id. Each load method builds a parameter map and
 * passes the API call and an observer to addSubscription from BasePresenter. The observer turns
 * start, success, failure and completion into View callbacks, and failed status checks reuse
 * onFailure so the view sees one error path. detachView should run when the screen closes.
 */
package com.jaldevex.duke.ui.main.message.chat;

import com.jaldevex.duke.base.BasePresenter;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.BaseModel;
import com.jaldevex.duke.model.ImInfoModel;
import com.jaldevex.duke.model.ImUserModel;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.network.BaseObserver;
import com.jaldevex.duke.utils.CheckNull;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ChatPresenter extends BasePresenter implements ChatContract.Presenter {

    private ChatContract.View mView;

    @Inject
    public ChatPresenter(ChatContract.View view) {
        this.mView = view;
    }

    @Override
    public void loadData(final String id, String postId) {

        // user is final so the anonymous observer can read it. Its type decides both the request
        // fields and how the reply is arranged.
        final UserModel user = UserManager.getInstance().getUser();

        Map<String, String> params = new HashMap<>();
        if (user.type == 0) {
            params.put("recruiterId", id);
            params.put("applicantId", user.id);
            params.put("postId", postId);
        } else {
            params.put("recruiterId", user.id);
            params.put("applicantId", id);
        }

        addSubscription(apiService.loadImInfo(params),
                new BaseObserver<BaseModel<ImInfoModel>>() {
                    @Override
                    public void onStart() {
                        mView.getStart();
                    }

                    @Override
                    public void onSuccess(BaseModel<ImInfoModel> model) {
                        // Same success rule as the other loaders: only status "200" with data
                        // passing CheckNull.checkModel. Anything else goes to onFailure with the
                        // server's status and message.
                        if ("200".equals(model.status) && CheckNull.checkModel(model.data)) {
                            ImInfoModel im = model.data;
                            // Copies the post name onto the applicant and the company name onto
                            // the recruiter, so each ImUserModel passed to the view carries its
                            // own label.
                            ImUserModel applicantUser = im.applicantUser;
                            applicantUser.postName = im.postName;
                            ImUserModel recruiterUser = im.recruiterUser;
                            recruiterUser.companyName = im.companyName;

                            // getData takes the current user first and the partner second.
                            // Example: an applicant (type 0) with id "12" chatting to recruiter
                            // "34" gets applicantUser with userType "0" and userId "12", and
                            // recruiterUser with userId "34".
                            if (user.type == 0) {
                                applicantUser.userType = "0";
                                applicantUser.userId = user.id;
                                recruiterUser.userId = id;
                                mView.getData(applicantUser, recruiterUser);
                            } else {
                                recruiterUser.userType = "1";
                                recruiterUser.userId = user.id;
                                applicantUser.userId = id;
                                mView.getData(recruiterUser, applicantUser);
                            }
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
    public void loadResumeId(String id) {

        // Asks for the resume id of the applicant with the given id. The reply is parsed as
        // ImInfoModel, and only its resumeId reaches the view.
        Map<String, String> params = new HashMap<>();
        params.put("applicantId", id);

        addSubscription(apiService.loadResumeId(params),
                new BaseObserver<BaseModel<ImInfoModel>>() {
                    @Override
                    public void onStart() {
                        mView.getStart();
                    }

                    @Override
                    public void onSuccess(BaseModel<ImInfoModel> model) {
                        if ("200".equals(model.status) && CheckNull.checkModel(model.data)) {
                            mView.getResumeId(model.data.resumeId);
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
        // Calls onUnsubscribe before clearing mView. Every observer above dereferences mView, so
        // no load method should be called after detaching.
        this.onUnsubscribe();
        this.mView = null;
    }
}
