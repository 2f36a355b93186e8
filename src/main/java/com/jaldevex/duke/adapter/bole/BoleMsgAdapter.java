/*
 * Binds each MsgListModel to a reusable item_bole_msg row. The row shows the date, the receiver's
 * name, the content and a rounded avatar. getView inflates a row only when there is none to reuse,
 * keeps its child views in a ViewHolder under the row's tag, and fills every field again on each
 * call. onItemClick reads the same list by position to start the chat screen. It runs only when
 * the adapter is set as the list view's item click listener.
 */
package com.jaldevex.duke.adapter.bole;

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
import com.jaldevex.duke.model.MsgListModel;
import com.jaldevex.duke.ui.main.message.chat.ChatActivity;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.utils.GlideRoundTransform;

import java.util.List;

/**
 * Lists message threads; tapping a row opens ChatActivity for that row. The caller's list is kept
 * by reference, so edits to it appear after notifyDataSetChanged.
 */
public class BoleMsgAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * The list view passes in positions from its last layout, so each index must still exist here.
     * Remove items only together with notifyDataSetChanged, or get will throw.
     */
    private List<MsgListModel> list;

    public BoleMsgAdapter(Context context, List<MsgListModel> list) {
        this.list = list;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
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
    public long getItemId(int position) {
        // The id is the position itself, so ids shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row pays for inflation and the four findViewById lookups. A reused row gives
        // back its holder through getTag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_bole_msg, null);
            holder = new ViewHolder();
            holder.dateTv = convertView.findViewById(R.id.bole_msg_date_tv);
            holder.nameTV = convertView.findViewById(R.id.bole_msg_name_tv);
            holder.contentTV = convertView.findViewById(R.id.item_bole_msg_content_tv);
            holder.headIV = convertView.findViewById(R.id.bole_msg_photo_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every text is set on each bind, because a reused row still shows the thread it held
        // before.
        holder.dateTv.setText(list.get(position).getCreatedDate());
        holder.nameTV.setText(list.get(position).getReceiverName());
        holder.contentTV.setText(list.get(position).getContent());
        if (Tools.objIsNullStr(list.get(position).getReceiverImage())) {
            // a recycled row drops the earlier avatar and its pending load
            GlideApp.with(context).clear(holder.headIV);
            holder.headIV.setImageResource(R.mipmap.defalut);
            return convertView;
        } else {
            // Tools.dip2px turns 25 dp into pixels before GlideRoundTransform receives it. The
            // default image serves as both the loading image and the failure image, and
            // Priority.HIGH asks Glide to fetch these avatars ahead of normal-priority loads.
            GlideApp.with(context).load(list.get(position).getReceiverImage())
                    .apply(new RequestOptions()
                            .placeholder(ContextCompat.getDrawable(context, R.mipmap.defalut))
                            .error(ContextCompat.getDrawable(context, R.mipmap.defalut))
                            .transform(new GlideRoundTransform(context, Tools.dip2px(context, 25))
                            ).priority(Priority.HIGH))
                    .into(holder.headIV);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView dateTv, nameTV, contentTV;
        private ImageView headIV;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MsgListModel msgListModel = list.get(position);
        Intent intent = new Intent(context, ChatActivity.class);
        // The chat screen receives the thread's receiver id under the extra key userId.
        intent.putExtra("userId",msgListModel.getReceiverId());
        context.startActivity(intent);
    }
}
