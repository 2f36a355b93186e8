/*
 * Binds the activity's six annotated views by id, adds click handlers for submit, back_qlm_tv and
 * agreement_tv, and undoes all of it in unbind. A lookup throws if a required id is missing or has
 * the wrong type, and the message names the field. The three clickable views are kept in their own
 * fields so that unbind can remove their listeners.
 */
package com.jaldevex.duke.ui.account.verify.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.duke.R;

public class VerifyIdentityActivity_ViewBinding implements Unbinder {
  private VerifyIdentityActivity target;

  private View view7f0802f7;

  private View view7f08005c;

  private View view7f080050;

  @UiThread
  public VerifyIdentityActivity_ViewBinding(VerifyIdentityActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyIdentityActivity_ViewBinding(final VerifyIdentityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks presence and class in one step. The clickable views are found
    // and cast separately so the raw View can also be stored for its listener.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.idEt = Utils.findRequiredViewAsType(source, R.id.id_et, "field 'idEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submitClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", AppCompatTextView.class);
    view7f0802f7 = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap submits
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_qlm_tv, "field 'backQlmTv' and method 'backQlmClick'");
    target.backQlmTv = Utils.castView(view, R.id.back_qlm_tv, "field 'backQlmTv'", AppCompatTextView.class);
    view7f08005c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backQlmClick();
      }
    });
    target.agreementCb = Utils.findRequiredViewAsType(source, R.id.agreement_cb, "field 'agreementCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.agreement_tv, "field 'agreementTv' and method 'agreementClick'");
    target.agreementTv = Utils.castView(view, R.id.agreement_tv, "field 'agreementTv'", AppCompatTextView.class);
    view7f080050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreementClick();
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is cleared on the first one. The
   * fields are nulled and the listeners removed so the views no longer reach the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    VerifyIdentityActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.nameEt = null;
    target.idEt = null;
    target.submit = null;
    target.backQlmTv = null;
    target.agreementCb = null;
    target.agreementTv = null;

    view7f0802f7.setOnClickListener(null);
    view7f0802f7 = null;
    view7f08005c.setOnClickListener(null);
    view7f08005c = null;
    view7f080050.setOnClickListener(null);
    view7f080050 = null;
  }
}
