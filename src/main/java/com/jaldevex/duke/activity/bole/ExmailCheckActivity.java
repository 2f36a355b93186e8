/*
 * Entry screen for enterprise mailbox verification, styled with the shared title bar. Tapping the
 * go-to-check row opens InputExmailActivity, the next step, and leaves this screen on the back
 * stack.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;

public class ExmailCheckActivity extends BaseActivity {
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_exmail_check);
        changeTitle("企业邮箱认证");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();

        context = this;
        // The context field holds this activity so the anonymous listener can build its intent.
        findViewById(R.id.bole_goto_check_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(context, InputExmailActivity.class);
                startActivity(i);
            }
        });
    }
}
