/*
 * Edits the user's email address in the same way as the job-title screen. The field is prefilled
 * from the "email" extra, and save returns the text under "email" with RESULT_OK. Here the watcher
 * is attached after the prefill, so only the explicit counter update shows the starting length.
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

public class EditMineEmailActivity extends BaseActivity {

    private EditText nameET;
    private TextView numberTV;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bole_input_email);

        changeTitle("输入邮箱号 ");

        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);

        showBack2();

        context = this;
        nameET = findViewById(R.id.bole_input_email_name_et);
        numberTV = findViewById(R.id.bole_input_email_number_tv);

        String name = getIntent().getStringExtra("email");
        if (name != null && !name.equals("")) {
            nameET.setText(name);
            numberTV.setText(nameET.length() + "");
        }
        showRightText("保存", new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                // As on the job-title screen, only the extras and RESULT_OK reach the calling
                // activity; the named class is not started.
                Intent intent = new Intent(context, BoleEditMineActivity.class);
                intent.putExtra("email",nameET.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Attached after the prefill, so the prefill's setText does not reach the watcher.
        nameET.addTextChangedListener(watcher);
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts characters only; the text is not checked for email format before it is
            // returned.
            numberTV.setText(s.length() + "");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
