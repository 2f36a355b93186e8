/*
 * Shows one status's positions in a pull-to-refresh list with paging. initView injects the
 * presenter and wires the refresh, scroll and click listeners, and initData reads the status from
 * the arguments and loads page one. The presenter answers through getStart, getList, getDataFail
 * and getComplete, which toggle the spinner, replace or extend the shared list, and set the footer
 * text. hasMoreData, reset by each result, decides whether stopping at the bottom asks for the
 * next page, and onDestroy detaches the presenter.
 */
package com.jaldevex.duke.ui.main.mine.position.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.jaldevex.duke.R;
import com.jaldevex.duke.activity.OneWebActivity;
import com.jaldevex.duke.adapter.PositionManagementAdapter;
import com.jaldevex.duke.base.BaseFragment;
import com.jaldevex.duke.global.AppApplication;
import com.jaldevex.duke.model.RecruitModel;
import com.jaldevex.duke.utils.CheckNull;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PositionListFragment extends BaseFragment implements PositionListContract.View {

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Argument key whose value is one of the three status strings below; that string is sent to
     * the server as searchStatus.
     */
    public static final String TYPE = "type";

    // 1 上架中 2 待审核 3 已下线
    public static final String ONLINE = "1";
    public static final String PENDING = "2";
    public static final String OFFLINE = "3";

    /**
     * Stays null until initData reads it from the arguments.
     */
    private String type;


    @Inject
    PositionListPresenter mPresenter;

    private PositionManagementAdapter adapter;

    private List<RecruitModel> list;
    private AppCompatTextView footTv;
    /**
     * Starts false, so no next page is requested before the first list arrives.
     */
    private boolean hasMoreData;

    public static PositionListFragment newInstance(Bundle bundle) {
        PositionListFragment fragment = new PositionListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_position_list;
    }

    @Override
    protected void initView() {
        // Injection must come first, because the listeners set up below call mPresenter.
        DaggerPositionListComponent.builder()
                .appComponent(AppApplication.getAppComponent())
                .positionListModule(new PositionListModule(this))
                .build()
                .inject(this);

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadData(type, true);
            }
        });

        // The adapter holds this same list, so getList changes it in place and then notifies;
        // replacing the reference would detach it from the adapter.
        list = new ArrayList<>();
        adapter = new PositionManagementAdapter(mContext, list);
        listView.setAdapter(adapter);
        listView.addFooterView(getFooter());
        listView.setFooterDividersEnabled(false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Both flags are written by onScroll and read when the scroll state changes.
            boolean isBottom;
            boolean isFull;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The footer shows only when scrolling has stopped at the bottom of a list taller
                // than the screen; a short list never shows it.
                if (isBottom && isFull && scrollState == SCROLL_STATE_IDLE) {
                    footTv.setVisibility(View.VISIBLE);
                } else {
                    footTv.setVisibility(View.GONE);
                }

                // The next page is asked for when scrolling stops at the bottom, but only while
                // more data is expected and no refresh is running.
                if (isBottom && scrollState == SCROLL_STATE_IDLE && hasMoreData && !refreshLayout.isRefreshing()) {
                    mPresenter.loadData(type, false);
                    footTv.setText(getString(R.string.loading_str));
                } else {
                    footTv.setText(getString(R.string.foot_end));
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Counts include the footer: with first 5, visible 6 and total 11, 5 + 6 = 11, so
                // isBottom is true, and 11 > 6 makes isFull true.
                isBottom = firstVisibleItem + visibleItemCount == totalItemCount;
                isFull = totalItemCount > visibleItemCount;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the footer view is clickable but has no model behind it
                if (position >= list.size()) {
                    return;
                }
                // Positions equal list indexes because no header is added; with 10 items the
                // footer is position 10 and was turned away above.
                RecruitModel model = list.get(position);
                // The detail screen gets the model id twice, as share_id and inside the jumpUrl
                // query, and also gets the whole model.
                Intent intent = new Intent(getContext(), OneWebActivity.class);
                intent.putExtra("type", "bole_detail");
                intent.putExtra("share_id", model.id);
                intent.putExtra("recruitModel", model);
                intent.putExtra("intoType", 1);
                intent.putExtra("title", "职位详情");
                intent.putExtra("jumpUrl", "/company/mangePosition.html?jobid=" + model.id);
                startActivity(intent);
            }
        });

    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // Without arguments the type stays null and nothing is loaded.
        if (arguments == null) return;

        // A missing key falls back to the ONLINE list.
        type = arguments.getString(TYPE, ONLINE);
        mPresenter.loadData(type, true);
    }

    /**
     * Called by the host screen on every resume; it is skipped until injection has set mPresenter.
     */
    public void refresh() {
        if (mPresenter != null) {
            mPresenter.loadData(type, true);
        }
    }


    private View getFooter() {
        View view = View.inflate(mContext, R.layout.foot_loadmore, null);
        // Kept in a field so that the scroll listener and getList can change the footer text
        // later.
        footTv = view.findViewById(R.id.foot_tv);
        return view;
    }

    @Override
    public void getStart() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void getList(List<RecruitModel> list, boolean isRefresh) {
        // A refresh replaces the contents; a load-more result is appended after the rows already
        // shown.
        if (isRefresh) {
            this.list.clear();
        }
        this.list.addAll(list);
        adapter.notifyDataSetChanged();

        // Decided from the page just received, not from the whole accumulated list.
        hasMoreData = CheckNull.checkList(list);
        if (hasMoreData) {
            footTv.setText(getResources().getString(R.string.loading_str));
        } else {
            footTv.setText(getResources().getString(R.string.foot_end));
        }
    }

    @Override
    public void getDataFail(String code, String message) {
        handleStatus(code, message);
    }

    @Override
    public void getComplete() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        // Detached before the super call, so the presenter drops its subscriptions and its
        // reference to this fragment.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
