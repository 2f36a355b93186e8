/*
 * Keeps a row of equal-width tabs in step with a ViewPager. After setViewPager, each page
 * selection throws the whole row away and rebuilds it from the adapter. Tapping a tab selects its
 * page, and that selection triggers the rebuild.
 */
package com.jaldevex.duke.view.slidingtab;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tabs for a ViewPager. An adapter that is a CustomTabProvider draws each tab, selected
 * or not; the others get their page titles.
 */
public class CustomPagerSlidingTabStrip extends LinearLayout {
    private ViewPager pager;

    public interface CustomTabProvider {
        View getSelectTabView(int position, View convertView);

        View getDisSelectTabView(int position, View convertView);
    }

    public CustomPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The pager must already have its adapter, since updateTabs reads its count.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        // Builds the first row now, because no selection event has fired yet.
        updateTabs();
    }

    private void updateTabs() {
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            if (adapter instanceof CustomTabProvider) {
                CustomTabProvider provider = (CustomTabProvider) adapter;
                // convertView is always null, so the provider builds new views on every rebuild.
                tab = i == pager.getCurrentItem() ? provider.getSelectTabView(i, null) : provider.getDisSelectTabView(i, null);
            } else {
                android.widget.TextView text = new android.widget.TextView(getContext());
                text.setText(adapter.getPageTitle(i));
                tab = text;
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the row evenly, so three tabs take a third each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
