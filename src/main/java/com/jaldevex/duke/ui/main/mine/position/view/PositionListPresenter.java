/*
 * Requests one page of positions for a status through apiService and passes the outcome to the
 * view. The page counter is shared between calls: a refresh resets it to 1, and a load-more
 * increments it before sending. detachView cancels subscriptions and then drops the view.
 */
package com.jaldevex.duke.ui.main.mine.position.view;

import com.jaldevex.duke.base.BasePresenter;
import com.jaldevex.duke.model.BaseModel;
import com.jaldevex.duke.model.PositionManagementModel;
import com.jaldevex.duke.network.BaseObserver;
import com.jaldevex.duke.utils.CheckNull;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PositionListPresenter extends BasePresenter implements PositionListContract.Presenter {
    private PositionListContract.View mView;
    /**
     * Page number of the most recent request; for example, a refresh followed by two load-mores
     * sends pages 1, 2 and 3.
     */
    private int page = 1;

    @Inject
    public PositionListPresenter(PositionListContract.View view) {
        this.mView = view;
    }

    @Override
    public void loadData(String status, final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("searchStatus", status);
        // Page size is fixed at 10 per request.
        map.put("size", "10");
        if (isRefresh) {
            page = 1;
            map.put("page", 1 + "");
        } else {
            page++;
            map.put("page", page + "");
        }

        addSubscription(apiService.loadPositionList(map), new BaseObserver<BaseModel<PositionManagementModel>>() {
            @Override
            public void onStart() {
                mView.getStart();
            }

            @Override
            public void onSuccess(BaseModel<PositionManagementModel> model) {
                // A result counts as success only when the status string is "200" and data passes
                // checkModel; anything else is sent through onFailure with the server's status and
                // message, so the view sees a single failure path.
                if ("200".equals(model.status) && CheckNull.checkModel(model.data)) {
                    mView.getList(model.data.list, isRefresh);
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
        // Subscriptions are dropped first, then the view reference is cleared.
        onUnsubscribe();
        mView = null;
    }
}
