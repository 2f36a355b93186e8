/*
 * Enterprise mailbox input step. The next row opens ExmailCodeActivity, the code-entry step,
 * without passing anything typed here and without finishing, so pressing back returns to this
 * screen.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;

public class InputExmailActivity extends BaseActivity {
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_input_exmail);
        changeTitle("企业认证");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();
        // Set before the listener is registered so the anonymous class can build its intent from
        // the activity.
        context = this;
        findViewById(R.id.bole_input_exmail_next_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ExmailCodeActivity.class);
                startActivity(i);
            }
        });
    }
}
