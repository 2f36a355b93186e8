/*
 * Binds the two text views of the activity's layout to its fields and routes their clicks to
 * verifyClick and backQlmClick, and unbind reverses all of it exactly once.
 */
package com.jaldevex.duke.ui.account.verify.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.duke.R;

public class VerifyCompanyActivity_ViewBinding implements Unbinder {
  private VerifyCompanyActivity target;

  private View verifyTvView;

  private View backQlmTvView;

  @UiThread
  public VerifyCompanyActivity_ViewBinding(VerifyCompanyActivity target) {
    // Uses the window decor view as the search root, so both ids must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCompanyActivity_ViewBinding(final VerifyCompanyActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent from the layout, and the description string
    // names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.verify_tv, "field 'verifyTv' and method 'verifyClick'");
    target.verifyTv = Utils.castView(view, R.id.verify_tv, "field 'verifyTv'", AppCompatTextView.class);
    verifyTvView = view;
    // The debouncing listener ignores further clicks until the current one has been posted
    // through, so a quick double tap runs verifyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_qlm_tv, "field 'backQlmTv' and method 'backQlmClick'");
    target.backQlmTv = Utils.castView(view, R.id.back_qlm_tv, "field 'backQlmTv'", AppCompatTextView.class);
    backQlmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backQlmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCompanyActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyTv = null;
    target.backQlmTv = null;

    verifyTvView.setOnClickListener(null);
    verifyTvView = null;
    backQlmTvView.setOnClickListener(null);
    backQlmTvView = null;
  }
}
