/*
 * Shows collected candidate resumes from a list of CollectionModel and opens a resume's web detail
 * page when a row is tapped. getView builds each item_collect_candidate row once and keeps its
 * seven child views in a ViewHolder under the row's tag. On every call it sets the name, a
 * combined summary line, company, profession, salary range, a date span and the avatar. Avatars
 * load through Picasso under the context's tag. onItemClick uses the same list and position to
 * build the detail URL. So the list must not change between a layout and a tap unless
 * notifyDataSetChanged is called.
 */
package com.jaldevex.duke.adapter.bole;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jaldevex.duke.R;
import com.jaldevex.duke.activity.OneWebActivity;
import com.jaldevex.duke.model.CollectionModel;
import com.jaldevex.duke.tools.Tools;

import java.util.List;

public class CollectCandidateAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    private LayoutInflater mInflater;
    private List<CollectionModel> list;

    public CollectCandidateAdapter(Context context, List<CollectionModel> list) {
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
        // Ids follow the position, so they change whenever the list shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A null convertView means the list view has nothing to reuse. The row is inflated and
            // its views are looked up once; later calls reach them through the tag.
            convertView = View.inflate(context, R.layout.item_collect_candidate,
                    null);
            holder = new ViewHolder();
            holder.headIV = convertView
                    .findViewById(R.id.item_collect_candidate_head_img);
            holder.nameTV = convertView.findViewById(R.id.item_collect_candidate_name_tv);
            holder.introduceTV = convertView.findViewById(R.id.item_collect_candidate_introduce_tv);
            holder.companyTV = convertView.findViewById(R.id.item_collect_candidate_company_tv);
            holder.dutyTypeTV = convertView.findViewById(R.id.item_collect_candidate_duty_tv);
            holder.salaryRangeTV = convertView.findViewById(R.id.item_collect_candidate_salary_tv);
            holder.yearTV = convertView.findViewById(R.id.item_collect_candidate_year_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameTV.setText(list.get(position).getName());
        // The summary reads city/years年/education/age岁. For example, city X, work year 3,
        // education Y and age 28 give X/3年/Y/28岁. A null field appears as the word null, because
        // that is how string concatenation renders it.
        String introduce = list.get(position).getCity() + "/" + list.get(position).getWorkYear() + "年/" + list.get(position).getEducation() + "/" +
                list.get(position).getAge() + "岁";
        holder.introduceTV.setText(introduce);
        holder.companyTV.setText(list.get(position).getCompany());
        holder.dutyTypeTV.setText(list.get(position).getProfession());
        holder.salaryRangeTV.setText(list.get(position).getSalaryRange());
        // The start and end dates are joined with a single slash, so the values A and B show as
        // A/B.
        String years = list.get(position).getStartDate() + "/" + list.get(position).getEndDate();
        holder.yearTV.setText(years);
        // When this check finds no image, the row returns early with the default image, and
        // Picasso is never handed the value.
        if (Tools.objIsNullStr(list.get(position).getImage())) {
            // a recycled row drops the earlier avatar and its pending load
            Picasso.get().cancelRequest(holder.headIV);
            holder.headIV.setImageResource(R.mipmap.defalut);
            return convertView;
        }
        // tag(context) groups the load under the context, so Picasso can pause, resume or cancel
        // every avatar request made for that context at once. The default image covers both
        // loading and failure.
        Picasso.get().load(list.get(position).getImage())
                .placeholder(R.mipmap.defalut)
                .error(R.mipmap.defalut)
                .tag(context)
                .into(holder.headIV);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String resumeId = list.get(position).getId();
        Intent intent = new Intent(context, OneWebActivity.class);
        intent.putExtra("title", "人才详情");
        // The relative jumpUrl carries the resume id as its id query parameter. OneWebActivity
        // receives it together with a fixed title.
        intent.putExtra("jumpUrl","/company/companyDetals.html?id="+resumeId);
        context.startActivity(intent);
    }

    class ViewHolder {
        private TextView nameTV, introduceTV, companyTV, dutyTypeTV, salaryRangeTV, yearTV;
        private ImageView headIV;
    }
}
