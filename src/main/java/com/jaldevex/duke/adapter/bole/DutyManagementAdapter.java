/*
 * Binds a list of RecruitModel job postings to item_duty_management rows and opens a detail page
 * when a row is tapped. getView fills each row from the list entry at its position and reuses
 * recycled rows through a ViewHolder kept in the row's tag. onItemClick reads the same list by
 * position and starts OneWebActivity with the model and a page path built from its id.
 */
package com.jaldevex.duke.adapter.bole;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldevex.duke.R;
import com.jaldevex.duke.activity.OneWebActivity;
import com.jaldevex.duke.model.RecruitModel;

import java.util.List;

public class DutyManagementAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    private LayoutInflater mInflater;
    private List<RecruitModel> list;

    public DutyManagementAdapter(Context context, List<RecruitModel> list) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so it shifts whenever entries before it are added or
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null view means no recycled row is available. The holder is built once per inflated
        // row and read back from the tag on reuse, so findViewById runs only once per row.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_duty_management, null);
            viewHolder = new ViewHolder();
            viewHolder.nameTV  = view.findViewById(R.id.bole_duty_name_tv);
            viewHolder.salaryRangeTV  = view.findViewById(R.id.bole_duty_price_tv);
            viewHolder.experienceNameTV  = view.findViewById(R.id.bole_duty_year_tv);
            viewHolder.educationTV  = view.findViewById(R.id.bole_duty_education_tv);
            viewHolder.addressTV  = view.findViewById(R.id.bole_duty_addr_tv);
            viewHolder.waitCntTV  = view.findViewById(R.id.bole_duty_people_tv);
            viewHolder.status = view.findViewById(R.id.bole_duty_status);
            view.setTag(viewHolder);
        } else {
            viewHolder= (ViewHolder) view.getTag();
        }
        RecruitModel recruitModel = list.get(i);

        viewHolder.nameTV.setText(list.get(i).getName());
        viewHolder.salaryRangeTV.setText(list.get(i).getSalaryRangeName());
        viewHolder.experienceNameTV.setText(list.get(i).getExperienceName());
        viewHolder.educationTV.setText(list.get(i).getEducationName());
        // Parts are joined with hyphens, so province A, city B and district C show as "A-B-C". A
        // null part prints as "null".
        String address = list.get(i).getProvince() + "-" + list.get(i).getCity() + "-" + list.get(i).getDistrict();
        viewHolder.addressTV.setText(address);
        // Appending an empty string turns the count into text for setText.
        viewHolder.waitCntTV.setText( list.get(i).getWaitCnt() + "");
        // Status 0 shows the pending label, 1 clears it and 2 shows the rejected label. Any other
        // value keeps the recycled row's previous text.
        if (recruitModel.getVerifyStatus() == 0){
            viewHolder.status.setText("待审核");
        }else if (recruitModel.getVerifyStatus() == 1){
            viewHolder.status.setText("");
        }else if (recruitModel.getVerifyStatus() == 2){
            viewHolder.status.setText("未通过");
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        RecruitModel model = list.get(i);
        Intent intent = new Intent(context, OneWebActivity.class);
        intent.putExtra("recruitModel", model);
        intent.putExtra("intoType", 1);
        intent.putExtra("title", "职位详情");
        // An id of 42 gives "/company/mangePosition.html?jobid=42".
        intent.putExtra("jumpUrl", "/company/mangePosition.html?jobid=" + model.getId());
        context.startActivity(intent);

    }

    class ViewHolder {
        private TextView nameTV;
        private TextView salaryRangeTV;
        private TextView experienceNameTV;
        private TextView educationTV;
        private TextView addressTV;
        private TextView waitCntTV;
        private TextView status;
    }
}
