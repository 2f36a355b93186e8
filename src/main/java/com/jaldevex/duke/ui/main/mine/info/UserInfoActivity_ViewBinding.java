/*
 * Binds the profile editor's layout views to UserInfoActivity's fields and sends clicks on the
 * avatar row, the city field and the save button to avatarClick, cityClick and saveClick. The
 * one-argument constructor searches the activity's window, and the two-argument one searches any
 * root view given to it. unbind may run only once: it nulls every bound field and removes the
 * three click listeners, which are kept in their own fields for that purpose.
 */
package com.jaldevex.duke.ui.main.mine.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.duke.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View avatarLayoutView;

  private View cityEtView;

  private View saveTvView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The window's decor view is the root, so the ids are looked up across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing, and castView throws
    // when the view is not a LinearLayoutCompat, so the layout and the field type must agree.
    view = Utils.findRequiredView(source, R.id.avatar_layout, "field 'avatarLayout' and method 'avatarClick'");
    target.avatarLayout = Utils.castView(view, R.id.avatar_layout, "field 'avatarLayout'", LinearLayoutCompat.class);
    // This field exists only so that unbind can remove the listener.
    avatarLayoutView = view;
    // Butter Knife's debouncing listener drops a click that follows too closely on one it has just
    // handled, so a double tap does not run avatarClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarClick();
      }
    });
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", AppCompatImageView.class);
    target.nicknameEt = Utils.findRequiredViewAsType(source, R.id.nickname_et, "field 'nicknameEt'", EditText.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", AppCompatTextView.class);
    target.oldEt = Utils.findRequiredViewAsType(source, R.id.old_et, "field 'oldEt'", AppCompatTextView.class);
    target.constellationEt = Utils.findRequiredViewAsType(source, R.id.constellation_et, "field 'constellationEt'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.city_et, "field 'cityEt' and method 'cityClick'");
    target.cityEt = Utils.castView(view, R.id.city_et, "field 'cityEt'", AppCompatTextView.class);
    cityEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityClick();
      }
    });
    target.companyEt = Utils.findRequiredViewAsType(source, R.id.company_et, "field 'companyEt'", EditText.class);
    target.postEt = Utils.findRequiredViewAsType(source, R.id.post_et, "field 'postEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'saveClick'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", AppCompatTextView.class);
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws, because target is cleared on the line below and any later call fails
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarLayout = null;
    target.avatarIv = null;
    target.nicknameEt = null;
    target.sexTv = null;
    target.oldEt = null;
    target.constellationEt = null;
    target.cityEt = null;
    target.companyEt = null;
    target.postEt = null;
    target.emailEt = null;
    target.saveTv = null;

    // The listeners are removed so that these views stop holding references back to the activity.
    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
    cityEtView.setOnClickListener(null);
    cityEtView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
