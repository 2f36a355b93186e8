/*
 * Passes every scroll position change on to a single listener, which can be set at any time and is
 * replaced by the next set.
 */
package com.jaldevex.duke.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener each time it scrolls.
 */
public class ObservableScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener, only the ScrollView's own handling runs.
        if (scrollViewListener != null) {
            // The view itself goes along, so a listener shared by several scroll views can tell
            // them apart.
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
