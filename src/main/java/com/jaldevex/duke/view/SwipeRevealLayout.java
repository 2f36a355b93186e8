/*
 * Moves the front view by translationX, between 0 and minus the back view's width. A gesture is
 * handled in two steps: onInterceptTouchEvent claims it once it travels past the touch slop
 * sideways, then onTouchEvent follows the finger and snaps open or closed on release. Both share
 * downX and dragging.
 */
package com.jaldevex.duke.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row whose front view (the last child) slides left to reveal the view behind it (the first
 * child) at the right edge.
 */
public class SwipeRevealLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private boolean dragging;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View front() {
        return getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        return getChildAt(0).getWidth();
    }

    public boolean isOpened() {
        // Any non-zero offset counts as open, even a row left part-way.
        return front().getTranslationX() != 0;
    }

    public void open(boolean animation) {
        slide(-revealWidth(), animation);
    }

    public void close(boolean animation) {
        slide(0, animation);
    }

    private void slide(float x, boolean animation) {
        if (animation) {
            front().animate().translationX(x).setDuration(200).start();
        } else {
            front().setTranslationX(x);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This is finger travel since the down; when the row shows open and no drag was flagged,
        // it is measured from the open position.
        float offset = event.getX() - downX + (isOpened() && !dragging ? -revealWidth() : 0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The clamp keeps the front from sliding past the reveal width or to the right of
                // its rest place.
                front().setTranslationX(Math.max(-revealWidth(), Math.min(0, offset)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release past half the width snaps open: with a 200px back view, -120 opens and
                // -80 closes.
                if (front().getTranslationX() < -revealWidth() / 2f) {
                    open(true);
                } else {
                    close(true);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
