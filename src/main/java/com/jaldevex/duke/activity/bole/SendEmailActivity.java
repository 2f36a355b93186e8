/*
 * Shows an enterprise-certification step: the complete button opens UploadYingyeActivity, and the
 * finish text only closes this screen.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;

public class SendEmailActivity extends BaseActivity {

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_send_email);
        changeTitle("企业认证");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();
        context=this;
        findViewById(R.id.bole_send_email_complete_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UploadYingyeActivity.class);
                // This screen is not finished here, so going back from the upload screen returns
                // to it.
                startActivity(intent);
            }
        });
        findViewById(R.id.finish_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
