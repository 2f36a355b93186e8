/*
 * Code-entry step of the enterprise mailbox flow, opened from InputExmailActivity. Its three taps
 * are independent: next opens UploadYingyeActivity, the can't-get-code link opens
 * SendEmailActivity, and the finish text closes this screen. The first two leave this screen on
 * the back stack.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;

public class ExmailCodeActivity extends BaseActivity {
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_exmail_code);
        changeTitle("企业认证");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();
        context = this;

        // The intent carries no extras, so nothing from this screen reaches the next step.
        findViewById(R.id.bole_exmail_code_next_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, UploadYingyeActivity.class);
                startActivity(i);
            }
        });


        findViewById(R.id.bole_couldnot_get_code_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, SendEmailActivity.class);
                startActivity(i);
            }
        });

        // finish returns to the previous activity, which is InputExmailActivity when this screen
        // was reached through that flow.
        findViewById(R.id.finish_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
finish();
            }
        });
    }
}
