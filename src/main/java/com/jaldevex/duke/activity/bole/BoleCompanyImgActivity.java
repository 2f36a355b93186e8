/*
 * Shows the company album web page in a WebView that it configures itself rather than through the
 * web base class. The first request carries the stored user's token as a bearer Authorization
 * header. The title bar's save action opens CompanyEditActivity.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.MyOnClickListener;
import com.jaldevex.duke.tools.Tools;

import java.util.HashMap;
import java.util.Map;

public class BoleCompanyImgActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_company_edit_info);

        changeTitle("公司相册");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();
        showRightText("保存", new MyOnClickListener() {
            @Override
            public void onClick(final View view) {
                // Qualified with the activity because inside the listener, this refers to the
                // listener.
                Intent intent = new Intent(BoleCompanyImgActivity.this._context, CompanyEditActivity.class);
                startActivity(intent);
            }
        });

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);

        Map<String, String> extraHeaders = new HashMap<String, String>();
        // These extra headers go only with this one request; pages later loaded in
        // shouldOverrideUrlLoading are fetched without them.
        extraHeaders.put("Authorization", "Bearer "+Tools.getUser(_context).getToken());
        webView.loadUrl("https://webview.talent.example/mobileH5/html"+"/company/comImgs.html",extraHeaders);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps link taps inside this WebView
                // instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        });

    }//onCreate
}
