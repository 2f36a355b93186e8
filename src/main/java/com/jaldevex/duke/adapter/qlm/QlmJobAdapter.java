/*
 * Backs a list of job postings by binding each RecruitVO to one row layout through a holder, and
 * opens the posting's detail page in OneWebActivity when a row is clicked. Text fields come
 * straight from the model, and company status, scale and type are joined with slashes into one
 * line. The company logo is loaded with Picasso and tagged with the context; a blank logo falls
 * back to the default image.
 */
package com.jaldevex.duke.adapter.qlm;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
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
import com.jaldevex.duke.model.RecruitVO;

import java.util.List;

public class QlmJobAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;

    private List<RecruitVO> list;

    private LayoutInflater mInflater;

    public QlmJobAdapter(Context context, List<RecruitVO> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Only one layout is used, so any recycled view carries a ViewHolder tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_qlm_job, null);
            holder = new ViewHolder();
            holder.professionTV = convertView.findViewById(R.id.item_qlm_job_profession_tv);
            holder.salaryTV = convertView.findViewById(R.id.item_qlm_job_salary_tv);
            holder.addressTV = convertView.findViewById(R.id.item_qlm_job_addr_tv);
            holder.experienceTV = convertView.findViewById(R.id.item_qlm_job_experience_tv);
            holder.nameTV = convertView.findViewById(R.id.item_qlm_job_company_name_tv);
            holder.introduceTV = convertView.findViewById(R.id.item_qlm_job_company_introduce_tv);
            holder.logoIV = convertView.findViewById(R.id.item_qlm_job_logo_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.professionTV.setText(list.get(position).getName());
        holder.salaryTV.setText(list.get(position).getSalaryRange());
        holder.addressTV.setText(list.get(position).getCompanyAddress());
        holder.experienceTV.setText(list.get(position).getExperience());
        holder.nameTV.setText(list.get(position).getCompanyName());

        // For example status A, scale B and type C give "A/B/C"; string concatenation writes a
        // null part as "null".
        String introduceStr = list.get(position).getCompanyBcStatus()+"/"+
                list.get(position).getCompanyScale()+"/"+
                list.get(position).getType();
        holder.introduceTV.setText(introduceStr);

        if (list.get(position).getCompanyLogo() != null) {
            Log.d("", String.valueOf(list.get(position).getCompanyLogo().getClass().toString()));
        }

        // The logo is requested only when it is non-blank after trimming. A blank logo shows the
        // default image, so a recycled ImageView drops the earlier row's logo.
        if (list.get(position).getCompanyLogo() != null && !list.get(position).getCompanyLogo().trim().equals("")) {
            // The logo URL is trimmed before loading, so surrounding spaces do not change the
            // request; the context tag groups this load with others under it for Picasso's
            // pauseTag, resumeTag and cancelTag.
            Picasso.get().load(list.get(position).getCompanyLogo().trim())
                    .placeholder(R.mipmap.defalut)
                    .error(R.mipmap.defalut)
                    .tag(context).into(holder.logoIV);
        } else {
            // Cancelling first stops a load still pending for this recycled ImageView from
            // overwriting the default image after it is set.
            Picasso.get().cancelRequest(holder.logoIV);
            holder.logoIV.setImageResource(R.mipmap.defalut);
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, not the job id, which is read from the list on click.
        return position;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // position indexes list directly, so it must match the adapter position of the clicked
        // row.
        String jobId = list.get(position).getId();

        Intent intent = new Intent(context,OneWebActivity.class);
        intent.putExtra("title","职位详情");
        // The page path is relative; a job id of 42 gives "/user/position.html?id=42", and a null
        // id gives "id=null".
        intent.putExtra("jumpUrl","/user/position.html?id="+jobId);
        context.startActivity(intent);

    }

    class ViewHolder {
        private TextView professionTV;//职位名称
        private TextView salaryTV;//工资薪资
        private TextView experienceTV;//经验要求
        private TextView addressTV;//工作地点
        private TextView nameTV;//公司名字
        private TextView introduceTV;//公司信息
        private ImageView logoIV;//公司logo
    }
}
