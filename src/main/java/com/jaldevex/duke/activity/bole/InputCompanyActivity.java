/*
 * Company-name entry screen with a live character counter: the watcher writes the field's length
 * into the counter on every edit. Saving opens BoleIntroduceActivity without passing the typed
 * text and does not finish this screen, so both stay on the back stack.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.MyOnClickListener;

public class InputCompanyActivity extends BaseActivity {
    private Context context;
    private EditText nameET;
    private TextView numberTV;

    /**
     * numberTV is assigned in onCreate before the watcher is attached, so it is set whenever this
     * callback can run. For "Acme" the counter shows 4.
     */
    private TextWatcher watcher =  new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
           numberTV.setText(""+s.length());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_input_company);
        changeTitle("输入公司名称 ");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();
        context = this;
        showRightText("保存", new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BoleIntroduceActivity.class);
                startActivity(intent);
            }
        });
        nameET = findViewById(R.id.bole_edit_mine_company_name_et);
        numberTV = findViewById(R.id.bole_input_company_number_tv);

        // The counter only changes after the first edit. Until then it shows whatever the layout
        // defines.
        nameET.addTextChangedListener(watcher);
    }
}
