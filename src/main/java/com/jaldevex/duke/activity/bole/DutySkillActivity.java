/*
 * Takes free text describing the required skills and returns it under "value" with result code 102
 * when save is pressed. The description screen uses 100 and the address screen uses 101.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;

/**
 * 技能要求
 */
public class DutySkillActivity extends BaseActivity{

   EditText contxt;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bole_duty_skill);

        changeTitle("技能要求");

        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);

        showBack2();

        context = this;
        contxt = findViewById(R.id.contxt);

        findViewById(R.id.savebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is returned as well; the content is not checked.
                Intent intent = new Intent();
                intent.putExtra("value", contxt.getText().toString());
                setResult(102, intent);

                finish();
            }
        });
    }
}
