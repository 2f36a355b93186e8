/*
 * Shows the user's point balance and a paged list of point records, using a presenter injected
 * during onCreate. onCreate binds the views, injects the presenter, sets up the title bar and
 * list, then asks for the balance and the first page. The presenter answers through getStart,
 * getIntegral, getList, getDataFail and getComplete. The list, adapter, footer text and
 * hasMoreData flag are shared between those callbacks and the scroll listener, which requests the
 * next page when the list comes to rest at its end. onDestroy detaches the presenter, which drops
 * its view reference.
 */
package com.jaldevex.duke.ui.main.mine.integral;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldevex.duke.R;
import com.jaldevex.duke.activity.OneWebActivity;
import com.jaldevex.duke.adapter.IntegralAdapter;
import com.jaldevex.duke.base.BaseActivity;
import com.jaldevex.duke.global.AppApplication;
import com.jaldevex.duke.model.IntegralModel;
import com.jaldevex.duke.ui.browser.BrowserActivity;
import com.jaldevex.duke.utils.CheckNull;
import com.jaldevex.duke.utils.NoDoubleClickListener;
import com.jaldevex.duke.utils.TitleBarManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class IntegralActivity extends BaseActivity implements IntegralContract.View {

    @Inject
    IntegralPresenter mPresenter;

    @BindView(R.id.score_tv)
    AppCompatTextView scoreTv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.changeTickey)
    TextView changeTickey;
    /**
     * Backing list shared with the adapter; getList clears it on a refresh and appends to it
     * otherwise, then notifies the adapter.
     */
    private List<IntegralModel> list;
    private IntegralAdapter adapter;
    private AppCompatTextView footTv;
    /**
     * Set from the last page received and read by the scroll listener to decide whether reaching
     * the end should fetch another page. It starts false, so no paging happens before the first
     * page arrives.
     */
    private boolean hasMoreData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        // Binding must come before initView and the presenter callbacks, which all use the bound
        // fields.
        ButterKnife.bind(this);
        // Injection must come before initView and initData, since the refresh listener and
        // initData both call mPresenter.
        initComponent();
        initTitle();
        initView();
        initData();
    }

    private void initComponent() {
        DaggerIntegralComponent.builder().appComponent(AppApplication.getAppComponent())
                .integralModule(new IntegralModule(this)).build().inject(this);
    }

    private void initTitle() {
        TitleBarManager titleBarManager = new TitleBarManager(this);
        titleBarManager.setTopbarTitle("积分账户")
                .setTitleColor(ContextCompat.getColor(this, R.color.white))
                .setTopbarLeftIcon(R.mipmap.arrow_left_white, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        finish();
                    }
                })
                .setRightTextColor(ContextCompat.getColor(this, R.color.white))
                .setRightText("积分说明", new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Opens an in-app browser page for the explanation; the title and address
                        // travel as the "title" and "url" extras.
                        Intent intent = new Intent(IntegralActivity.this, BrowserActivity.class);
                        intent.putExtra("title", "积分说明");
                        intent.putExtra("url", "https://webview.company.example/h5/html/integral/integralPoints.html");
                        IntegralActivity.this.startActivity(intent);
                    }
                });

    }

    private void initView() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always reloads from the first page.
                mPresenter.loadList(true);
            }
        });
        list = new ArrayList<>();
        adapter = new IntegralAdapter(this, list);
        listView.setAdapter(adapter);
        // getFooter assigns footTv, so the footer must be attached here, before initData triggers
        // getList, which writes to footTv. Passing false makes the footer unselectable.
        listView.addFooterView(getFooter(), null, false);
        listView.setFooterDividersEnabled(false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Both flags are updated in onScroll and read in onScrollStateChanged. isBottom means
            // the last item is on screen; isFull means the list holds more items than fit.
            boolean isBottom, isFull;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The footer is shown only when the list overflows the screen and has come to rest
                // at its end; a list short enough to fit never shows it.
                if (isBottom && isFull && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    footTv.setVisibility(View.VISIBLE);
                } else {
                    footTv.setVisibility(View.GONE);
                }
                // The next page loads once the list rests at its end. The refreshing check keeps it
                // from starting while a pull-to-refresh or other load is running.
                if (isBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && hasMoreData && !refreshLayout.isRefreshing()) {
                    mPresenter.loadList(false);
                    footTv.setText(getString(R.string.loading_str));
                } else {
                    footTv.setText(getString(R.string.foot_end));
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Example: first visible 5, 8 visible, 13 total gives 5 + 8 = 13, so the end is on
                // screen.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    isBottom = true;
                } else {
                    isBottom = false;
                }
                // Example: 6 items with all 6 visible is not full, so the footer stays hidden.
                if (totalItemCount > visibleItemCount) {
                    isFull = true;
                } else {
                    isFull = false;
                }
            }
        });
        changeTickey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntegralActivity.this, OneWebActivity.class);
                // The web screen receives an "indexType" of 1, a title and a "jumpUrl" built from
                // a base address plus a route name.
                intent.putExtra("indexType", 1);
                intent.putExtra("title", "积分兑换");
                intent.putExtra("jumpUrl", "https://webview.company.example/recruiter/#/h5/" + "myLingYouList");
                IntegralActivity.this.startActivity(intent);
            }
        });
    }

    private void initData() {
        // Both requests run at once, and each one's start and completion toggle the same refresh
        // indicator.
        mPresenter.loadIntegral();
        mPresenter.loadList(true);
    }

    private View getFooter() {
        View view = View.inflate(this, R.layout.foot_loadmore, null);
        footTv = view.findViewById(R.id.foot_tv);
        footTv.setText(getResources().getString(R.string.foot_end));
        return view;
    }

    @Override
    public void getStart() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void getIntegral(int integral) {
        // The balance is shown as the number followed by a unit label, for example 120 becomes
        // "120 积分".
        scoreTv.setText(integral + " 积分");
    }

    @Override
    public void getList(List<IntegralModel> data, boolean isFresh) {
        // A refresh replaces the shown records; a later page is appended after them.
        if (isFresh) {
            list.clear();
        }
        list.addAll(data);
        adapter.notifyDataSetChanged();
        //是否有更多数据
        hasMoreData = CheckNull.checkList(data);
        // The footer text follows whether another page is expected.
        if (hasMoreData) {
            footTv.setText(getResources().getString(R.string.loading_str));
        } else {
            footTv.setText(getResources().getString(R.string.foot_end));
        }
    }

    @Override
    public void getDataFail(String status, String msg) {
        // The status and message pass unchanged to the base activity's handling.
        handleStatus(status, msg);
    }

    @Override
    public void getComplete() {
        // Hides the indicator that getStart turned on.
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        // Guards against an activity destroyed before injection set the presenter. Detaching
        // unsubscribes and makes the presenter drop this activity.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
