/*
 * Binds a list of Hyphenate chat messages to list rows, choosing a right-aligned layout when a
 * message's "hx_user" attribute matches the current user's hxUserName and a left-aligned layout
 * otherwise. Left rows take avatar, nickname and text from the message's own attributes, while
 * right rows take avatar and nickname from the stored ImUserModel and only the text from the
 * message. Both sides load a rounded avatar through Glide and format the message time with one
 * shared formatter. Avatar taps on left rows whose user_type is "0" go to the OnClickListener
 * given at construction.
 */
package com.jaldevex.duke.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMMessage;
import com.jaldevex.duke.R;
import com.jaldevex.duke.global.GlideApp;
import com.jaldevex.duke.model.ImUserModel;
import com.jaldevex.duke.utils.GlideRoundTransform;
import com.jaldevex.duke.utils.NoDoubleClickListener;
import com.jaldevex.duke.utils.Tools;
import com.jaldevex.duke.utils.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChatAdapter extends BaseAdapter {

    private Context context;
    /**
     * Current user; its hxUserName decides the side of each row and its imageUrl and nickName fill
     * every right row.
     */
    private ImUserModel user;
    /**
     * The caller's list is kept as given and read directly by getCount and getItem, so changes to
     * it appear once the caller notifies the adapter.
     */
    private List<EMMessage> list;
    /**
     * May be null; the avatar click handler checks before calling it.
     */
    private OnClickListener onClickListener;

    private SimpleDateFormat sdf;

    public ChatAdapter(Context context, ImUserModel user, List<EMMessage> list, OnClickListener onListener) {
        this.context = context;
        this.user = user;
        this.list = list;
        this.onClickListener = onListener;

        // One formatter reused for every row; the pattern writes year, month and day with Chinese
        // unit characters, followed by a 24-hour time.
        sdf = new SimpleDateFormat("yyyy年MM月dd HH:mm:ss");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        // Attributes are read with empty-string defaults, so a message missing them yields empty
        // text rather than null; userId and userType are final so the click handler can capture
        // them.
        final String userId = message.getStringAttribute("user_id", "");
        final String hxUser = message.getStringAttribute("hx_user", "");
        final String userType = message.getStringAttribute("user_type", "");
        // Messages sent by the current user are shown on the right, all others on the left
        switch (user.hxUserName.equals(hxUser) ? 1 : 0) {
            case 0:
                // A fresh layout is inflated on every call and convertView is not reused, so a
                // recycled row from the other side is never bound with the wrong layout.
                convertView = View.inflate(context, R.layout.item_chat_left, null);
                AppCompatImageView leftAvatarIv = (AppCompatImageView) ViewHolder.getView(convertView, R.id.left_avatar_iv);
                AppCompatTextView leftNameTv = (AppCompatTextView) ViewHolder.getView(convertView, R.id.left_name_tv);
                AppCompatTextView leftContentTv = (AppCompatTextView) ViewHolder.getView(convertView, R.id.left_content_tv);
                AppCompatTextView leftTimeTv = (AppCompatTextView) ViewHolder.getView(convertView, R.id.left_time_tv);
                String avatar = message.getStringAttribute("avatar", "");
                // The avatar URL comes from the message; placeholder and error share one drawable,
                // and GlideRoundTransform gets 25 dp converted to pixels.
                GlideApp.with(context)
                        .load(avatar)
                        .apply(new RequestOptions()
                                .placeholder(ContextCompat.getDrawable(context, R.mipmap.bole_photo))
                                .error(ContextCompat.getDrawable(context, R.mipmap.bole_photo))
                                .transform(new GlideRoundTransform(context, Tools.dip2px(context, 25)))
                                .priority(Priority.HIGH))
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .into(leftAvatarIv);
                leftNameTv.setText(message.getStringAttribute("nick_name", ""));
                leftContentTv.setText(message.getStringAttribute("message_content", ""));
                try {
                    // Formatting the millisecond time, parsing it back and formatting again gives
                    // the same text as one format call; a ParseException is only logged and leaves
                    // the time view as inflated.
                    Date d = sdf.parse(sdf.format(message.getMsgTime()));
                    leftTimeTv.setText(sdf.format(d));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Only senders whose user_type is "0" get a clickable avatar, and the handler
                // passes the captured user_id and user_type.
                if ("0".equals(userType)) {
                    leftAvatarIv.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (onClickListener != null) {
                                onClickListener.onAvatarClick(userId, userType);
                            }
                        }
                    });
                }
                break;
            case 1:
                convertView = View.inflate(context, R.layout.item_chat_right, null);
                AppCompatImageView rightAvatarIv = (AppCompatImageView) ViewHolder.getView(convertView, R.id.right_avatar_iv);
                AppCompatTextView rightNameTv = (AppCompatTextView) ViewHolder.getView(convertView, R.id.right_name_tv);
                AppCompatTextView rightContentTv = (AppCompatTextView) ViewHolder.getView(convertView, R.id.right_content_tv);
                AppCompatTextView rightTimeTv = (AppCompatTextView) ViewHolder.getView(convertView, R.id.right_time_tv);
                // Right rows always show the current user's own avatar URL and nickname rather
                // than values carried in the message.
                GlideApp.with(context)
                        .load(user.imageUrl)
                        .apply(new RequestOptions()
                                .placeholder(ContextCompat.getDrawable(context, R.mipmap.bole_photo))
                                .error(ContextCompat.getDrawable(context, R.mipmap.bole_photo))
                                .transform(new GlideRoundTransform(context, Tools.dip2px(context, 25)))
                                .priority(Priority.HIGH))
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .into(rightAvatarIv);
                rightNameTv.setText(user.nickName);
                rightContentTv.setText(message.getStringAttribute("message_content", ""));
                try {
                    Date d = sdf.parse(sdf.format(message.getMsgTime()));
                    rightTimeTv.setText(sdf.format(d));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }

        return convertView;
    }

    /**
     * Receives avatar taps from left rows.
     */
    public interface OnClickListener {
        void onAvatarClick(String userId, String userType);
    }
}
