/*
 * Loads the user edit-info web page in a WebView under the title 個人中心 and receives the page's
 * JavaScript messages through getJsMsg.
 */
package com.jaldevex.duke.activity.qlm;

import android.os.Bundle;
import android.webkit.WebView;

import com.jaldevex.duke.BaseWebActivity;
import com.jaldevex.duke.R;

import org.json.JSONException;
import org.json.JSONObject;

public class QlmResumeActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qlm_resume);

        changeTitle("个人中心");

        showBack();

        WebView webView = findViewById(R.id.webView);

        initWebView(webView);

        loadUrl("https://webview.recruit.example/mobileH5/html" + "/user/editInfo.html");
    }

    /**
     * Reads the key field of each message. A message without one throws JSONException, which is
     * caught and printed so the page keeps running.
     */
    @Override
    public void getJsMsg(JSONObject jsonObject) {

        try {
            String key = jsonObject.getString("key");
            if(key.equals("addHopes")){
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
