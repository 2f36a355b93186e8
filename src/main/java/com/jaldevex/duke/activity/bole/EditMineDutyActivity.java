/*
 * Edits the user's job title. The field is prefilled from the "duty" extra, a counter shows the
 * text length, and save returns the text under "duty" with RESULT_OK. The watcher is attached
 * before the prefill, so the prefill's setText also updates the counter through it.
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

public class EditMineDutyActivity extends BaseActivity {

    private EditText nameET;
    private TextView numberTV;

    private Context context;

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
        // Because the watcher is attached here, the setText below fires onTextChanged as well as
        // the explicit counter update.
        nameET.addTextChangedListener(watcher);
        String name = getIntent().getStringExtra("duty");
        // A null or empty extra leaves the field empty and the counter unchanged.
        if (name != null && !name.equals("")) {
            nameET.setText(name);
            numberTV.setText(nameET.length() + "");
        }
        showRightText("保存", new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                // The target class in this intent does not launch anything. setResult only
                // delivers its extras to the activity that started this one for a result.
                Intent intent = new Intent(context, BoleEditMineActivity.class);
                intent.putExtra("duty",nameET.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Built when the activity object is constructed, before onCreate. It reads numberTV only when
     * the text changes, and by then onCreate has assigned numberTV.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            numberTV.setText(s.length() + "");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
