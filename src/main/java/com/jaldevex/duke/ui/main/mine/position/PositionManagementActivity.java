/*
 * Shows three position lists in a swipeable pager, each a PositionListFragment given a different
 * status argument, under a title bar whose left icon closes the screen and whose right text opens
 * PublishJobActivity. onCreate binds the views, then builds the title bar, then builds the pages.
 * The fragment list built in initView is read both by the pager adapter and by onResume, which
 * asks every page to reload, so lists are reloaded whenever the screen comes back to the front,
 * including after PublishJobActivity closes. Tab labels are chosen by fixed position index in
 * getPageTitle.
 */
package com.jaldevex.duke.ui.main.mine.position;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldevex.duke.R;
import com.jaldevex.duke.activity.bole.PublishJobActivity;
import com.jaldevex.duke.base.BaseActivity;
import com.jaldevex.duke.ui.main.mine.position.view.PositionListFragment;
import com.jaldevex.duke.utils.NoDoubleClickListener;
import com.jaldevex.duke.utils.TitleBarManager;
import com.jaldevex.duke.view.ZoomOutPageTransformer;
import com.jaldevex.duke.view.slidingtab.AdvancedPagerSlidingTabStrip;
import com.jaldevex.duke.view.slidingtab.CustomPagerSlidingTabStrip;
import com.jaldevex.duke.view.slidingtab.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PositionManagementActivity extends BaseActivity {
    @BindView(R.id.tabs)
    AdvancedPagerSlidingTabStrip tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Fragments in tab order, built once in initView; the adapter serves these exact instances and
     * onResume walks them, so onCreate must fill it before the first onResume.
     */
    private List<Fragment> list;
    private PositionTabAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_management);
        // Binding must come before initView, since tabs and viewPager stay null until bound.
        ButterKnife.bind(this);

        initTitle();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each element is cast to PositionListFragment, so a page of any other type would throw
        // ClassCastException here; refresh itself does nothing while a fragment has no presenter
        // yet.
        for (int i = 0; i < list.size(); i++) {
            PositionListFragment fragment = (PositionListFragment) list.get(i);
            fragment.refresh();
        }
    }

    private void initTitle() {
        TitleBarManager titleBarManager = new TitleBarManager(this);
        titleBarManager.setTopbarTitle("职位管理")
                .setTitleColor(ContextCompat.getColor(this, R.color.white))
                .setTopbarLeftIcon(R.mipmap.arrow_left_white, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        finish();
                    }
                }).setRightTextColor(ContextCompat.getColor(this, R.color.white))
        .setRightText("发布职位", new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(PositionManagementActivity.this, PublishJobActivity.class));
            }
        });
    }

    private void initView() {
        list = new ArrayList<>();

        // The add order fixes the tab order: index 0 is ONLINE, 1 is PENDING and 2 is OFFLINE,
        // matching the titles returned by getPageTitle.
        Bundle onlineArgs = new Bundle();
        onlineArgs.putString(PositionListFragment.TYPE, PositionListFragment.ONLINE);
        list.add(PositionListFragment.newInstance(onlineArgs));

        Bundle pendingArgs = new Bundle();
        pendingArgs.putString(PositionListFragment.TYPE, PositionListFragment.PENDING);
        list.add(PositionListFragment.newInstance(pendingArgs));

        Bundle offlineArgs = new Bundle();
        offlineArgs.putString(PositionListFragment.TYPE, PositionListFragment.OFFLINE);
        list.add(PositionListFragment.newInstance(offlineArgs));

        // A limit of 3 with only 3 pages keeps every page on either side of the current one alive,
        // so no page's fragment is torn down while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        adapter = new PositionTabAdapter();
        viewPager.setAdapter(adapter);
        // The tab strip is attached once the pager already has its adapter and pages.
        tabs.setViewPager(viewPager);
        viewPager.setPageTransformer(true,new ZoomOutPageTransformer());
    }

    /**
     * Serves the prebuilt fragments and also supplies separate tab views for the selected and
     * unselected states.
     */
    class PositionTabAdapter extends FragmentStatePagerAdapter implements CustomPagerSlidingTabStrip.CustomTabProvider {
        public PositionTabAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same prebuilt instance for a position rather than creating a new
            // fragment.
            return list.get(position);
        }


        @Override
        public View getSelectTabView(int position, View convertView) {
            View view = convertView;
            // A recycled tab view is reused and only its text is reset; the selected layout is
            // inflated only when there is nothing to reuse.
            if (convertView == null) {
                view = View.inflate(PositionManagementActivity.this, R.layout.tab_custom_select, null);
            }

            AppCompatTextView textView = ViewHolder.get(view, R.id.tvTab);
            textView.setText(getPageTitle(position));
            return view;
        }

        @Override
        public View getDisSelectTabView(int position, View convertView) {
            View view = convertView;
            if (convertView == null) {
                // Same reuse rule as the selected tab, using the unselected layout.
                view = View.inflate(PositionManagementActivity.this, R.layout.tab_custom_unselect, null);
            }

            AppCompatTextView textView = ViewHolder.get(view, R.id.tvTab);
            textView.setText(getPageTitle(position));
            return view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any index other than 0, 1 or 2 gets an empty title.
            if (position == 0) {
                return "发布中";
            } else if (position == 1) {
                return "待审核";
            } else if (position == 2) {
                return "已下线";
            }
            return "";
        }

    }
}
