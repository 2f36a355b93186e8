/*
 * Shows the resume editor as a bundled H5 page in a WebView and turns messages from the page into
 * navigation. getJsMsg picks a target from each message's key. Most keys open OneWebActivity with
 * a title and a relative page path that carries ids from the message. Education and project keys
 * open native editors, posiName loads the profession tree, makeAuth opens identity verification,
 * and other keys are ignored.
 */
package com.jaldevex.duke.activity.qlm;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.jaldevex.duke.BaseWebActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.activity.OneWebActivity;
import com.jaldevex.duke.ui.account.verify.personal.VerifyIdentityActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class QlmMineIndexActivity extends BaseWebActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qlm_mine_index);
        changeTitle("个人简历");
        title = "个人简历";
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();

        webView = findViewById(R.id.webView);
        initWebView(webView);
        // The resume page is loaded from the app's bundled assets rather than over the network.
        String url = "file:///android_asset/dukeH5/html" + "/user/editInfo.html";
        loadUrl(url);
    }

    @Override
    public void getJsMsg(JSONObject root) {
        // Every message goes to the base class first, before its key is examined here.
        super.getJsMsg(root);
        try {
            String key = root.getString("key");
            if (key.equals("addHopes")) {
                String id = root.getString("id");
                Intent intent = new Intent(this, OneWebActivity.class);
                intent.putExtra("title", "求职期望");
                intent.putExtra("jumpUrl", "/user/hopeWork.html?id=" + id);
                startActivity(intent);
            } else if (key.equals("HopesClick")) {
                String resumeId = root.getString("resumeId");
                String workId = root.getString("workId");
                Intent intent = new Intent(this, OneWebActivity.class);
                intent.putExtra("title", "求职期望");
                intent.putExtra("jumpUrl", "/user/hopeEditWork.html?workId=" + workId + "&resumeId=" + resumeId);
                startActivity(intent);
            } else if (key.equals("addWord")) {
                String id = root.getString("id");
                Intent intent = new Intent(this, OneWebActivity.class);
                intent.putExtra("title", "添加工作");
                intent.putExtra("jumpUrl", "/user/addWork.html?id=" + id);
                startActivity(intent);
            } else if (key.equals("workEdit")) {
                String resumeId = root.getString("resumeId");
                String workId = root.getString("workId");
                Intent intent = new Intent(this, OneWebActivity.class);
                intent.putExtra("title", "编辑工作");
                intent.putExtra("jumpUrl", "/user/editAddWork.html?workId=" + workId + "&resumeId=" + resumeId);
                startActivity(intent);
            } else if (key.equals("addEducations")) {
                Intent intent = new Intent(this, QlmEditEducationActivity.class);
                startActivity(intent);
            } else if (key.equals("Educations")) {
                String id = root.getString("id");
                Intent intent = new Intent(this, QlmEditEducationActivity.class);
                intent.putExtra("eid", id);
                startActivity(intent);
            } else if (key.equals("addProject")) {
                Intent intent = new Intent(this, QlmEditProjectActivity.class);
                startActivity(intent);
            } else if (key.equals("project")) {
                String id = root.getString("id");
                Intent intent = new Intent(this, QlmEditProjectActivity.class);
                intent.putExtra("eid", id);
                startActivity(intent);
            } else if (key.equals("seeResume")) {
                String id = root.getString("id");
                Intent intent = new Intent(this, OneWebActivity.class);
                intent.putExtra("title", "我的简历");
                intent.putExtra("jumpUrl", "/user/resumeSee.html?id=" + id);
                startActivity(intent);
            } else if (key.equals("posiName")) {
                // Handled by the inherited loadProfessionTree; no id is read from this message.
                loadProfessionTree();
            } else if ("makeAuth".equals(key)) {
                startActivity(new Intent(this, VerifyIdentityActivity.class));
            }

        } catch (JSONException error) {
            // A message missing its key or a required id field ends here, and no screen opens.
            error.printStackTrace();
        }
    }
}
