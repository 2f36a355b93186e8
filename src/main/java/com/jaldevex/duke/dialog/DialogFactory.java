/*
 * Static helpers that wrap a given view in a Dialog with one of three app styles and fixed layout
 * sizes, plus a ready-made loading dialog. perfectDialog and loadingDialog size the content from
 * the screen's pixel metrics, so they require an Activity context. The two style-only helpers fill
 * the parent and turn off outside-touch dismissal.
 */
package com.jaldevex.duke.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldevex.duke.R;
import com.jaldevex.duke.view.loading.LoadingView;

public class DialogFactory {


    public static Dialog perfectDialog(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.appDialog);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // The content is forced to the full display size in pixels, e.g. 1080x1920 on such a
        // screen, rather than wrapped to the view.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenHeight);

        dialog.setContentView(view, layoutParams);

        return dialog;
    }

    public static Dialog translucentDialog(Context context, View view) {
        // Differs from transparentBgDialog only in the style resource.
        Dialog dialog = new Dialog(context, R.style.translucentDialog);
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.setContentView(view, layoutParams);

        return dialog;
    }

    public static Dialog transparentBgDialog(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.transparent2BgDialog);
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.setContentView(view, layoutParams);

        return dialog;
    }

    public static Dialog loadingDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        // Assumes the loading layout holds a LoadingView with id loadView.
        LoadingView loadingView = view.findViewById(R.id.loadView);
        loadingView.setDelay(80);
        loadingView.setLoadingText(context.getResources().getString(R.string.loading_str));

        Dialog dialog = new Dialog(context, R.style.appDialog);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        dialog.setContentView(view, layoutParams);
        // A back press can close the loading dialog, but a touch outside cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
