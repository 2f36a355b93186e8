/*
 * Shows a candidate's résumé as a web page under the title 简历, in a WebView prepared by
 * initWebView. The share action slot in the toolbar opens BoleCompanyEditInfoActivity.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.jaldevex.duke.BaseWebActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.MyOnClickListener;

/**
 * 候选人详情
 */
public class CollectCandidateDetailActivity extends BaseWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_company_edit_info);

        changeTitle("简历");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();

        showShare(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_context, BoleCompanyEditInfoActivity.class);
                startActivity(intent);
            }
        });


        WebView webView = findViewById(R.id.webView);
        // initWebView runs before loadUrl so the page loads with the WebView settings applied by
        // the base class.
        initWebView(webView);
        webView.loadUrl("https://webview.example/h5/html" + "/company/Candidate.html");
    }

}
