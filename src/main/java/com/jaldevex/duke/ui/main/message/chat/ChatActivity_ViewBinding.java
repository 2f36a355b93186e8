/*
 * Binds the chat screen's views into a ChatActivity, wires four click handlers and undoes all of
 * it in unbind. The constructor looks up each view by id under source. Each clickable view is also
 * kept in a field of its own, so unbind can detach its listener after the activity's fields are
 * nulled. unbind runs at most once: it clears target first and throws on a repeat call.
 */
package com.jaldevex.duke.ui.main.message.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.duke.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Holds the quick-reply view only so unbind can remove its click listener. The three view fields
   * below do the same for the send, add-reply and reply-settings views.
   */
  private View view7f080281;

  private View view7f0802d4;

  private View view7f08004b;

  private View view7f0802d6;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    // Reused scratch variable. Each clickable view is found once as a plain View, cast into the
    // typed activity field, saved and then given its listener.
    View view;
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayoutCompat.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    // findRequiredView and castView throw if the id is missing or the type differs. The message
    // names both the field and the click method, which points to the failing binding.
    view = Utils.findRequiredView(source, R.id.quick_reply_tv, "field 'quickReplyTv' and method 'quickReplyClick'");
    target.quickReplyTv = Utils.castView(view, R.id.quick_reply_tv, "field 'quickReplyTv'", AppCompatTextView.class);
    view7f080281 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has finished
    // dispatching. A fast double tap therefore calls quickReplyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickReplyClick();
      }
    });
    // editTv, emojiIv and addIv are bound as fields only; this binding attaches no listener to
    // them.
    target.editTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'editTv'", EditText.class);
    target.emojiIv = Utils.findRequiredViewAsType(source, R.id.emoji_iv, "field 'emojiIv'", AppCompatImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'sendClick'");
    target.sendTv = Utils.castView(view, R.id.send_tv, "field 'sendTv'", AppCompatTextView.class);
    view7f0802d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendClick();
      }
    });
    target.replyLayout = Utils.findRequiredViewAsType(source, R.id.reply_layout, "field 'replyLayout'", LinearLayoutCompat.class);
    target.listReply = Utils.findRequiredViewAsType(source, R.id.list_reply, "field 'listReply'", ListView.class);
    view = Utils.findRequiredView(source, R.id.add_reply_tv, "field 'addReplyTv' and method 'addReplyClick'");
    target.addReplyTv = Utils.castView(view, R.id.add_reply_tv, "field 'addReplyTv'", AppCompatTextView.class);
    view7f08004b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addReplyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_reply_iv, "field 'settingReplyIv' and method 'settingReplyClick'");
    target.settingReplyIv = Utils.castView(view, R.id.setting_reply_iv, "field 'settingReplyIv'", AppCompatImageView.class);
    view7f0802d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingReplyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorLayout = null;
    target.refreshLayout = null;
    target.listView = null;
    target.quickReplyTv = null;
    target.editTv = null;
    target.emojiIv = null;
    target.addIv = null;
    target.sendTv = null;
    target.replyLayout = null;
    target.listReply = null;
    target.addReplyTv = null;
    target.settingReplyIv = null;

    // Listeners are removed through the saved view fields, because the activity fields were nulled
    // just above. Removing them releases the anonymous listeners that hold target.
    view7f080281.setOnClickListener(null);
    view7f080281 = null;
    view7f0802d4.setOnClickListener(null);
    view7f0802d4 = null;
    view7f08004b.setOnClickListener(null);
    view7f08004b = null;
    view7f0802d6.setOnClickListener(null);
    view7f0802d6 = null;
  }
}
