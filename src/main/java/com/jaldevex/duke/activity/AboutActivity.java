/*
 * Shows the static about page from its layout, with the base class's title bar set to this page's
 * title and a back button.
 */
package com.jaldevex.duke.activity;

import android.os.Bundle;

import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;

public class AboutActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        changeTitle("关于我们");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();
    }

}
