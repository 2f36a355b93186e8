/*
 * Shows each RecruitModel as a row with name, salary range, experience, education, location, a
 * waiting count and a review status, reusing convertView when one is given.
 */
package com.jaldevex.duke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldevex.duke.R;
import com.jaldevex.duke.model.RecruitModel;
import com.jaldevex.duke.utils.ViewHolder;

import java.util.List;

public class PositionManagementAdapter extends BaseAdapter {

    private List<RecruitModel> list;
    private Context context;

    public PositionManagementAdapter(Context context, List<RecruitModel> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RecruitModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_position_management, null);
        }
        RecruitModel model = getItem(position);
        TextView boleDutyNameTv = (TextView) ViewHolder.getView(convertView, R.id.bole_duty_name_tv);
        TextView boleDutyPriceTv = (TextView) ViewHolder.getView(convertView, R.id.bole_duty_price_tv);
        TextView boleDutyYearTv = (TextView) ViewHolder.getView(convertView, R.id.bole_duty_year_tv);
        TextView boleDutyEducationTv = (TextView) ViewHolder.getView(convertView, R.id.bole_duty_education_tv);
        TextView boleDutyAddrTv = (TextView) ViewHolder.getView(convertView, R.id.bole_duty_addr_tv);
        TextView boleDutyPeopleTv = (TextView) ViewHolder.getView(convertView, R.id.bole_duty_people_tv);
        TextView boleDutyStatusTv = (TextView) ViewHolder.getView(convertView, R.id.bole_duty_status);
        boleDutyNameTv.setText(model.name);
        boleDutyPriceTv.setText(model.salaryRangeName);
        boleDutyYearTv.setText(model.experienceName);
        boleDutyEducationTv.setText(model.educationName);
        // The location joins three parts with hyphens, so province "A", city "B" and district "C"
        // give "A-B-C".
        boleDutyAddrTv.setText(model.province + "-" + model.city + "-" + model.district);
        // The count is turned into a string before display, so 4 shows "4".
        boleDutyPeopleTv.setText(model.waitCnt + "");
        // Status 0 shows "待审核" (pending review), 1 clears the text and 2 shows "未通过" (not
        // approved); any other value leaves the view's existing text, which in a reused row is the
        // previous item's status.
        if (model.verifyStatus == 0) {
            boleDutyStatusTv.setText("待审核");
        } else if (model.verifyStatus == 1) {
            boleDutyStatusTv.setText("");
        } else if (model.verifyStatus == 2) {
            boleDutyStatusTv.setText("未通过");
        }

        return convertView;
    }
}
