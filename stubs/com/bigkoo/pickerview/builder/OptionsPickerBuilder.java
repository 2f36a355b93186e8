/*
 * Stand-in for the pickerview library (not served here).
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    final Context context;
    final OnOptionsSelectListener listener;
    String cancelText = "取消";
    String submitText = "确定";

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    /** The dialog keeps the theme's button colours. */
    public OptionsPickerBuilder setSubmitColor(int color) {
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> OptionsPickerView<T> build() {
        // submitText is never passed on here, unlike the library, whose picker labels its submit
        // button with it.
        return new OptionsPickerView<>(context, listener, cancelText);
    }
}
