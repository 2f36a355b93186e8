/*
 * Looks up the title bar's three views once, in the constructor. Each setter then changes one of
 * them and returns this, so calls can be chained.
 */
package com.jaldevex.duke.utils;

import android.app.Activity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.jaldevex.duke.R;

/**
 * Fills the title bar (layout_title_bar) that a screen's layout includes.
 */
public class TitleBarManager {
    private AppCompatImageView leftIv;
    private AppCompatTextView titleTv;
    private AppCompatTextView rightTv;

    /**
     * The activity's content must already include the title bar. Otherwise findViewById returns
     * null and the setters throw when used.
     */
    public TitleBarManager(Activity activity) {
        leftIv = activity.findViewById(R.id.topbar_left_iv);
        titleTv = activity.findViewById(R.id.topbar_title_tv);
        rightTv = activity.findViewById(R.id.topbar_right_tv);
    }

    public TitleBarManager setTopbarTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    public TitleBarManager setTitleColor(int color) {
        titleTv.setTextColor(color);
        return this;
    }

    /**
     * Only this call makes the left icon visible, so a bar set up without it keeps the visibility
     * its layout gives.
     */
    public TitleBarManager setTopbarLeftIcon(int resId, View.OnClickListener listener) {
        leftIv.setImageResource(resId);
        leftIv.setVisibility(View.VISIBLE);
        leftIv.setOnClickListener(listener);
        return this;
    }

    /**
     * The right text becomes visible only here. setRightTextColor alone does not show it.
     */
    public TitleBarManager setRightText(String text, View.OnClickListener listener) {
        rightTv.setText(text);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(listener);
        return this;
    }

    public TitleBarManager setRightTextColor(int color) {
        rightTv.setTextColor(color);
        return this;
    }
}
