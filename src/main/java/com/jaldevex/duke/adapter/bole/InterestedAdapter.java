/*
 * Lists resume deliveries from DeliverRecModel. Each row shows when the delivery arrived and for
 * which recruitment, then details from the attached ResumeVO: name, summary line, company,
 * profession, salary range, date span and avatar. getView inflates item_interested once per row
 * and keeps its nine child views in a ViewHolder under the row's tag. It sets all of them again on
 * each call, so reused rows never keep stale values. Avatars come from Picasso, and the default
 * image is used when StringUtils does not report the image as non-empty.
 */
package com.jaldevex.duke.adapter.bole;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jaldevex.duke.R;
import com.jaldevex.duke.model.DeliverRecModel;
import com.jaldevex.duke.model.ResumeVO;
import com.jaldevex.duke.utils.StringUtils;

import java.util.List;

public class InterestedAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Each entry must carry a non-null ResumeVO, since getView reads it with no check.
     */
    private List<DeliverRecModel> list;

    public InterestedAdapter(Context context, List<DeliverRecModel> list) {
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
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the nine lookups happen only for a new row. A reused row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_interested, null);
            holder = new ViewHolder();
            holder.headIV = convertView.findViewById(R.id.item_interested_head_iv);
            holder.dateTv = convertView.findViewById(R.id.item_interested_date_tv);
            holder.dutyTV = convertView.findViewById(R.id.item_interested_duty_tv);
            holder.nameTV = convertView.findViewById(R.id.item_interested_name_tv);
            holder.introduceTV = convertView.findViewById(R.id.item_interested_introduce_tv);
            holder.companyTV = convertView.findViewById(R.id.item_interested_company_tv);
            holder.dutyTypeTV = convertView.findViewById(R.id.item_interested_type_tv);
            holder.salaryRangeTV = convertView.findViewById(R.id.item_interested_salary_tv);
            holder.yearTV = convertView.findViewById(R.id.item_interested_year_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the date and the recruitment name get a fixed label prefix. Every other text comes
        // from the nested resume.
        holder.dateTv.setText("时间：" + list.get(position).getCreatedDate());
        holder.dutyTV.setText("职位：" + list.get(position).getRecruitName());
        holder.nameTV.setText(list.get(position).getResumeVO().getName());
        // The summary is built as city/years年/education/age岁. For example, city X, work year 5,
        // education Y and age 30 give X/5年/Y/30岁. Any null part prints as null.
        String introduce = list.get(position).getResumeVO().getCity() + "/" + list.get(position).getResumeVO().getWorkYear() + "年/" +
                list.get(position).getResumeVO().getEducation() + "/" + list.get(position).getResumeVO().getAge() + "岁";
        holder.introduceTV.setText(introduce);
        holder.companyTV.setText(list.get(position).getResumeVO().getCompany());
        holder.dutyTypeTV.setText(list.get(position).getResumeVO().getProfession());
        holder.salaryRangeTV.setText(list.get(position).getResumeVO().getSalaryRange());
        // The start and end dates are joined by one slash, so the values A and B show as A/B.
        String years = list.get(position).getResumeVO().getStartDate() + "/" + list.get(position).getResumeVO().getEndDate();
        holder.yearTV.setText(years);
        // The resume is held in a local so that the image check and the load both use one
        // reference.
        ResumeVO resumeVO = list.get(position).getResumeVO();
        // The negated isNotEmpty test sends every image value that StringUtils does not accept
        // down the default-image path, before Picasso sees it.
        if (!StringUtils.isNotEmpty(resumeVO.getImage())) {
            // a recycled row drops the earlier avatar and its pending load
            Picasso.get().cancelRequest(holder.headIV);
            holder.headIV.setImageResource(R.mipmap.defalut);
            return convertView;
        }
        // Tagging with the context lets Picasso pause, resume or cancel all avatar loads made for
        // that context together. The default image covers both the wait and a failed load.
        Picasso.get().load(resumeVO.getImage())
                .placeholder(R.mipmap.defalut)
                .error(R.mipmap.defalut)
                .tag(context)
                .into(holder.headIV);
        return convertView;
    }

    class ViewHolder {
        private ImageView headIV;
        private TextView dateTv, dutyTV, nameTV, introduceTV, companyTV, dutyTypeTV, salaryRangeTV, yearTV;

    }
}
