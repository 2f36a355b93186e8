/*
 * Shows a non-cancelable agreement dialog whose confirm button closes it only once the scrollable
 * text has been read to the end. A scroll listener installed by initDialog keeps top and bottom
 * flags. confirmClick checks the bottom flag together with whether the view can still scroll down.
 * Cancel always dismisses and reports onCancelClick; initDialog must run first, since both
 * handlers use the dialog it creates.
 */
package com.jaldevex.duke.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldevex.duke.R;
import com.jaldevex.duke.utils.LogUtil;
import com.jaldevex.duke.utils.ToastUtils;
import com.jaldevex.duke.view.ObservableScrollView;

public class AgreementDialog {


    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;
    @BindView(R.id.cancel_tv)
    AppCompatTextView cancelTv;
    @BindView(R.id.confirm_tv)
    AppCompatTextView confirmTv;

    private Context context;
    private Dialog dialog;
    private OnClickListener onClickL;

    public interface OnClickListener {
        void onCancelClick();

        void onConfirmClick();
    }

    /**
     * Updated only by scroll events; with no scroll yet, confirm stays blocked unless the text
     * fits without scrolling.
     */
    private boolean isScrolledToTop = true;
    private boolean isScrolledToBottom = false;
    public AgreementDialog(Context context, OnClickListener onClickL) {
        this.context = context;
        this.onClickL = onClickL;
    }

    public Dialog initDialog(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);
        ButterKnife.bind(this,view);

        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView view, int l, int t, int oldl, int oldt) {

                if (view.getScrollY() == 0) {
                    isScrolledToTop = true;
                    isScrolledToBottom = false;
                    LogUtil.d("devuser","onScrollChanged isScrolledToTop:"+isScrolledToTop);
                } else if (view.getScrollY() + view.getHeight() - view.getPaddingTop() - view.getPaddingBottom() == view.getChildAt(0).getHeight()) {
                    isScrolledToBottom = true;
                    isScrolledToTop = false;
                    LogUtil.d("devuser","onScrollChanged isScrolledToBottom:"+isScrolledToBottom);
                } else {
                    isScrolledToTop = false;
                    isScrolledToBottom = false;
                }
            }
        });


        dialog = DialogFactory.perfectDialog(context,view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @OnClick(R.id.cancel_tv)
    public void cancelClick(){
        dialog.dismiss();
        if (onClickL != null)
            onClickL.onCancelClick();
    }

    @OnClick(R.id.confirm_tv)
    public void confirmClick(){

        // text that fits without scrolling has been seen whole
        if (!isScrolledToBottom && scrollView.canScrollVertically(1)){
            // The dialog stays open and no callback runs.
            ToastUtils.showShort("请完整阅读协议");
            return;
        }

        dialog.dismiss();
        if (onClickL != null)
            onClickL.onConfirmClick();
    }




}
