/*
 * Job-title entry screen with a live character counter driven by a TextWatcher on the field. Save
 * opens BoleIntroduceActivity without passing the typed text and then finishes. This screen
 * therefore leaves the back stack, and pressing back from the new screen skips it.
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

public class InputDutyActivity extends BaseActivity {
    private Context context;
    private EditText nameET;
    private TextView numberTV;
    /**
     * Shows the whole current length after each change, for example 3 for a three-letter title,
     * not the number of characters just inserted.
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
        setContentView(R.layout.activity_bole_input_duty);
        changeTitle("我的职务");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();
        context = this;
        nameET = findViewById(R.id.bole_input_duty_name_et);
        numberTV = findViewById(R.id.bole_input_duty_number_tv);
        // Attached only after both views are found, because the callback dereferences numberTV.
        nameET.addTextChangedListener(watcher);
        showRightText("保存", new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BoleIntroduceActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
