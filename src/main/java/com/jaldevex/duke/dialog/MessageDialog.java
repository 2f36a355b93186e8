/*
 * Builds a confirm-style dialog from the dialog_message layout with the given title, message and
 * button labels. Nothing shows until the caller shows the Dialog that initDialog returns. Each
 * button dismisses the dialog first and then calls the matching listener method, if a listener was
 * given.
 */
package com.jaldevex.duke.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;

import com.jaldevex.duke.R;

/**
 * A title, a message and two buttons; either button closes it.
 */
public class MessageDialog {
    private Context context;
    private String title;
    private String msg;
    private String cancelText;
    private String confirmText;
    /**
     * May be null; the buttons then only close the dialog.
     */
    private OnClickListener onClickL;

    public interface OnClickListener {
        void onCancelClick();

        void onConfirmClick();
    }

    public MessageDialog(Context context, String title, String msg, String cancelText, String confirmText, OnClickListener onClickL) {
        this.context = context;
        this.title = title;
        this.msg = msg;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.onClickL = onClickL;
    }

    public Dialog initDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        ((AppCompatTextView) view.findViewById(R.id.title_tv)).setText(title);
        ((AppCompatTextView) view.findViewById(R.id.msg_tv)).setText(msg);
        AppCompatTextView cancelTv = view.findViewById(R.id.cancel_tv);
        AppCompatTextView confirmTv = view.findViewById(R.id.confirm_tv);
        cancelTv.setText(cancelText);
        confirmTv.setText(confirmText);
        // Declared final so that both click listeners can capture it and close it.
        final Dialog dialog = DialogFactory.perfectDialog(context, view);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // This null check lets a caller pass no listener at all.
                if (onClickL != null)
                    onClickL.onCancelClick();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onClickL != null)
                    onClickL.onConfirmClick();
            }
        });
        return dialog;
    }
}
