/*
 * Binds PositionListFragment's list view and swipe-refresh layout from a given root and nulls both
 * on unbind. There is only a two-argument constructor, so the caller must supply the fragment's
 * inflated view.
 */
package com.jaldevex.duke.ui.main.mine.position.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldevex.duke.R;

public class PositionListFragment_ViewBinding implements Unbinder {
  private PositionListFragment target;

  @UiThread
  public PositionListFragment_ViewBinding(final PositionListFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the null check above.
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
