/*
 * Binds UserVideoActivity's annotated views and click handlers by id. The constructor looks up
 * each required view in the source tree, assigns it to the activity field and, for the four
 * clickable views, installs a debouncing listener that calls the matching activity method. Both
 * image_iv and play_iv route to playClick. unbind reverses this, clearing every view field and
 * listener, and may run only once.
 */
package com.jaldevex.duke.ui.main.mine.resume.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.duke.R;

public class UserVideoActivity_ViewBinding implements Unbinder {
  private UserVideoActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View imageIvClickView;

  private View playIvClickView;

  private View selectTvClickView;

  private View uploadTvClickView;

  @UiThread
  public UserVideoActivity_ViewBinding(UserVideoActivity target) {
    // With no explicit source the window's decor view is searched, so the layout must be set
    // first, as onCreate does with setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserVideoActivity_ViewBinding(final UserVideoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, so layout mismatches surface at bind
    // time rather than on first use.
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.image_iv, "field 'imageIv' and method 'playClick'");
    target.imageIv = Utils.castView(view, R.id.image_iv, "field 'imageIv'", AppCompatImageView.class);
    imageIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_iv, "field 'playIv' and method 'playClick'");
    target.playIv = Utils.castView(view, R.id.play_iv, "field 'playIv'", AppCompatImageView.class);
    playIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playClick();
      }
    });
    target.videoStatus = Utils.findRequiredViewAsType(source, R.id.video_status, "field 'videoStatus'", AppCompatTextView.class);
    target.videoInfo = Utils.findRequiredViewAsType(source, R.id.video_info, "field 'videoInfo'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.select_tv, "field 'selectTv' and method 'selectClick'");
    target.selectTv = Utils.castView(view, R.id.select_tv, "field 'selectTv'", AppCompatTextView.class);
    selectTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_tv, "field 'uploadTv' and method 'uploadClick'");
    target.uploadTv = Utils.castView(view, R.id.upload_tv, "field 'uploadTv'", AppCompatTextView.class);
    uploadTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVideoActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoTv = null;
    target.imageIv = null;
    target.playIv = null;
    target.videoStatus = null;
    target.videoInfo = null;
    target.selectTv = null;
    target.uploadTv = null;

    imageIvClickView.setOnClickListener(null);
    imageIvClickView = null;
    playIvClickView.setOnClickListener(null);
    playIvClickView = null;
    selectTvClickView.setOnClickListener(null);
    selectTvClickView = null;
    uploadTvClickView.setOnClickListener(null);
    uploadTvClickView = null;
  }
}
