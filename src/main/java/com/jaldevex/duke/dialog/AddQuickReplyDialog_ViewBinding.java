/*
 * Binds AddQuickReplyDialog's views from an inflated layout and routes the two buttons to
 * cancelClick and confirmClick; unbind reverses this once. It keeps its own references to the
 * clicked views so it can remove their listeners after the target's fields are cleared.
 */
package com.jaldevex.duke.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.duke.R;

public class AddQuickReplyDialog_ViewBinding implements Unbinder {
  private AddQuickReplyDialog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public AddQuickReplyDialog_ViewBinding(AddQuickReplyDialog target, View source) {
    this.target = target;

    // Required lookups: a missing id or a wrong view type throws at bind time instead of leaving a
    // null field.
    target.editTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'editTv'", EditText.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'cancelClick'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", AppCompatTextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run cancelClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'confirmClick'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", AppCompatTextView.class);
    confirmView = view;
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
    AddQuickReplyDialog target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTv = null;
    target.countTv = null;
    target.cancelTv = null;
    target.confirmTv = null;

    // Listeners are removed so the views no longer hold the dialog object.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
