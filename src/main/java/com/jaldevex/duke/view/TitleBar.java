/*
 * Inflates the title bar layout into itself, keeps its back icon, title, right text and share
 * icon, and styles them through small numeric codes. The back icon, right text and share click are
 * wired only when a screen asks for them.
 */
package com.jaldevex.duke.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jaldevex.duke.R;
import com.jaldevex.duke.action.MyOnClickListener;

/**
 * The title bar of the older screens (BaseActivity.bar), on the same layout as TitleBarManager's.
 */
public class TitleBar extends FrameLayout {
    final AppCompatImageView backIv;
    final AppCompatTextView titleTv;
    final AppCompatTextView rightTv;
    final AppCompatImageView shareIv;

    public TitleBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this);
        backIv = findViewById(R.id.topbar_left_iv);
        titleTv = findViewById(R.id.topbar_title_tv);
        rightTv = findViewById(R.id.topbar_right_tv);
        shareIv = findViewById(R.id.topbar_share_iv);
    }

    /**
     * 1 white, 2 the app colour, 3 transparent.
     */
    public void backColor(int style) {
        // Any value other than 1 or 2 gives transparent.
        int color = style == 1 ? R.color.white : style == 2 ? R.color.colorPrimary : android.R.color.transparent;
        // Colours the first view the inflate added, not this frame.
        getChildAt(0).setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * 1 black, 2 white.
     */
    public void titleColor(int style) {
        // Any value but 1 gives white, and the right text takes the same colour as the title.
        int color = ContextCompat.getColor(getContext(), style == 1 ? R.color.black : R.color.white);
        titleTv.setTextColor(color);
        rightTv.setTextColor(color);
    }

    /**
     * 1 large, otherwise normal.
     */
    public void titleSize(int style) {
        // Sizes are in sp: 18 for style 1 and 16 for any other value.
        titleTv.setTextSize(style == 1 ? 18 : 16);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setBack(OnClickListener listener) {
        // The arrow is always the white one, whatever the bar's colour.
        backIv.setImageResource(R.mipmap.arrow_left_white);
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(listener);
    }

    public void setRightText(String text, final MyOnClickListener listener) {
        rightTv.setText(text);
        rightTv.setVisibility(View.VISIBLE);
        // The MyOnClickListener is wrapped because a view takes only an OnClickListener; it is
        // called with the tapped view.
        rightTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void setShareIcon(boolean show) {
        // GONE also frees the icon's space in the bar.
        shareIv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRight2OnClickListener(final MyOnClickListener listener) {
        // Only the share icon's click is set here; showing it is left to setShareIcon.
        shareIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }
}
