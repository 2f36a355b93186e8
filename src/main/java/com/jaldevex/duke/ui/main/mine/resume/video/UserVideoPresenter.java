/*
 * Drives the resume video screen: loadData uploads a cover image, then the video file, then saves
 * both returned server paths, and each request starts only from the previous one's success
 * callback, while loadDelete sends a single delete request. Every request goes through
 * addSubscription with a BaseObserver whose start, complete and failure callbacks forward to the
 * shared mView, so the view sees a start and complete for each chained request. A non-"200" status
 * at any step, or an upload reply without a path, ends the chain through getDataFail.
 */
package com.jaldevex.duke.ui.main.mine.resume.video;

import com.jaldevex.duke.base.BasePresenter;
import com.jaldevex.duke.model.BaseModel;
import com.jaldevex.duke.model.UpLoadModel;
import com.jaldevex.duke.network.BaseObserver;
import com.jaldevex.duke.utils.CheckNull;
import com.jaldevex.duke.utils.StringUtils;
import com.jaldevex.duke.utils.Tools;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserVideoPresenter extends BasePresenter implements UserVideoContract.Presenter {
    private UserVideoContract.View mView;

    @Inject
    public UserVideoPresenter(UserVideoContract.View view) {
        this.mView = view;
    }

    @Override
    public void loadData(File imageFile, File videoFile) {
        loadPicture(imageFile, videoFile);
    }

    @Override
    public void loadDelete() {
        // The delete request carries an empty parameter map, and its success is reported through
        // getDeleteSuccess rather than getSuccess.
        Map<String, String> params = new HashMap<>();
        addSubscription(apiService.loadDeleteVideo(params), new BaseObserver<BaseModel<Object>>() {
            @Override
            public void onStart() {
                mView.getStart();
            }

            @Override
            public void onSuccess(BaseModel<Object> model) {
                // Status is compared as a string with the literal first, so a null status falls to
                // onFailure instead of throwing; a reply with status "500" becomes
                // getDataFail("500", message).
                if ("200".equals(model.status)) {
                    mView.getDeleteSuccess();
                    return;
                }
                onFailure(model.status, model.message);
            }

            @Override
            public void onFailure(String code, String msg) {
                mView.getDataFail(code, msg);
            }

            @Override
            public void onComplete() {
                mView.getComplete();
            }
        });
    }

    /**
     * 上传视频封面
     *
     * @param file
     */
    private void loadPicture(File file, File videoFile) {
        Map<String, String> params = new HashMap<>();
        // The cover goes up with module "resume"; imageFile must be non-null because getName() is
        // called before any request is made.
        params.put("module", "resume");
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse(Tools.guessMimeType("image/jpg")), file));
        addSubscription(apiService.loadImage(part, params), new BaseObserver<BaseModel<UpLoadModel>>() {
            @Override
            public void onStart() {
                mView.getStart();
            }

            @Override
            public void onSuccess(BaseModel<UpLoadModel> model) {
                if ("200".equals(model.status) && CheckNull.checkModel(model.data)) {
                    // The chain continues only when the upload reply has status "200", passes
                    // CheckNull.checkModel and carries a non-empty path; a "200" reply with an
                    // empty path still reaches getDataFail with code "200".
                    if (StringUtils.isNotEmpty(model.data.path))
                        loadVideo(model.data.path, videoFile);
                    else
                        onFailure(model.status, model.message);
                } else onFailure(model.status, model.message);
            }

            @Override
            public void onFailure(String code, String msg) {
                mView.getDataFail(code, msg);
            }

            @Override
            public void onComplete() {
                mView.getComplete();
            }
        });
    }

    /**
     * 上传视频
     */
    private void loadVideo(String image, File file) {
        Map<String, String> params = new HashMap<>();
        // The video goes up with module "video"; the path from the first upload rides along in the
        // image argument until both paths are known.
        params.put("module", "video");
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse(Tools.guessMimeType("video/mp4")), file));
        addSubscription(apiService.loadVideo(part, params), new BaseObserver<BaseModel<UpLoadModel>>() {
            @Override
            public void onStart() {
                mView.getStart();
            }

            @Override
            public void onSuccess(BaseModel<UpLoadModel> model) {
                if ("200".equals(model.status) && CheckNull.checkModel(model.data)) {
                    if (StringUtils.isNotEmpty(model.data.path))
                        loadUpdate(image, model.data.path);
                    else
                        onFailure(model.status, model.message);
                } else onFailure(model.status, model.message);

            }

            @Override
            public void onFailure(String code, String msg) {
                mView.getDataFail(code, msg);
            }

            @Override
            public void onComplete() {
                mView.getComplete();
            }
        });
    }

    /**
     * Final step: saves the two server paths under videoImage and video; only this request's
     * success calls getSuccess, so the view hears success once for the whole chain.
     */
    private void loadUpdate(String image, String video) {
        Map<String, String> params = new HashMap<>();
        params.put("videoImage", image);
        params.put("video", video);
        addSubscription(apiService.loadUpdateVideo(params), new BaseObserver<BaseModel<Object>>() {
            @Override
            public void onStart() {
                mView.getStart();
            }

            @Override
            public void onSuccess(BaseModel<Object> model) {
                if ("200".equals(model.status)) {
                    mView.getSuccess();
                    return;
                }
                onFailure(model.status, model.message);
            }

            @Override
            public void onFailure(String code, String msg) {
                mView.getDataFail(code, msg);
            }

            @Override
            public void onComplete() {
                mView.getComplete();
            }
        });
    }

    @Override
    public void detachView() {
        // Releases subscriptions through onUnsubscribe, then drops the view; every observer above
        // dereferences mView, so no request should be started after this call.
        onUnsubscribe();
        mView = null;
    }
}
