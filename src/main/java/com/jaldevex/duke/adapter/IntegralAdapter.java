/*
 * Shows a list of IntegralModel entries, one row each with the operation name, a formatted time
 * and a signed score, reusing convertView when the list hands one back.
 */
package com.jaldevex.duke.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jaldevex.duke.R;
import com.jaldevex.duke.model.IntegralModel;
import com.jaldevex.duke.utils.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class IntegralAdapter extends BaseAdapter {

    private Context context;
    private List<IntegralModel> list;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public IntegralAdapter(Context context, List<IntegralModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public IntegralModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_integral, null);
        }
        IntegralModel model = getItem(position);
        AppCompatTextView nameTv = (AppCompatTextView) ViewHolder.getView(convertView, R.id.name_tv);
        AppCompatTextView timeTv = (AppCompatTextView) ViewHolder.getView(convertView, R.id.time_tv);
        AppCompatTextView scoreTv = (AppCompatTextView) ViewHolder.getView(convertView, R.id.score_tv);
        // A 10-digit timestamp is in seconds; convert it to milliseconds
        String tmp = "" + model.drawTime;
        if (tmp.length() == 10) {
            model.drawTime *= 1000;
        }
        try {
            // Formatting, parsing and formatting again gives the same text as one format call; a
            // ParseException is only logged and leaves whatever text a reused row already had.
            Date d = sdf.parse(sdf.format(model.drawTime));
            timeTv.setText(sdf.format(d));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        nameTv.setText(model.operateName);
        // Negative scores already carry their minus sign, so -5 shows "-5"; zero and positives get
        // a "+", so 0 shows "+0".
        if (model.grade < 0) {
            scoreTv.setText("" + model.grade);
        } else {
            scoreTv.setText("+" + model.grade);
        }

        return convertView;
    }
}
