/*
 * Name entry screen that uses the same layout and view ids as EditMineNameActivity, but with no
 * prefill and no result. Save opens BoleIntroduceActivity with no extras and finishes. A
 * TextWatcher keeps the counter equal to the field's length.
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

public class InputNameActivity extends BaseActivity {
    private Context context;
    private EditText nameET;
    private TextView numberTV;
    /**
     * Rewrites the counter from the full text on each change, so typing a fourth character moves
     * it from 3 to 4.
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
        setContentView(R.layout.activity_bole_input_name);
        changeTitle("输入姓名");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();

        showRightText("保存", new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BoleIntroduceActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // context must be set before save can be tapped. onCreate completes first, so registering
        // the listener earlier still works.
        context = this;
        nameET = findViewById(R.id.bole_input_name_name_et);
        numberTV = findViewById(R.id.bole_input_name_number_tv);
        nameET.addTextChangedListener(watcher);
    }
}
