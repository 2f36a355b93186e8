/*
 * Backs a list view of chat messages and picks one of two row layouts by comparing each message's
 * sender id with the id of the user from Tools.getUser. getItemViewType and getView make the same
 * comparison, so the list reuses a recycled row only at a position of the same kind, and the
 * holder cast in getView matches that row. Each row shows the sender's avatar, loaded by Glide
 * with a rounded transform, plus the message date and content. Clicking a row starts ChatActivity
 * for that message's sender.
 */
package com.jaldevex.duke.adapter.immsg;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.jaldevex.duke.R;
import com.jaldevex.duke.global.GlideApp;
import com.jaldevex.duke.model.ImMsgModel;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.ui.main.message.chat.ChatActivity;
import com.jaldevex.duke.utils.GlideRoundTransform;

import java.util.List;

public class ImMsgAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    private LayoutInflater mInflater;
    private List<ImMsgModel> list;

    public ImMsgAdapter(Context context, List<ImMsgModel> list) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is a message from someone else and type 1 is the current user's own message;
        // getItemViewType must return only values below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        ImMsgModel m = list.get(position);

        // The current user is read again on every call, so a change of logged-in user shows on the
        // next bind.
        UserModel user = Tools.getUser(context);

        // 根据发送者是否为当前用户确定布局样式
        if (!m.getSenderId().equals(user.getId())) {
            return 0;// 对方

        } else {
            return 1;// 自己
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ImMsgModel m = list.get(position);

        UserModel user = Tools.getUser(context);

        if (!m.getSenderId().equals(user.getId())) {
            // 对方发送的消息
            ViewHolder1 holder;
            // convertView arrives here only from a row of the same view type, so the ViewHolder1
            // cast below holds while this test matches getItemViewType.
            if (convertView == null) {
                // Inflating with a null parent means the layout root's own layout parameters are
                // not applied against the list.
                convertView = mInflater.inflate(R.layout.item_im_msg_one, null);
                holder = new ViewHolder1();
                holder.image1 = convertView.findViewById(R.id.image1);
                holder.txt1 = convertView.findViewById(R.id.txt1);
                holder.txt2 = convertView.findViewById(R.id.txt2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder1) convertView.getTag();
            }

            // One default drawable covers both the wait and a failed or missing avatar; the corner
            // radius passed to GlideRoundTransform is Tools.dip2px(context, 25).
            GlideApp.with(context).load(m.getSenderImage())
                    .apply(new RequestOptions()
                            .placeholder(ContextCompat.getDrawable(context, R.mipmap.defalut))
                            .error(ContextCompat.getDrawable(context, R.mipmap.defalut))
                            .transform(
                                    new GlideRoundTransform(context,Tools.dip2px(context, 25)))
                            .priority(Priority.HIGH)).into(holder.image1);



            holder.txt1.setText(m.getCreatedDate());
            holder.txt2.setText(m.getContent());

        } else {
            // 自己发送的消息
            ViewHolder2 holder;
            // Reuse follows the same rule as the other branch: only a type 1 row reaches here, so
            // the tag is always a ViewHolder2.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_im_msg_two, null);
                holder = new ViewHolder2();
                holder.image1 = convertView.findViewById(R.id.image1);
                holder.txt1 = convertView.findViewById(R.id.txt1);
                holder.txt2 = convertView.findViewById(R.id.txt2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }

            GlideApp.with(context).load(m.getSenderImage())
                    .apply(new RequestOptions()
                            .placeholder(ContextCompat.getDrawable(context, R.mipmap.defalut))
                            .error(ContextCompat.getDrawable(context, R.mipmap.defalut))
                            .transform(
                                    new GlideRoundTransform(context,Tools.dip2px(context, 25)))
                            .priority(Priority.HIGH)).into(holder.image1);



            holder.txt1.setText(m.getCreatedDate());
            holder.txt2.setText(m.getContent());
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes when items are inserted or removed ahead of
        // a row.
        return position;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Every row opens the chat with the clicked message's sender.
        Intent intent = new Intent(context, ChatActivity.class);
        // For the current user's own messages this passes the user's own id, since the sender is
        // the user.
        intent.putExtra("userId", list.get(i).getSenderId());
        context.startActivity(intent);

    }

    /**
     * Both holders have the same fields; separate types make a row recycled into the wrong branch
     * fail at the cast instead of being silently reused.
     */
    class ViewHolder1 {
        private ImageView image1;
        private TextView txt1;
        private TextView txt2;
    }

    class ViewHolder2 {
        private ImageView image1;
        private TextView txt1;
        private TextView txt2;
    }

}
