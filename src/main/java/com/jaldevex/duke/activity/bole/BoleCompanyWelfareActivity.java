/*
 * Shows the company welfare web page in a WebView, using the same layout as the other company
 * pages.
 */
package com.jaldevex.duke.activity.bole;

import android.os.Bundle;
import android.webkit.WebView;

import com.jaldevex.duke.BaseWebActivity;
import com.jaldevex.duke.R;

public class BoleCompanyWelfareActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_company_edit_info);

        changeTitle("公司福利");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();

        WebView webView = findViewById(R.id.webView);
        this.initWebView(webView);

        // The page is addressed by appending its path to the shared mobile H5 base URL.
        loadUrl("https://webview.talent.example/mobileH5/html"+"/company/comWelfare.html");
    }

}
