/*
 * Renders a list of CircleCommentModel entries, one item_cirle_comment row each. A row shows the
 * comment text, the recruiter's name, the creation date and the recruiter's avatar. getView
 * inflates a row only when there is none to reuse, keeps its views in a ViewHolder under the row's
 * tag, and sets all four again on each call. The avatar loads through Picasso only when the image
 * value is neither null nor empty; otherwise the default image is shown.
 */
package com.jaldevex.duke.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jaldevex.duke.R;
import com.jaldevex.duke.model.CircleCommentModel;

import java.util.List;

public class CircleCommentAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    private LayoutInflater mInflater;
    private List<CircleCommentModel> list;

    public CircleCommentAdapter(Context context, List<CircleCommentModel> list) {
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
        // The id is the position, so it is not stable when comments are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means nothing can be reused. The row is inflated and its views are
        // cached once, and later calls read them from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_cirle_comment, null);
            holder = new ViewHolder();
            holder.contentTV = convertView.findViewById(R.id.item_circle_comment_content_tx);
            holder.nameTV = convertView.findViewById(R.id.item_circle_comment_name_tx);
            holder.dateTV = convertView.findViewById(R.id.item_circle_comment_date_tx);
            holder.imageIV = convertView.findViewById(R.id.item_circle_comment_image_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three texts are set on each bind, because a reused row still holds the previous
        // comment.
        holder.contentTV.setText(list.get(position).getContent());
        holder.nameTV.setText(list.get(position).getRecruiterName());
        holder.dateTV.setText(list.get(position).getCreatedDate());
        // The null test must come first, so that equals is never called on null. The empty-string
        // test keeps Picasso, which rejects an empty path, from being called with "".
        if (list.get(position).getRecruiterImage() != null && !list.get(position).getRecruiterImage().equals("")) {
            // tag(context) groups the load under the context, so Picasso can pause, resume or
            // cancel these loads together. The default image shows while loading and after a
            // failure.
            Picasso.get().load(list.get(position).getRecruiterImage())
                    .placeholder(R.mipmap.defalut)
                    .error(R.mipmap.defalut)
                    .tag(context)
                    .into(holder.imageIV);
        } else {
            // a recycled row drops the earlier avatar and its pending load
            Picasso.get().cancelRequest(holder.imageIV);
            holder.imageIV.setImageResource(R.mipmap.defalut);
        }

        return convertView;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    class ViewHolder {
        private TextView contentTV, nameTV, dateTV;
        private ImageView imageIV;
    }
}
