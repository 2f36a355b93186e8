/*
 * Shows the personal resume as a web page and turns messages posted by that page into native
 * screens. onCreate sets up the title bar and web view and then loads the resume page. getJsMsg
 * receives each message as a JSON object and picks a branch by its "key" field. Most branches open
 * OneWebActivity with a title and a relative "jumpUrl"; the others open the education, project,
 * identity or video screens. Only the video screen is started for a result, and onActivityResult
 * reloads the page when it returns.
 */
package com.jaldevex.duke.ui.main.mine.resume;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.jaldevex.duke.BaseWebActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.activity.OneWebActivity;
import com.jaldevex.duke.activity.qlm.QlmEditEducationActivity;
import com.jaldevex.duke.activity.qlm.QlmEditProjectActivity;
import com.jaldevex.duke.ui.account.verify.personal.VerifyIdentityActivity;
import com.jaldevex.duke.ui.main.mine.resume.video.UserVideoActivity;
import com.jaldevex.duke.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:个人简历
 */
public class UserResumeActivity extends BaseWebActivity {
  /**
   * Kept as a field so onActivityResult can reload the same view after the video screen closes.
   */
  WebView webView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_resume);
    changeTitle("个人简历");
    title = "个人简历";
    bar.backColor(2);
    bar.titleColor(2);
    bar.titleSize(1);
    showBack2();
    // Looked up only after setContentView has inflated the layout, and passed to initWebView
    // before loadUrl so the page loads into a configured view.
    webView = findViewById(R.id.webView);
    initWebView(webView);
    loadUrl("https://webview.hunter-app.example/h5/html" + "/user/editInfo.html");
  }

  @Override
  public void getJsMsg(JSONObject jsonObject) {
    super.getJsMsg(jsonObject);
    try {
      // getString throws JSONException when a field is absent, so a message without "key" opens
      // nothing. A key that matches no branch is ignored.
      String key = jsonObject.getString("key");
      if (key.equals("addHopes")) {
        String id = jsonObject.getString("id");
        Intent intent = new Intent(this, OneWebActivity.class);
        intent.putExtra("title", "求职期望");
        // Ids are inserted into the query string as they are; for example, id "7" gives
        // "/user/hopeWork.html?id=7".
        intent.putExtra("jumpUrl", "/user/hopeWork.html?id=" + id);
        startActivity(intent);
      } else if (key.equals("HopesClick")) {
        String resumeId = jsonObject.getString("resumeId");
        String workId = jsonObject.getString("workId");
        Intent intent = new Intent(this, OneWebActivity.class);
        intent.putExtra("title", "求职期望");
        // For example, workId "3" and resumeId "9" give
        // "/user/hopeEditWork.html?workId=3&resumeId=9".
        intent.putExtra("jumpUrl", "/user/hopeEditWork.html?workId=" + workId + "&resumeId=" + resumeId);
        startActivity(intent);
      } else if (key.equals("addWord")) {
        String id = jsonObject.getString("id");
        Intent intent = new Intent(this, OneWebActivity.class);
        intent.putExtra("title", "添加工作");
        intent.putExtra("jumpUrl", "/user/addWork.html?id=" + id);
        startActivity(intent);
      } else if (key.equals("workEdit")) {
        String resumeId = jsonObject.getString("resumeId");
        String workId = jsonObject.getString("workId");

        Intent intent = new Intent(this, OneWebActivity.class);
        intent.putExtra("title", "编辑工作");
        intent.putExtra("jumpUrl", "/user/editAddWork.html?workId=" + workId + "&resumeId=" + resumeId);
        startActivity(intent);
      } else if (key.equals("addEducations")) {
        // Unlike the "Educations" branch, this one passes no "eid" extra.
        startActivity(new Intent(this, QlmEditEducationActivity.class));
      } else if (key.equals("Educations")) {
        String educationId = jsonObject.getString("id");
        Intent intent = new Intent(this, QlmEditEducationActivity.class);
        intent.putExtra("eid", educationId);
        startActivity(intent);
      } else if (key.equals("addProject")) {
        startActivity(new Intent(this, QlmEditProjectActivity.class));
      } else if (key.equals("project")) {
        String projectId = jsonObject.getString("id");
        Intent intent = new Intent(this, QlmEditProjectActivity.class);
        // The project id travels under the same "eid" extra name that the education screen uses.
        intent.putExtra("eid", projectId);
        startActivity(intent);
      } else if (key.equals("seeResume")) {
        String id = jsonObject.getString("id");
        Intent intent = new Intent(this, OneWebActivity.class);
        intent.putExtra("title", "我的简历");
        intent.putExtra("jumpUrl", "/user/resumeSee.html?id=" + id);
        startActivity(intent);
      } else if (key.equals("posiName")) {// 职位名称
        // No fields are read from the message for this key.
        loadProfessionTree();
      } else if ("makeAuth".equals(key)) {// 实名认证
        startActivity(new Intent(this, VerifyIdentityActivity.class));
      } else if (key.equals("video")) {
        // All four fields must be present. If any is missing, the exception is thrown before the
        // intent is built, so the video screen does not open.
        String videoUrl = jsonObject.getString("videourl");
        String videoImage = jsonObject.getString("videoimg");
        String videoStatus = jsonObject.getString("videoStatus");
        String videoInfo = jsonObject.getString("videoText");
        Intent intent = new Intent(this, UserVideoActivity.class);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("video_image", videoImage);
        intent.putExtra("video_status", videoStatus);
        intent.putExtra("video_info", videoInfo);
        // Request code 100 is the value onActivityResult checks before it reloads the page.
        startActivityForResult(intent, 100);
      } else if (key.equals("vedio")) {
        String videoUrl = jsonObject.getString("videourl");
        String videoImage = jsonObject.getString("videoimg");
        String videoStatus = jsonObject.getString("videoStatus");
        String videoInfo = jsonObject.getString("videoText");
        Intent intent = new Intent(this, UserVideoActivity.class);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("video_image", videoImage);
        intent.putExtra("video_status", videoStatus);
        intent.putExtra("video_info", videoInfo);
        startActivityForResult(intent, 100);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The reload runs for every result code, including a cancelled screen, so the resume page is
    // loaded again whenever the video screen closes.
    if (requestCode == 100) {// 视频返回
      webView.reload();
      LogUtil.d("resume_dev", "?????????????");
    }
  }
}
