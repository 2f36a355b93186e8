/*
 * Displays the company basic-info web page in the layout's WebView after the web base class
 * prepares it.
 */
package com.jaldevex.duke.activity.bole;

import android.os.Bundle;
import android.webkit.WebView;

import com.jaldevex.duke.BaseWebActivity;
import com.jaldevex.duke.R;

public class BoleCompanyEditInfoActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_company_edit_info);

        changeTitle("公司基本信息");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();

        // Looked up after setContentView, because before that the view tree is empty and
        // findViewById would return null.
        WebView webView = findViewById(R.id.webView);
        this.initWebView(webView);

        loadUrl("https://webview.talent.example/mobileH5/html"+"/company/comInfo.html");
    }

}
