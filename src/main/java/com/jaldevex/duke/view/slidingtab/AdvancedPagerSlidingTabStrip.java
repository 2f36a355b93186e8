package com.jaldevex.duke.view.slidingtab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip the screens place in their layouts.
 */
public class AdvancedPagerSlidingTabStrip extends CustomPagerSlidingTabStrip {

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
