/*
 * Shows the company home page in a WebView prepared by the web base class. An edit action in the
 * title bar opens CompanyEditActivity.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.jaldevex.duke.BaseWebActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.MyOnClickListener;

public class BoleCompanyInfoActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_company_edit_info);

        changeTitle("公司主页");
        // Sets the base class's title field as well as the text shown in the bar.
        this.title = "公司主页";
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();
        showRightText("编辑", new MyOnClickListener() {
            @Override
            public void onClick(final View view) {
                Intent intent = new Intent(BoleCompanyInfoActivity.this._context, CompanyEditActivity.class);
                startActivity(intent);
            }
        });

        WebView webView = findViewById(R.id.webView);
        this.initWebView(webView);

        // Loads through the WebView directly, not through the base class loadUrl that the other
        // company pages call.
        webView.loadUrl("https://webview.talent.example/mobileH5/html"+"/company/comDetails.html");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
