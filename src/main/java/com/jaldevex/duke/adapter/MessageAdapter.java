/*
 * Lists Hyphenate conversations, one swipeable row per conversation built from its last message.
 * Each call reuses convertView, closes a row left open by swiping, and picks which party to show:
 * when the last message's hx_user equals the current user's hxName the to_* attributes describe
 * the other side, otherwise the sender's own attributes do. An unread badge appears only for a
 * positive count. Taps on the row and on the delete area report the row position to the
 * OnClickListener.
 */
package com.jaldevex.duke.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.jaldevex.duke.R;
import com.jaldevex.duke.global.GlideApp;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.utils.GlideRoundTransform;
import com.jaldevex.duke.utils.NoDoubleClickListener;
import com.jaldevex.duke.utils.ViewHolder;
import com.jaldevex.duke.view.SwipeRevealLayout;

import java.text.SimpleDateFormat;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Current user's Hyphenate name, compared with each last message's hx_user to choose which
     * party's details the row shows.
     */
    private String hxName;
    private List<EMConversation> list;
    private OnClickListener onClickListener;

    private SimpleDateFormat sdf;

    public MessageAdapter(Context context, String hxName, List<EMConversation> list, OnClickListener onListener) {
        this.context = context;
        this.hxName = hxName;
        this.list = list;
        this.onClickListener = onListener;

        // Shared by every row; only the last message's time is formatted with it.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public EMConversation getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_message, null);
        }
        EMConversation conversation = getItem(position);
        // Row content depends solely on the last message, whose attributes carry both the sender's
        // and the recipient's name, avatar and info.
        EMMessage message = conversation.getLastMessage();
        SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) ViewHolder.getView(convertView, R.id.swipe_layout);
        FrameLayout deleteLayout = (FrameLayout) ViewHolder.getView(convertView, R.id.delete_layout);
        LinearLayoutCompat itemLayout = (LinearLayoutCompat) ViewHolder.getView(convertView, R.id.item_layout);
        AppCompatImageView avatarIv = (AppCompatImageView) ViewHolder.getView(convertView, R.id.avatar);
        AppCompatTextView unreadMsgNumberTv = (AppCompatTextView) ViewHolder.getView(convertView, R.id.unread_msg_number);
        AppCompatTextView nameTv = (AppCompatTextView) ViewHolder.getView(convertView, R.id.name);
        AppCompatTextView infoTv = (AppCompatTextView) ViewHolder.getView(convertView, R.id.user_info);
        AppCompatTextView timeTv = (AppCompatTextView) ViewHolder.getView(convertView, R.id.time);
        AppCompatTextView messageTv = (AppCompatTextView) ViewHolder.getView(convertView, R.id.message);

        // A reused row may still be swiped open from its previous item, so it is closed before
        // rebinding.
        if (swipeRevealLayout.isOpened()) {
            swipeRevealLayout.close(true);
        }
        // If the last message was sent by the current user, show the other party's details
        String hxUser = message.getStringAttribute("hx_user", "");
        if (hxName.equals(hxUser)) {
            // skipMemoryCache(true) keeps these avatars out of Glide's in-memory cache, unlike the
            // chat rows.
            GlideApp.with(context)
                    .load(message.getStringAttribute("to_avatar", ""))
                    .apply(new RequestOptions()
                            .placeholder(ContextCompat.getDrawable(context, R.mipmap.bole_photo))
                            .error(ContextCompat.getDrawable(context, R.mipmap.bole_photo))
                            .transform(new GlideRoundTransform(context, Tools.dip2px(context, 25)))
                            .priority(Priority.HIGH))
                    .skipMemoryCache(true)
                    .into(avatarIv);
            nameTv.setText(message.getStringAttribute("to_nick_name", ""));
            infoTv.setText(message.getStringAttribute("to_info", ""));
        } else {
            GlideApp.with(context)
                    .load(message.getStringAttribute("avatar", ""))
                    .apply(new RequestOptions()
                            .placeholder(ContextCompat.getDrawable(context, R.mipmap.bole_photo))
                            .error(ContextCompat.getDrawable(context, R.mipmap.bole_photo))
                            .transform(new GlideRoundTransform(context, Tools.dip2px(context, 25)))
                            .priority(Priority.HIGH))
                    .skipMemoryCache(true)
                    .into(avatarIv);
            nameTv.setText(message.getStringAttribute("nick_name", ""));
            infoTv.setText(message.getStringAttribute("user_info", ""));
        }
        // The badge shows the count only when above zero, so 3 shows "3"; at zero the text is
        // cleared and the badge set to GONE, so a reused row drops an old count.
        int unread = conversation.getUnreadMsgCount();
        if (unread > 0) {
            unreadMsgNumberTv.setText(unread + "");
            unreadMsgNumberTv.setVisibility(View.VISIBLE);
        } else {
            unreadMsgNumberTv.setText("");
            unreadMsgNumberTv.setVisibility(View.GONE);
        }

        messageTv.setText(message.getStringAttribute("message_content", ""));
        // Hyphenate message time in milliseconds, formatted directly with the shared pattern.
        timeTv.setText(sdf.format(message.getMsgTime()));

        // Both handlers capture this bind's position and are replaced on every rebind, so a reused
        // row reports its current position; the listener may be null and is checked on each tap.
        itemLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }
            }
        });
        deleteLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onDelete(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Both callbacks receive the list position of the tapped row.
     */
    public interface OnClickListener {
        void onClick(int position);

        void onDelete(int position);
    }
}
