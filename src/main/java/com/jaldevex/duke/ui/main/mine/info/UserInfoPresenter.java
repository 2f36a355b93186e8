/*
 * Drives the profile editor screen. loadInfo fetches the profile and pushes each field to the
 * view. loadImage uploads a chosen avatar file and shows the returned path. loadSave sends the
 * edited fields and, on success, copies them into the user held by UserManager. Every request goes
 * through BasePresenter's addSubscription with the inner Observer. The callbacks use mView without
 * a null check, so they depend on finishing before detachView clears it.
 */
package com.jaldevex.duke.ui.main.mine.info;

import com.jaldevex.duke.base.BasePresenter;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.BaseModel;
import com.jaldevex.duke.model.UpLoadModel;
import com.jaldevex.duke.model.UserModel;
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

/**
 * Loads the profile, uploads a new avatar and saves the edited fields.
 */
public class UserInfoPresenter extends BasePresenter implements UserInfoContract.Presenter {
    /**
     * Set once by the constructor from the injected view and cleared by detachView.
     */
    private UserInfoContract.View mView;

    @Inject
    public UserInfoPresenter(UserInfoContract.View view) {
        this.mView = view;
    }

    @Override
    public void loadInfo() {
        // The profile request takes no parameters, so it is sent an empty map.
        addSubscription(apiService.loadUserInfo(new HashMap<String, String>()), new Observer<UserModel>() {
            @Override
            public void onSuccess(BaseModel<UserModel> model) {
                // The reply needs both status "200" and non-null data; otherwise its status and
                // message go to onFailure.
                if ("200".equals(model.status) && CheckNull.checkModel(model.data)) {
                    UserModel user = model.data;
                    // Sex, age and constellation come from the identity verification.
                    boolean verified = user.authStatus == 1;
                    // a user without an avatar keeps the default one, and the save sends it empty
                    if (StringUtils.isNotEmpty(user.imageUrl)) mView.getAvatar(user.imageUrl);
                    mView.getNickname(user.nickName);
                    // Maps the sex code to display text: null or empty gives "", "1" gives "男",
                    // and any other value, such as "2" or "0", gives "女".
                    mView.getSex(StringUtils.isEmpty(user.sex) ? "" : "1".equals(user.sex) ? "男" : "女", verified);
                    mView.getOld(user.age, verified);
                    mView.getConstellation(user.constellation, verified);
                    // Without a province only the city is shown. With a province, the three parts
                    // are joined by single spaces, e.g. "A", "B", "C" gives "A B C".
                    mView.getCity(StringUtils.isEmpty(user.province) ? user.city : user.province + " " + user.city + " " + user.district);
                    mView.getCompany(user.companyName);
                    mView.getPost(user.companyJob);
                    mView.getEmail(user.email);
                } else {
                    onFailure(model.status, model.message);
                }
            }
        });
    }

    @Override
    public void loadSave(final String imageUrl, final String nickname, final String province, final String city,
                         final String district, final String company, final String post, final String email) {
        // All eight keys are put whatever their values. How empty or null values travel is up to
        // apiService.loadUpdateUserInfo.
        Map<String, String> params = new HashMap<>();
        params.put("imageUrl", imageUrl);
        params.put("nickName", nickname);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("companyName", company);
        params.put("companyJob", post);
        params.put("email", email);
        addSubscription(apiService.loadUpdateUserInfo(params), new Observer<Object>() {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                if ("200".equals(model.status)) {
                    // The stored user follows what was saved; empty values were not sent.
                    UserManager manager = UserManager.getInstance();
                    UserModel user = manager.getUser();
                    // Only non-empty values overwrite the stored user, so a field cleared in the
                    // form keeps its old stored value.
                    if (StringUtils.isNotEmpty(imageUrl)) user.imageUrl = imageUrl;
                    if (StringUtils.isNotEmpty(nickname)) user.nickName = nickname;
                    // The location is updated as one unit, keyed on city. A non-empty city also
                    // replaces province and district, even when those are empty.
                    if (StringUtils.isNotEmpty(city)) {
                        user.province = province;
                        user.city = city;
                        user.district = district;
                    }
                    if (StringUtils.isNotEmpty(company)) user.companyName = company;
                    if (StringUtils.isNotEmpty(post)) user.companyJob = post;
                    if (StringUtils.isNotEmpty(email)) user.email = email;
                    // getUser is dereferenced without a check, so a stored user must exist when a
                    // save succeeds.
                    manager.setUser(user);
                    mView.getSaveSuccess();
                } else {
                    onFailure(model.status, model.message);
                }
            }
        });
    }

    @Override
    public void loadImage(File file) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "avatar");
        // The part is named "file" and carries the file's own name, with a media type that
        // Tools.guessMimeType derives from that name. The "module" parameter marks the upload as
        // an avatar.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse(Tools.guessMimeType(file.getName())), file));
        addSubscription(apiService.loadImage(part, params), new Observer<UpLoadModel>() {
            @Override
            public void onSuccess(BaseModel<UpLoadModel> model) {
                if ("200".equals(model.status) && CheckNull.checkModel(model.data)) {
                    // The path is only handed to the view. Nothing is saved to the profile here;
                    // that takes a later loadSave call.
                    mView.getAvatar(model.data.path);
                } else {
                    onFailure(model.status, model.message);
                }
            }
        });
    }

    /**
     * Brackets each request with getStart and getComplete and reports failures to the view.
     */
    private abstract class Observer<T> extends BaseObserver<BaseModel<T>> {
        @Override
        public void onStart() {
            mView.getStart();
        }

        /**
         * The onSuccess bodies above call this themselves for unsuccessful replies, so those
         * errors also reach the view through getDataFail.
         */
        @Override
        public void onFailure(String code, String msg) {
            mView.getDataFail(code, msg);
        }

        @Override
        public void onComplete() {
            mView.getComplete();
        }
    }

    @Override
    public void detachView() {
        // Stopping requests that are still running is left to onUnsubscribe, which runs before
        // mView is cleared.
        onUnsubscribe();
        this.mView = null;
    }
}
