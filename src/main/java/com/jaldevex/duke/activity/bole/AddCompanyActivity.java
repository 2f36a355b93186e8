/*
 * Shows the add-company form and puts a save action on the right of the title bar. Tapping save
 * only opens BoleIntroduceActivity; nothing on the form is read or stored here.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.MyOnClickListener;

public class AddCompanyActivity extends BaseActivity {

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_add_company);

        changeTitle("加入公司 ");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();

        // Kept in a field because inside the anonymous listener below, this would mean the
        // listener rather than a Context.
        context = this;
        showRightText("保存", new MyOnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BoleIntroduceActivity.class);
                startActivity(intent);
            }
        });
    }//onCreate
}
