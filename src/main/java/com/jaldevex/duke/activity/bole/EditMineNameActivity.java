/*
 * Lets the user edit a name passed in by the caller in the "name" extra, with a live character
 * count, and returns the edited text as this activity's result. onCreate fills the field from the
 * extra and only then attaches the watcher. The save action in the title bar packs the text into a
 * result intent and closes the screen.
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

public class EditMineNameActivity extends BaseActivity {
    private Context context;
    private EditText nameET;
    private TextView numberTV;
    /**
     * Rewrites the counter with the full current length on every edit, so typing "abc" shows 3 and
     * deleting one character shows 2. It reads numberTV, which onCreate assigns before the watcher
     * is attached.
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
        context = this;
        nameET = findViewById(R.id.bole_input_name_name_et);
        numberTV = findViewById(R.id.bole_input_name_number_tv);
        String s = getIntent().getStringExtra("name");
        // A null or empty extra leaves the field and the counter as the layout defines them.
        if(s != null && !s.equals("")) {
            nameET.setText(s);
            // The watcher is attached further down, so this setText does not refresh the counter
            // and the length is written here by hand.
            numberTV.setText("" + nameET.length());
        }

        showRightText("保存", new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, BoleIntroduceActivity.class);
                i.putExtra("name",nameET.getText().toString());
                // The caller reads the new text from the "name" extra.
                setResult(RESULT_OK,i);
                finish();
            }
        });

        nameET.addTextChangedListener(watcher);


    }
}
