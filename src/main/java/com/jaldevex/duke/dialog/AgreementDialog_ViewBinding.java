/*
 * Binds AgreementDialog's scroll view and two buttons from the inflated layout, sends taps to
 * cancelClick and confirmClick, and clears all of it on unbind.
 */
package com.jaldevex.duke.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.duke.R;
import com.jaldevex.duke.view.ObservableScrollView;

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public AgreementDialog_ViewBinding(AgreementDialog target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks scroll_view or it is not an ObservableScrollView,
    // which initDialog relies on to attach its scroll listener.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'cancelClick'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", AppCompatTextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'confirmClick'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", AppCompatTextView.class);
    confirmView = view;
    // Debounced, so a quick double tap on confirm runs confirmClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementDialog target = this.target;
    // Bindings are single-use: calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.cancelTv = null;
    target.confirmTv = null;

    // Detaching the listeners here stops later taps from reaching a target whose views were
    // cleared.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
