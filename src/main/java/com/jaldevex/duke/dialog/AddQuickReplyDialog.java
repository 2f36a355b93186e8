/*
 * Builds a non-cancelable dialog with a text box capped at 200 trimmed characters and a live
 * length counter, and reports cancel or the trimmed entry through OnClickListener. initDialog
 * inflates and binds the layout and must run before either button can fire, since both click
 * handlers dismiss the dialog field it sets. The index given at construction, or -1 from the
 * two-argument constructor, is passed back unchanged with the confirmed text.
 */
package com.jaldevex.duke.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldevex.duke.R;
import com.jaldevex.duke.utils.StringUtils;
import com.jaldevex.duke.utils.ToastUtils;

public class AddQuickReplyDialog {

    @BindView(R.id.edit_tv)
    EditText editTv;
    @BindView(R.id.count_tv)
    AppCompatTextView countTv;
    @BindView(R.id.cancel_tv)
    AppCompatTextView cancelTv;
    @BindView(R.id.confirm_tv)
    AppCompatTextView confirmTv;

    private Context context;
    private String text;
    private Dialog dialog;
    private OnClickListener onClickL;
    private int index = -1;

    public interface OnClickListener {
        void onCancelClick();

        void onConfirmClick(String content, int index);
    }


    public AddQuickReplyDialog(Context context, OnClickListener onClickL) {
        this.context = context;
        this.onClickL = onClickL;
    }

    public AddQuickReplyDialog(Context context, String text, int index, OnClickListener onClickL) {
        this.context = context;
        this.text = text;
        this.index = index;
        this.onClickL = onClickL;
    }

    public Dialog initDialog(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_quick_reply, null);
        ButterKnife.bind(this,view);

        // Prefills existing text and puts the cursor at its end; null or empty text leaves the box
        // blank.
        if (StringUtils.isNotEmpty(text)){
            editTv.setText(text);
            editTv.setSelection(text.length());
        }

        editTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count and the cap both use the trimmed text, so surrounding spaces are
                // neither counted nor kept. Example: pasting text that trims to 230 chars replaces
                // the box with its first 200, which fires this callback again with length 200 and
                // shows 200.
                String temp = s.toString().trim();
                int tempNum = temp.length();
                if (tempNum >200){
                    countTv.setText("200");
                    editTv.setText(temp.substring(0,200));
                    editTv.setSelection(editTv.getText().toString().trim().length());
                }else {
                    countTv.setText(tempNum+"");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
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


        String content = editTv.getText().toString().trim();
        // Blank or whitespace-only input shows a toast and leaves the dialog open, so the listener
        // never receives an empty string.
        if (StringUtils.isEmpty(content)){
            ToastUtils.showShort("请输入常用短语内容");
            return;
        }

        dialog.dismiss();
        if (onClickL != null)
            onClickL.onConfirmClick(content,index);

    }



}
