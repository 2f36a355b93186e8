/*
 * Works as a menu for filling in a recruiter's profile, with one row per item. The name, e-mail
 * and duty rows each start their own input screen with a bare Intent. The company row first asks,
 * through an action sheet, whether to join an existing company or add a new one. The next button
 * moves on to the e-mail check screen. Nothing is read from or passed to any of these screens
 * here.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hb.dialog.myDialog.ActionSheetDialog;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;

public class BoleIntroduceActivity extends BaseActivity {

    /**
     * Holds this activity so the anonymous listeners below can build Intents with it. It is set in
     * onCreate before any listener can fire.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_introduce);
        changeTitle("填写信息");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        context=this;

        findViewById(R.id.bole_input_name_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,InputNameActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.bole_input_email_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,InputEmailActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.bole_input_duty_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,InputDutyActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.bole_input_company_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The sheet offers two items, and each has its own listener that starts a fixed
                // screen. The which index handed to each listener is therefore not needed and is
                // not read.
                new ActionSheetDialog(context)
                        .builder()
                        .setTitle("请选择")
                        .addSheetItem("加入公司", null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {

                                        Intent intent=new Intent(context,AddCompanyActivity.class);
                                        startActivity(intent);

                                    }
                                })
                        .addSheetItem("新增公司", null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intent=new Intent(context,InputCompanyActivity.class);
                                        startActivity(intent);
                                    }
                                })
                        .show();

            }
        });
        // Moves on to the e-mail check screen whether or not the other rows have been visited. No
        // check of name, e-mail, duty or company happens here.
        findViewById(R.id.bole_introduce_next_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ExmailCheckActivity.class);
                startActivity(intent);
            }
        });
    }

}
