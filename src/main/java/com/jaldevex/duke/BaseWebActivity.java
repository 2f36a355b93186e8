package com.jaldevex.duke;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaldevex.duke.activity.OneWebActivity;
import com.jaldevex.duke.model.ProfessionsModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the screens that show a web page. The page talks to the app through the JavaScript
 * object AndroidJs: jsCallJavaFunction(JSON.stringify({key: ..})) reaches getJsMsg on the UI
 * thread.
 */
public class BaseWebActivity extends BaseActivity {
    protected String title;
    /** The page last loaded. */
    protected String webUrl;
    /** The path of the file last uploaded from the page. */
    protected String imagePath;
    private WebView webView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initWebView(WebView webView) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webUrl = url;
            }
        });
        webView.addJavascriptInterface(new JsInterface(), "AndroidJs");
    }

    public class JsInterface {
        @JavascriptInterface
        public void jsCallJavaFunction(final String json) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        getJsMsg(new JSONObject(json));
                    } catch (JSONException e) {
                        showlog("bad page message: " + json);
                    }
                }
            });
        }
    }

    public void loadUrl(String url) {
        webUrl = url;
        webView.loadUrl(url);
    }

    /**
     * Runs a script in the page.
     */
    public void pushJs(String js) {
        webView.loadUrl("javascript:" + js);
    }

    /**
     * A message from the page; the screens handle its key.
     */
    public void getJsMsg(JSONObject message) {
        showlog(message.toString());
    }

    /**
     * Answers the page's posiName with the profession picked.
     */
    @Override
    public void getProfessions(ProfessionsModel model) {
        pushJs("posiClick('" + model.getId() + "','" + model.getName() + "')");
    }

    /**
     * Opens a page of the site by its path.
     */
    public void jumpWeb(String path, String title) {
        Intent intent = new Intent(this, OneWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("jumpUrl", path);
        startActivity(intent);
    }

    /**
     * Opens a full URL, as the shop's pages are.
     */
    public void jumpShopWeb(String url, String title) {
        Intent intent = new Intent(this, OneWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("indexType", 1);
        intent.putExtra("jumpUrl", url);
        // a goods page shares the item of its address
        Matcher id = Pattern.compile("[?&]id=([^&#]*)").matcher(url);
        if (id.find()) {
            intent.putExtra(OneWebActivity.SHARE_ID, id.group(1));
        }
        startActivity(intent);
    }

    /**
     * Hands the search text to the page's search(text).
     */
    public void loadSearch(String text) {
        pushJs("search('" + text.replace("\\", "\\\\").replace("'", "\\'") + "')");
    }
}
