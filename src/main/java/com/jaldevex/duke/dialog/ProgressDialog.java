/*
 * Inflates dialog_progress and keeps its bar and percent text, so that setProgress can update them
 * while the dialog is open. The dialog cannot be cancelled, so back and outside taps leave it
 * open. setProgress needs initDialog first, because the views are null until then.
 */
package com.jaldevex.duke.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.jaldevex.duke.R;

/**
 * A progress bar with its percentage, for work the user waits on.
 */
public class ProgressDialog {
    private Context context;
    private ProgressBar progressBar;
    private AppCompatTextView progressTv;

    public ProgressDialog(Context context) {
        this.context = context;
    }

    public Dialog initDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        progressBar = view.findViewById(R.id.progress_bar);
        progressTv = view.findViewById(R.id.progress_tv);
        Dialog dialog = DialogFactory.perfectDialog(context, view);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * progress from 0 to 100.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // Shows the value as given; for example, 42 becomes "42%".
        progressTv.setText(progress + "%");
    }
}
