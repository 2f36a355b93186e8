/*
 * Shows a waiting screen while company certification is under review. Its only action is the
 * complete row, which opens the collected-candidates list and finishes this screen so that
 * pressing back skips it.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;

public class CompanyCheckingActivity extends BaseActivity {
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_company_checking);
        changeTitle("认证中");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();
        context = this;
        findViewById(R.id.bole_checking_complete_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击完善
                Intent intent = new Intent(context, CollectCandidateActivity.class);
                 startActivity(intent);
                 finish();
            }
        });
    }
}
