/*
 * Renders a list of CircleEnrollModel entries in item_cirle_signup rows. Each row shows the
 * recruiter's profession name, name, enrollment date, company job and avatar. getView inflates a
 * row only when there is none to reuse and caches its views in a ViewHolder under the row's tag.
 * It then sets the texts and the avatar on every call, so a reused row shows only the current
 * entry. The avatar goes through Picasso for a non-null, non-empty image value and falls back to
 * the default image otherwise.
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
import com.jaldevex.duke.model.CircleEnrollModel;

import java.util.List;

public class CircleEntrollAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    private LayoutInflater mInflater;
    private List<CircleEnrollModel> list;

    public CircleEntrollAdapter(Context context, List<CircleEnrollModel> list) {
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
        // The position doubles as the id, so ids change when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the six findViewById lookups happen only for a new row. Reused rows return
        // their holder through getTag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_cirle_signup, null);
            holder = new ViewHolder();
            holder.hangyeTV = convertView.findViewById(R.id.item_circle_signup_hangye_tv);
            holder.nameTV = convertView.findViewById(R.id.item_circle_signup_name_tv);
            holder.dateTV = convertView.findViewById(R.id.item_circle_signup_date_tv);
            holder.jobTV = convertView.findViewById(R.id.item_circle_signup_job_tv);
            holder.imageIV = convertView.findViewById(R.id.item_circle_signup_image_iv);
            holder.sexIV = convertView.findViewById(R.id.item_circle_signup_sex_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The four texts come straight from the model with no formatting. Each is set on every
        // call, so a reused row never keeps an earlier entry's text.
        holder.hangyeTV.setText(list.get(position).getRecruiterProfessionName());
        holder.nameTV.setText(list.get(position).getRecruiterName());
        holder.dateTV.setText(list.get(position).getCreatedDate());
        holder.jobTV.setText(list.get(position).getRecruiterCompanyJob());
        // Checking for null before equals avoids calling a method on null. Picasso rejects an
        // empty path, so an empty value is routed to the default image as well.
        if (list.get(position).getRecruiterImage() != null && !list.get(position).getRecruiterImage().equals("")) {
            // tag(context) lets Picasso pause, resume or cancel all loads made for this context
            // together. The default image shows while a load is pending and when it fails.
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
        private TextView hangyeTV, nameTV, dateTV, jobTV;
        private ImageView imageIV, sexIV;
    }
}
