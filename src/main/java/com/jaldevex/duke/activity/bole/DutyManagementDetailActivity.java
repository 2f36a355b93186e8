/*
 * Shows one of the user's job postings as a web page inside the activity. The posting id is read
 * from the "id" intent extra and appended to the page address as a query parameter. initWebView is
 * called on the layout's web view before loadUrl.
 */
package com.jaldevex.duke.activity.bole;

import android.os.Bundle;
import android.view.View;

import com.jaldevex.duke.BaseWebActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.MyOnClickListener;

/**
 * 我的职位管理详情
 *
 */
public class DutyManagementDetailActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bole_company_edit_info);

        changeTitle("职位详情");

        // Also stored in the inherited title field, which is separate from the bar title set just
        // above.
        title = "职位详情";

        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);

        showBack2();

        showShare(new MyOnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
         initWebView(findViewById(R.id.webView));
        // If the "id" extra is missing, string concatenation appends the text "null" to the
        // address.
        loadUrl("https://webview.duke.example/dukeH5/html/company/mangePosition.html?id="+getIntent().getStringExtra("id"));
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
