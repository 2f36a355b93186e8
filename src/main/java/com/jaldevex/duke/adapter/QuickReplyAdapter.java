/*
 * Lists quick-reply strings, showing delete and edit icons on every row only while the adapter is
 * in setting mode. Row taps, delete taps and edit taps each report the row position to a separate
 * OnClickListener callback, and setStatus switches the mode and redraws the list.
 */
package com.jaldevex.duke.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jaldevex.duke.R;
import com.jaldevex.duke.utils.NoDoubleClickListener;
import com.jaldevex.duke.utils.ViewHolder;

import java.util.List;

public class QuickReplyAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    /**
     * Read on every getView; change it through setStatus so that rows already on screen are
     * rebound.
     */
    private boolean isSetting;
    private OnClickListener onListener;

    public QuickReplyAdapter(Context context, List<String> list, boolean isSetting, OnClickListener onListener) {
        this.context = context;
        this.list = list;
        this.isSetting = isSetting;
        this.onListener = onListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_quick_reply, null);
        }
        AppCompatImageView deleteIv = (AppCompatImageView) ViewHolder.getView(convertView, R.id.delete_iv);
        AppCompatImageView editIv = (AppCompatImageView) ViewHolder.getView(convertView, R.id.edit_iv);
        AppCompatTextView textTv = (AppCompatTextView) ViewHolder.getView(convertView, R.id.text_tv);
        textTv.setText(getItem(position));
        // Visibility is set in both branches because convertView may come from a row bound in the
        // other mode.
        if (isSetting) {
            deleteIv.setVisibility(View.VISIBLE);
            editIv.setVisibility(View.VISIBLE);
        } else {
            deleteIv.setVisibility(View.GONE);
            editIv.setVisibility(View.GONE);
        }

        // Listeners are set on every bind with the current position captured; onListener is called
        // without a null check, so the constructor needs a non-null listener.
        convertView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onListener.onClick(position);
            }
        });
        deleteIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onListener.onDeleteClick(position);
            }
        });
        editIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onListener.onEditClick(position);
            }
        });

        return convertView;
    }

    public void setStatus(boolean isSetting) {
        this.isSetting = isSetting;
        // notifyDataSetChanged makes the list call getView again, which applies the new icon
        // visibility.
        notifyDataSetChanged();
    }

    public interface OnClickListener {
        void onClick(int position);

        void onEditClick(int position);

        void onDeleteClick(int position);
    }
}
