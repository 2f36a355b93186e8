/*
 * Shows a web page in an embedded WebView, or downloads a file and displays it in a TbsReaderView,
 * depending on the intent extras. onCreate binds the views and then runs initTitle, initView,
 * initSetting and initData in that order, so the title bar, the WebView clients and the settings
 * all exist before initData either loads the URL or starts a download. The download path runs
 * through downloadFile, inputFile, onFinishDownload and openFile. Along that path the url and
 * fileName fields hand state from one step to the next, and this activity acts as the
 * DownloadListener. The loadError flag is shared by the WebViewClient callbacks so that the
 * WebView is hidden after a failed page.
 */
package com.jaldevex.duke.ui.browser;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.utils.LogUtil;
import com.jaldevex.duke.utils.StringUtils;
import com.jaldevex.duke.utils.TitleBarManager;
import com.jaldevex.duke.utils.ToastUtils;
import com.zhongjh.retrofitdownloadlib.http.DownloadHelper;
import com.zhongjh.retrofitdownloadlib.http.DownloadListener;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * @describe 内置浏览器
 */

public class BrowserActivity extends BaseActivity implements DownloadListener {

    /**
     * Intent extra keys: TITLE and URL are read as strings, and DOWNLOAD is read as a boolean that
     * defaults to false when absent.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String DOWNLOAD = "download";
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    WebView webView;

    /**
     * Set by initData from the URL extra; inputFile later splits it into a folder and a file name.
     */
    private String url;
    /**
     * Set when the WebView reports a load error and cleared when the next page starts;
     * onPageFinished hides the WebView while this is true.
     */
    private boolean loadError;
    /**
     * Built in initTitle; initData uses it to set the title, so initTitle must run first.
     */
    private TitleBarManager titleBarManager;
    /**
     * Created only on the download path, so it stays null for plain page views; onDestroy checks
     * for that.
     */
    private DownloadHelper mDownloadHelper;
    /**
     * Created in onFinishDownload; openFile calls it without a null check, so openFile must only
     * run after that assignment.
     */
    private TbsReaderView tbsReaderView;
    /**
     * Last path segment of url, set in inputFile; openFile derives the reader file type from it.
     */
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden on entry, and the window resizes instead of overlapping
        // content when the keyboard does appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_browser);
        // Fields must be bound before the init methods below touch rootLayout, progressBar or
        // webView.
        ButterKnife.bind(this);
        initTitle();
        initView();
        initSetting();
        // Runs last so the first load or download starts only after the clients and settings are
        // in place.
        initData();
    }

    private void initTitle() {
        titleBarManager = new TitleBarManager(this)
                .setTitleColor(ContextCompat.getColor(this, R.color.white))
                .setTopbarLeftIcon(R.mipmap.arrow_left_white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back arrow closes the activity outright, unlike the hardware back
                        // key, which first walks WebView history.
                        finish();
                    }
                });
    }

    private void initView() {
        progressBar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.webview);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String pageUrl) {
                LogUtil.d("APP_URL", "shouldOverrideUrlLoading:" + pageUrl);
                // Every navigation is loaded in this same WebView; returning true tells the
                // WebView that the app has handled the URL itself.
                webView.loadUrl(pageUrl);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String pageUrl, Bitmap favicon) {
                super.onPageStarted(webView, pageUrl, favicon);
                // Cleared at each page start so that a failure on an earlier page does not hide a
                // later successful one.
                loadError = false;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                LogUtil.d("APP_URL", "onReceivedError:" + description);
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // onPageFinished reads this flag and hides the WebView.
                loadError = true;
            }

            @Override
            public void onPageFinished(WebView webView, String pageUrl) {
                super.onPageFinished(webView, pageUrl);
                // For a page whose load reported an error, the flag stays true through
                // onPageFinished and the WebView is set to GONE; otherwise it is made visible
                // again.
                if (loadError)
                    BrowserActivity.this.webView.setVisibility(View.GONE);
                else
                    BrowserActivity.this.webView.setVisibility(View.VISIBLE);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // A progress of 45 shows the bar at 45, 100 hides it, and 0 leaves the bar as it
                // was.
                if (progress > 0 && progress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                } else if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initSetting() {
        // All of these settings take effect before initData issues the first load.
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSettings.setSupportZoom(true);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setBuiltInZoomControls(true);

        // Wide viewport together with overview mode starts pages zoomed out to fit the screen
        // width.
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);

        // The app cache gets the largest possible size limit.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Each store gets its own private app directory.
        webSettings.setAppCachePath(this.getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE).getPath());

        webSettings.setAllowContentAccess(true);
        // file URLs cannot read other file URLs or content from any other origin.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // createInstance must come before getInstance.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    private void initData() {
        Intent intent = getIntent();
        // Without an intent, the title stays unset and nothing is loaded.
        if (intent == null) {
            return;
        }

        String title = intent.getStringExtra(TITLE);
        titleBarManager.setTopbarTitle(title);

        url = intent.getStringExtra(URL);

        // A missing DOWNLOAD extra counts as false, which sends the URL to the WebView.
        boolean download = intent.getBooleanExtra(DOWNLOAD, false);
        if (download) {
            downloadFile();
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through page history first and only leaves the activity from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (tbsReaderView != null) {
            tbsReaderView.onStop();
        }
        if (mDownloadHelper != null) {
            mDownloadHelper.dispose();
        }
        if (webView != null) {
            // The clients are detached and a blank page is loaded before destroy, so page
            // callbacks no longer reach this activity; super.onDestroy runs last.
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.destroy();
        }
        super.onDestroy();
    }

    private void downloadFile() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single true only when every requested permission is granted.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    inputFile();
                } else {
                    ToastUtils.showShort("未授权权限，不能下载文件预览");
                }
            }
        });
    }

    @Override
    public void onStartDownload() {

    }

    private void inputFile() {
        if (url.split("\\.").length <= 0) {
            return;
        }
        // For a url such as ".../docs/report.pdf", fileName becomes "report.pdf" and folder keeps
        // everything up to and including the last slash.
        String[] strs = url.split("/");
        fileName = strs[strs.length - 1];
        LogUtil.d("david", "name:" + fileName);

        // With a url of length 30 and a fileName of length 10, this is substring(0, 20).
        String folder = url.substring(0, url.length() - fileName.length());
        LogUtil.d("david", "replace:" + folder);

        // This activity is passed as the listener, so progress, finish and failure are reported to
        // the callbacks below; the file goes into a "duke" directory under external storage.
        mDownloadHelper = new DownloadHelper(folder, this);
        mDownloadHelper.downloadFile(fileName,
                Environment.getExternalStorageDirectory() + File.separator + "duke", fileName);
    }

    @Override
    public void onProgress(int progress) {
        // Progress is only logged; the UI does not change until the download finishes.
        LogUtil.d("david", "下载中 : " + progress + "%");
    }

    @Override
    public void onFinishDownload(File file) {
        LogUtil.d("david", "onFinishDownload:" + file.getAbsolutePath());
        tbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer actionType, Object args, Object result) {

            }
        });
        // The reader fills the root layout and is added after the WebView, so it is drawn over it.
        rootLayout.addView(tbsReaderView,
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
        // openFile takes its type from the fileName field, not from this file's name.
        openFile(file.getAbsolutePath());
    }

    @Override
    public void onFail(Throwable throwable) {
        ToastUtils.showShort("下载失败 : " + throwable.getLocalizedMessage());
    }

    private void openFile(String filePath) {
        if (!new File(filePath).exists()) {
            ToastUtils.showShort("下载失败");
        }

        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        // The temporary path is the same "duke" directory that the download is written to.
        bundle.putString("tempPath",
                Environment.getExternalStorageDirectory() + File.separator + "duke");

        // The file is opened only when preOpen accepts the type taken from the file extension.
        boolean result = tbsReaderView.preOpen(getFileType(fileName), false);
        LogUtil.d("david", "result::" + result);
        if (result) {
            tbsReaderView.openFile(bundle);
        }
    }

    /**
     * Returns the text after the last dot: "report.pdf" gives "pdf", "a.tar.gz" gives "gz",
     * "README" gives "", and "name." gives "". A null or empty name gives "".
     */
    private String getFileType(String path) {
        if (StringUtils.isEmpty(path)) {
            return "";
        }
        int i=path.lastIndexOf('.');
        if(i<=-1)
            return "";
        String str= path.substring(i+1);
        LogUtil.d("david", "str------>" +str);
        return str;
    }
}
