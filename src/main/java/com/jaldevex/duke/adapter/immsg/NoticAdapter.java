/*
 * Backs a list of notices with one row layout, showing for each notice an icon loaded by Glide, a
 * type label, a time string, a title and the content. getView calls makeTime on each model before
 * it reads getCreatedTimeStr. The label comes from mapping the numeric masType to one of four
 * fixed captions. Row clicks are received but do nothing.
 */
package com.jaldevex.duke.adapter.immsg;

import android.content.Context;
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
import com.jaldevex.duke.model.NoticModel;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.utils.GlideRoundTransform;

import java.util.List;

public class NoticAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    private LayoutInflater mInflater;
    private List<NoticModel> list;

    public NoticAdapter(Context context, List<NoticModel> list) {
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
        // Two view types are declared, but getItemViewType is not overridden, so BaseAdapter's
        // default puts every row in type 0.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NoticModel m = list.get(position);

        Tools.getUser(context);
        m.makeTime();


        ViewHolder1 holder;
        // All rows use the same layout, so any recycled view carries a ViewHolder1 tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_notic, null);
            holder = new ViewHolder1();
            holder.image1 = convertView.findViewById(R.id.image1);
            holder.txt1 = convertView.findViewById(R.id.txt1);
            holder.txt2 = convertView.findViewById(R.id.txt2);
            holder.txt3 = convertView.findViewById(R.id.txt3);
            holder.txt4 = convertView.findViewById(R.id.txt4);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder1) convertView.getTag();
        }

        // The icon comes from the notice's type photo, with the default drawable while it loads
        // and when it fails.
        GlideApp.with(context).load(m.getMasTypePhoto())
                .apply(new RequestOptions()
                        .placeholder(ContextCompat.getDrawable(context, R.mipmap.defalut))
                        .error(ContextCompat.getDrawable(context, R.mipmap.defalut))
                        .transform(
                                new GlideRoundTransform(context,Tools.dip2px(context, 25)))
                        .priority(Priority.HIGH)).into(holder.image1);




        //消息类型 1.优惠券 2.上新活动 3.新职位 4.其他

        int masType=Integer.parseInt(m.getMasType());

        // masType is parsed from text, so a null or non-numeric value throws NumberFormatException
        // during binding; a number outside 1 to 4 leaves txt1 unchanged.
        if(masType==1){
            holder.txt1.setText("优惠券");
        }else if (masType==2){
            holder.txt1.setText("上新活动");
        }else if (masType==3){
            holder.txt1.setText("新职位");
        }else if (masType==4){
            holder.txt1.setText("其他");
        }

        // The time text is read after makeTime has run on this model earlier in the same call.
        holder.txt2.setText(m.getCreatedTimeStr());
        holder.txt3.setText(m.getTatle());
        holder.txt4.setText(m.getContent());



        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow an item when the list is reordered.
        return position;
    }

    /**
     * Left empty: clicking a notice opens nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    class ViewHolder1 {
        private ImageView image1;
        private TextView txt1;
        private TextView txt2;
        private TextView txt3;
        private TextView txt4;
    }

}
