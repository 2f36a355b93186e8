/*
 * Shows a web page in a WebView for the signed-in user. onCreate sets up the title bar, turns
 * caching off and JavaScript on, and loads the page with the user's token in a Bearer
 * Authorization header. Every link the page follows is then opened inside the same WebView.
 */
package com.jaldevex.duke.activity.bole;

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

public class BoleInterestedDetailActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_company_edit_info);
        changeTitle("看过我的");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();
        showShare(new MyOnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        WebView webView=findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();

        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存模式
        webSettings.setJavaScriptEnabled(true);//开启js支持
        Map<String, String> map = new HashMap<>();
        //Token值
        map.put("Authorization","Bearer " + Tools.getUser(_context).getToken());

        webView.loadUrl("https://webview.recruit.example/dukeH5/html"+"/company/interested.html",map);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL into this same view and returning true keeps navigation inside
                // the app. The Authorization header map is not passed again for these follow-up
                // loads.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }

}
