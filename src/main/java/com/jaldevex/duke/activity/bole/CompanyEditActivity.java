/*
 * Menu for completing company information, in which each of the three rows opens its own editor.
 * The editors cover basic details (BoleCompanyEditInfoActivity), the introduction and address
 * (CompanyIntroduceActivity), and welfare (BoleCompanyWelfareActivity). This screen is not
 * finished when an editor opens, so it stays underneath and is shown again when the editor closes.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;

public class CompanyEditActivity extends BaseActivity {
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_company_edit);
        changeTitle("完善公司信息");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();
        context = this;
        findViewById(R.id.bole_company_detail_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_context, BoleCompanyEditInfoActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.bole_company_introduce_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CompanyIntroduceActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.bole_company_welfare_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BoleCompanyWelfareActivity.class);
                startActivity(intent);
            }
        });


    }
}
