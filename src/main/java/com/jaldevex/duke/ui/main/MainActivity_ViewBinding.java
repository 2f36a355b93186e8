/*
 * Binds MainActivity's views by id to its fields and wires three of them to click handlers. The
 * mine, search and message views call mineClick, searchClick and msgClick through a
 * DebouncingOnClickListener, which drops further clicks that arrive in quick succession. Those
 * three views are also kept in private fields, because unbind needs them later to remove the
 * listeners. The other views (four images, the cube container and its four children, the guide
 * layout and the unread text) are plain field assignments. A missing id or a view of the wrong
 * type makes the constructor fail, so the layout must contain every one of them. unbind nulls the
 * activity fields, detaches the listeners and can run only once.
 */
package com.jaldevex.duke.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.duke.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View mineView;

  private View searchView;

  private View msgView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window's view tree for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports both uses in
    // its error.
    view = Utils.findRequiredView(source, R.id.qlm_index_mine_ib, "field 'qlmIndexMineIb' and method 'mineClick'");
    target.qlmIndexMineIb = Utils.castView(view, R.id.qlm_index_mine_ib, "field 'qlmIndexMineIb'", AppCompatImageView.class);
    mineView = view;
    // The handler reads target, which is final in this constructor so that the anonymous listener
    // can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mineClick();
      }
    });
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.qlm_index_search_et, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qlm_index_search_ll, "field 'qlmIndexSearchLl' and method 'searchClick'");
    target.qlmIndexSearchLl = Utils.castView(view, R.id.qlm_index_search_ll, "field 'qlmIndexSearchLl'", AppCompatTextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qlm_index_msg_ib, "field 'qlmIndexMsgIb' and method 'msgClick'");
    target.qlmIndexMsgIb = Utils.castView(view, R.id.qlm_index_msg_ib, "field 'qlmIndexMsgIb'", AppCompatImageView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.msgClick();
      }
    });
    target.qlmIndexJobIv = Utils.findRequiredViewAsType(source, R.id.qlm_index_job_iv, "field 'qlmIndexJobIv'", AppCompatImageView.class);
    target.qlmIndexShopIv = Utils.findRequiredViewAsType(source, R.id.qlm_index_shop_iv, "field 'qlmIndexShopIv'", AppCompatImageView.class);
    target.qlmIndexCarIv = Utils.findRequiredViewAsType(source, R.id.qlm_index_car_iv, "field 'qlmIndexCarIv'", AppCompatImageView.class);
    target.qlmIndexCircleIv = Utils.findRequiredViewAsType(source, R.id.qlm_index_circle_iv, "field 'qlmIndexCircleIv'", AppCompatImageView.class);
    target.cubeLayout = Utils.findRequiredViewAsType(source, R.id.cube_layout, "field 'cubeLayout'", RelativeLayout.class);
    // The cube children are bound as plain View, so no type check is done on them.
    target.cube1 = Utils.findRequiredView(source, R.id.cube1, "field 'cube1'");
    target.cube2 = Utils.findRequiredView(source, R.id.cube2, "field 'cube2'");
    target.cube3 = Utils.findRequiredView(source, R.id.cube3, "field 'cube3'");
    target.cube4 = Utils.findRequiredView(source, R.id.cube4, "field 'cube4'");
    target.guideLayout = Utils.findRequiredViewAsType(source, R.id.guide_layout, "field 'guideLayout'", LinearLayoutCompat.class);
    target.unreadTxt = Utils.findRequiredViewAsType(source, R.id.unreadTxt, "field 'unreadTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qlmIndexMineIb = null;
    target.searchEt = null;
    target.qlmIndexSearchLl = null;
    target.qlmIndexMsgIb = null;
    target.qlmIndexJobIv = null;
    target.qlmIndexShopIv = null;
    target.qlmIndexCarIv = null;
    target.qlmIndexCircleIv = null;
    target.cubeLayout = null;
    target.cube1 = null;
    target.cube2 = null;
    target.cube3 = null;
    target.cube4 = null;
    target.guideLayout = null;
    target.unreadTxt = null;

    // Listeners are removed from the stored views so that they no longer keep a reference to the
    // activity.
    mineView.setOnClickListener(null);
    mineView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    msgView.setOnClickListener(null);
    msgView = null;
  }
}
