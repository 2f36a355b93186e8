/*
 * Runs the two server calls behind the verify-status screen and passes their outcome to the view.
 * Each call is registered through BasePresenter's addSubscription, and its observer reports start,
 * success or failure, and completion to the view. A reply counts as a success only when its status
 * is the string "200". loadStatus copies the returned verification fields into the shared user
 * held by UserManager, and loadChangeState sets that user's type to 0.
 */
package com.jaldevex.duke.ui.account.verify.status;

import com.jaldevex.duke.base.BasePresenter;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.BaseModel;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.model.UserStatusModel;
import com.jaldevex.duke.network.BaseObserver;
import com.jaldevex.duke.utils.CheckNull;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class VerifyStatusPresenter extends BasePresenter implements VerifyStatusContract.Presenter {
	private VerifyStatusContract.View mView;

	@Inject
	public VerifyStatusPresenter(VerifyStatusContract.View view) {
		this.mView = view;
	}

	@Override
	public void loadStatus() {
		// The status request carries no parameters.
		Map<String, String> params = new HashMap<>();

		addSubscription(apiService.loadVerifyStatus(params), new BaseObserver<BaseModel<UserStatusModel>>() {
			@Override
			public void onStart() {
				mView.getStart();
			}

			@Override
			public void onSuccess(BaseModel<UserStatusModel> model) {
				// A "200" reply whose data CheckNull rejects is still treated as a failure and
				// passes its status and message on.
				if ("200".equals(model.status) && CheckNull.checkModel(model.data)) {
					UserStatusModel userStatusModel = model.data;

					UserManager manager = UserManager.getInstance();
					UserModel userModel = manager.getUser();

					// Fields are copied one by one onto the stored user, so any user fields not in
					// this list, such as type, keep their stored values.
					userModel.authStatus = userStatusModel.authStatus;
					userModel.authTime = userStatusModel.authTime;
					userModel.authFailReason = userStatusModel.authFailReason;
					userModel.companyStatus = userStatusModel.companyStatus;
					userModel.submitReviewTime = userStatusModel.submitReviewTime;
					userModel.reviewTime = userStatusModel.reviewTime;
					userModel.reviewFailReason = userStatusModel.reviewFailReason;
					userModel.companyName = userStatusModel.companyName;
					userModel.companyCode = userStatusModel.companyCode;
					userModel.realName = userStatusModel.realName;

					manager.setUser(userModel);

					mView.getStatusSuccess();
				} else {
					// A reply that is not a success goes through the same onFailure as other
					// failures, so the view gets a single failure callback.
					onFailure(model.status, model.message);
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
		Map<String, String> params = new HashMap<>();
		// Sends type "0", and on success the stored user's type is set to the matching 0.
		params.put("type", "0");

		addSubscription(apiService.loadChangeState(params), new BaseObserver<BaseModel<Object>>() {
			@Override
			public void onStart() {
				mView.getStart();
			}

			@Override
			public void onSuccess(BaseModel<Object> model) {

				if ("200".equals(model.status)) {
					UserManager manager = UserManager.getInstance();
					UserModel userModel = manager.getUser();
					userModel.type = 0;
					manager.refreshUser(userModel);

					mView.getChangeSuccess();
				} else {
					onFailure(model.status, model.message);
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
		// Cancels the registered calls through BasePresenter before the view reference is dropped.
		onUnsubscribe();
		this.mView = null;
	}
}
