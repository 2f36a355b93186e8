/*
 * Binds the tab strip and the view pager of PositionManagementActivity's layout to its tabs and
 * viewPager fields. Binding fails if either id is missing or has another view type, and unbind
 * clears both fields.
 */
package com.jaldevex.duke.ui.main.mine.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldevex.duke.R;
import com.jaldevex.duke.view.slidingtab.AdvancedPagerSlidingTabStrip;

public class PositionManagementActivity_ViewBinding implements Unbinder {
  private PositionManagementActivity target;

  @UiThread
  public PositionManagementActivity_ViewBinding(PositionManagementActivity target) {
    // The whole window's decor view is searched, so the ids may sit anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PositionManagementActivity_ViewBinding(final PositionManagementActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", AdvancedPagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionManagementActivity target = this.target;
    // target is cleared before the fields are, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
  }
}
