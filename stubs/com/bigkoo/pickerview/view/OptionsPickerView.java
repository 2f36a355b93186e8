/*
 * Stand-in for the pickerview library (not served here): the options are offered as a list
 * dialog, a second level after the first.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String cancelText;
    private List<T> options1;
    private List<List<T>> options2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String cancelText) {
        this.context = context;
        this.listener = listener;
        this.cancelText = cancelText;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    public void show() {
        choose(options1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int first) {
                if (options2 == null) {
                    // The view is null here, while the library passes the clicked view, and the
                    // third index is always 0.
                    listener.onOptionsSelect(first, 0, 0, null);
                    return;
                }
                choose(options2.get(first), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int second) {
                        listener.onOptionsSelect(first, second, 0, null);
                    }
                });
            }
        });
    }

    private void choose(List<T> items, DialogInterface.OnClickListener onPick) {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(context).setItems(labels, onPick).setNegativeButton(cancelText, null).show();
    }
}
