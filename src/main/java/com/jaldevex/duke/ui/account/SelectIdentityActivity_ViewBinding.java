/*
 * Binds the identity screen's two row views to the activity and routes taps on either row to
 * qiuzhiClick. The constructor looks up each required view under a root view, stores it in the
 * activity field, keeps its own reference and attaches a debounced listener. unbind undoes this
 * once, clearing the fields and listeners.
 */
package com.jaldevex.duke.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.duke.R;

public class SelectIdentityActivity_ViewBinding implements Unbinder {
  private SelectIdentityActivity target;

  private View view2131231105;

  private View view2131231318;

  @UiThread
  public SelectIdentityActivity_ViewBinding(SelectIdentityActivity target) {
    // The decor view is used as the lookup root, so setContentView must already have run; onCreate
    // does that before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectIdentityActivity_ViewBinding(final SelectIdentityActivity target, View source) {
    this.target = target;

    View view;
    // The description text is only used in the exception thrown when the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.hr_layout, "field 'hrLayout' and method 'qiuzhiClick'");
    target.hrLayout = Utils.castView(view, R.id.hr_layout, "field 'hrLayout'", LinearLayoutCompat.class);
    // The reference is kept so unbind can later detach this view's listener.
    view2131231105 = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap calls qiuzhiClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qiuzhiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qiuzhi_layout, "field 'qiuzhiLayout' and method 'qiuzhiClick'");
    target.qiuzhiLayout = Utils.castView(view, R.id.qiuzhi_layout, "field 'qiuzhiLayout'", LinearLayoutCompat.class);
    view2131231318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qiuzhiClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectIdentityActivity target = this.target;
    // Clearing target before the rest makes a second unbind call throw instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hrLayout = null;
    target.qiuzhiLayout = null;

    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    view2131231318.setOnClickListener(null);
    view2131231318 = null;
  }
}
