/*
 * Hosts one H5 page in a WebView and turns the page's JSON messages into native screens, share
 * dialogs, phone calls and resume file uploads. initData reads intent extras: "type" picks the
 * title bar or search bar and the share buttons, "intoType" picks the bottom action buttons, and
 * "jumpUrl" is loaded as given when "indexType" is 1 and after the H5 base prefix otherwise. When
 * a "mid" extra is present, a second, transparent WebView covers the screen, and its bridge calls
 * pass through menuHandler into the same getJsMsg dispatcher. A share button records shareType and
 * shareId, and the next share-success event reports that share to the server once.
 */
package com.jaldevex.duke.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.gdt.action.GDTAction;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMShareAPI;
import com.jaldevex.duke.BaseWebActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.MyOnClickListener;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.activity.bole.BoleCompanyInfoActivity;
import com.jaldevex.duke.activity.bole.BoleSearchActivity;
import com.jaldevex.duke.activity.bole.PublishJobActivity;
import com.jaldevex.duke.activity.circle.CircleCommentActivity;
import com.jaldevex.duke.activity.circle.CircleEnrollActivity;
import com.jaldevex.duke.activity.qlm.QlmSearchActivity;
import com.jaldevex.duke.dialog.ShareDialog;
import com.jaldevex.duke.event.WeChatShareSuccessEvent;
import com.jaldevex.duke.global.AppApplication;
import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.DeliverRecModel;
import com.jaldevex.duke.model.MsgListModel;
import com.jaldevex.duke.model.ProfessionsModel;
import com.jaldevex.duke.model.RecruitModel;
import com.jaldevex.duke.model.ShareModel;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.tools.UriTofilePath;
import com.jaldevex.duke.ui.account.login.LoginActivity;
import com.jaldevex.duke.ui.account.registered.RegisterActivity;
import com.jaldevex.duke.ui.account.verify.status.VerifyStatusActivity;
import com.jaldevex.duke.ui.browser.BrowserActivity;
import com.jaldevex.duke.ui.main.MainActivity;
import com.jaldevex.duke.ui.main.message.chat.ChatActivity;
import com.jaldevex.duke.ui.main.mine.info.UserInfoActivity;
import com.jaldevex.duke.ui.main.mine.position.PositionManagementActivity;
import com.jaldevex.duke.ui.main.mine.resume.UserResumeActivity;
import com.jaldevex.duke.ui.video.PlayVideoActivity;
import com.jaldevex.duke.utils.ActivityManagerUtils;
import com.jaldevex.duke.utils.LogUtil;
import com.jaldevex.duke.utils.NoDoubleClickListener;
import com.jaldevex.duke.utils.StringUtils;
import com.jaldevex.duke.utils.ToastUtils;
import com.jaldevex.duke.utils.io.FileUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only editbtn and downBtn are routed to this class's onClick; every other view gets its own
 * anonymous listener in initView or initData.
 */
public class OneWebActivity extends BaseWebActivity implements View.OnClickListener {

    LinearLayoutCompat searchLayout;
    AppCompatImageView titleLeftArrow;
    EditText searchEt;
    AppCompatTextView searchTv;
    AppCompatTextView titleRightTv;

    LinearLayout editView;

    RecruitModel recruitModel;
    DeliverRecModel deliverRecModel;
    TextView editbtn, downBtn;
    /**
     * The value 5 is also used, for the resume attachment upload page that the newActivity01 step
     * "004" opens. Values other than 0, 1, 2 and 5 leave editView as the layout inflates it.
     */
    int intoType;//0默认带进来 1在线职位 2投递记录

    /**
     * Intent extra key whose value selects one of the title-bar cases in initData. A missing value
     * is replaced by the string "type" itself, which matches no case, so the default branch runs.
     */
    public static final String TYPE = "type";

    /**
     * PATH and ACTION are read only when intoType is 5: ACTION equal to "upload" together with a
     * non-empty PATH uploads that file as soon as the page is created.
     */
    public static final String PATH = "path";
    public static final String ACTION = "action";

    /**
     * The id that the share dialogs put into their share URLs, and that shareSynchronize later
     * posts with the matching share type.
     */
    public static final String SHARE_ID = "share_id";
    public static final String QLM = "qlm";
    public static final String QLM_DETAIL = "qlm_detail";
    public static final String BOLE = "bole";
    public static final String BOLE_DETAIL = "bole_detail";
    public static final String SOCIAL = "social";
    public static final String SEARCH_SOCIAL = "search_social";
    // 渡选商城
    public static final String SHOP = "shop";
    public static final String SEARCH_SHOP = "search_shop";
    public static final String SHOP_DETAIL = "shop_detail";
    public static final String DYNAMIC = "dynamic";
    // 活动详情
    public static final String ACTIVITY_DETAIL = "activity_detail";

    /**
     * Created only by menuView. hideBgAction and showBgAction resize it without a null check, so
     * the showBg and hideBg messages expect the menu overlay to exist.
     */
    LinearLayout layoutRoot;
    private WebView webView;
    /**
     * Stays null unless a "mid" extra was passed; pushMenuToken returns early on null for this
     * reason.
     */
    WebView menuWebView;
    LinearLayout menuView;
    /**
     * The "" start value is overwritten by getStringExtra, which yields null when the extra is
     * absent. Any non-null value, an empty string included, builds the overlay.
     */
    String mid = "";
    private String shareId;
    /**
     * -1 means no share is pending. 1 is a job, 2 a company, 3 a goods item and 4 an activity,
     * matching the branches in shareSynchronize. It is set when a share dialog opens and cleared
     * only by a share-success event while the user is logged in.
     */
    private int shareType = -1;

    @Subscribe
    public void onEventMainThread(WeChatShareSuccessEvent event) {
        if (UserManager.getInstance().isLogin()) {
            if (shareType > 0) {
                shareSynchronize(shareType, shareId);
                shareType = -1;
            }
        }
        ToastUtils.showShort("分享成功");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_web);
        // EventBus throws if the same subscriber registers twice, so the call is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run first, because initData configures and reads the views that it binds.
        initView();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After coming back from another screen, such as login, the token, user name and device id
        // are pushed again to the overlay page when the application's loginOk flag equals 1.
        if (AppApplication.getInstance().loginOk==1){
            pushMenuToken();
        }
    }

    /**
     * Binds the title, search and bottom-action views. The web view found here is the one that
     * initData prepares and loads.
     */
    private void initView() {

        searchLayout = findViewById(R.id.search_layout);
        titleLeftArrow = findViewById(R.id.title_left_arrow);
        // NoDoubleClickListener keeps a fast double tap from running finish twice.
        titleLeftArrow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        searchEt = findViewById(R.id.search_et);
        searchTv = findViewById(R.id.search_tv);
        titleRightTv = findViewById(R.id.title_right_tv);

        menuView = findViewById(R.id.menuView);
        editView = findViewById(R.id.editView);
        downBtn = findViewById(R.id.downBtn);
        downBtn.setOnClickListener(this);
        editbtn = findViewById(R.id.editbtn);
        editbtn.setOnClickListener(this);
        webView = findViewById(R.id.webView);
    }

    /**
     * Works in three stages: the type switch sets up the bars, intoType sets up the bottom
     * buttons, and substring checks on jumpUrl can then override the bar before the page loads.
     * Later stages win, because each one sets bar visibility directly.
     */
    private void initData() {
        Intent intent = getIntent();
        // A missing title becomes "", so changeTitle never receives null.
        title = intent.getStringExtra("title");
        if (StringUtils.isEmpty(title)) {
            title = "";
        }
        changeTitle(title);//change标题
        // The back color set here is set again after loading, from the jumpUrl check at the end of
        // this method.
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();
        String type = intent.getStringExtra(TYPE);
        if (StringUtils.isEmpty(type)) {
            type = TYPE;
        }

        // Search-style cases hide the normal bar and show searchLayout instead. Detail cases keep
        // the bar and add a share action.
        switch (type) {
            case QLM: {
                bar.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                searchEt.setHint("搜索地点/公司/职位");
                // The search field is made non-focusable, so a tap opens a dedicated search screen
                // instead of the keyboard.
                searchEt.setFocusable(false);
                searchEt.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Intent intent = new Intent();
                        // A logged-out user is sent to registration instead of the search screen.
                        if (!UserManager.getInstance().isLogin()) {
                            intent.setClass(OneWebActivity.this, RegisterActivity.class);
                        } else {
                            intent.setClass(OneWebActivity.this, QlmSearchActivity.class);
                        }
                        startActivity(intent);
                    }
                });
                break;
            }
            case BOLE: {
                bar.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                searchEt.setHint("搜索人才");
                searchEt.setFocusable(false);
                searchEt.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Intent intent = new Intent();
                        if (!UserManager.getInstance().isLogin()) {
                            intent.setClass(OneWebActivity.this, RegisterActivity.class);
                        } else {
                            intent.setClass(OneWebActivity.this, BoleSearchActivity.class);
                        }
                        startActivity(intent);
                    }
                });
                break;
            }
            case SHOP: {
                bar.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                titleRightTv.setVisibility(View.VISIBLE);
                titleRightTv.setText("购物车");
                titleRightTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // indexType 1 marks jumpUrl as a full address, so the new instance loads
                        // it without the H5 prefix.
                        Intent intent = new Intent(_context, OneWebActivity.class);
                        intent.putExtra("title", "购物车");
                        intent.putExtra("indexType", 1);
                        intent.putExtra("jumpUrl", "https://shop.example/#/h5/" + "userCart");
                        startActivity(intent);
                    }
                });

                searchEt.setHint("请输入商品名称");
                searchEt.setFocusable(false);
                searchEt.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Opens another instance of this activity as SEARCH_SHOP. Its jumpUrl
                        // contains "h5/goodsList", so the check later in initData brings the title
                        // bar back with a cart button.
                        Intent intent = new Intent(_context, OneWebActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("indexType", 1);
                        intent.putExtra("type", SEARCH_SHOP);
                        intent.putExtra("jumpUrl", "https://shop.example/#/h5/" + "goodsList");
                        startActivity(intent);
                    }
                });
                break;
            }
            case SEARCH_SHOP: {
                bar.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                titleRightTv.setVisibility(View.VISIBLE);
                titleRightTv.setText("购物车");
                titleRightTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(_context, OneWebActivity.class);
                        intent.putExtra("title", "购物车");
                        intent.putExtra("indexType", 1);
                        intent.putExtra("jumpUrl", "https://shop.example/#/h5/" + "userCart");
                        startActivity(intent);
                    }
                });
                searchEt.setHint("请输入商品名称");
                // Unlike SHOP, this field takes typing, and the search happens only when searchTv
                // is tapped.
                searchEt.setFocusable(true);
                searchEt.setFocusableInTouchMode(true);
                searchTv.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The text is trimmed first, so input made only of spaces counts as empty:
                        // it shows a toast and does not call loadSearch.
                        String text = searchEt.getText().toString().trim();
                        if (StringUtils.isEmpty(text)) {
                            ToastUtils.showShort("请输入商品名称");
                            return;
                        } else {
                            loadSearch(text);
                        }
                    }
                });
                break;
            }
            case SOCIAL: {
                bar.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                titleRightTv.setVisibility(View.VISIBLE);
                titleRightTv.setText("发布");
                titleRightTv.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Publishing requires login. Here a logged-out user goes to LoginActivity,
                        // where the QLM and BOLE searches send them to registration.
                        if (!UserManager.getInstance().isLogin()) {
                            startActivity(new Intent(OneWebActivity.this, LoginActivity.class));
                            return;
                        }
                        Intent intent = new Intent(_context, OneWebActivity.class);
                        intent.putExtra("indexType", 1);
                        intent.putExtra("title", "发布圈子");
                        intent.putExtra("jumpUrl", "https://webview.example/h5/html" + "/circle/circlePush.html");
                        startActivity(intent);
                    }
                });
                searchEt.setHint("搜索圈子");
                searchEt.setFocusable(false);
                searchEt.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Intent intent = new Intent(_context, OneWebActivity.class);
                        intent.putExtra("title", "搜索圈子");
                        intent.putExtra("indexType", 1);
                        intent.putExtra("type", SEARCH_SOCIAL);
                        intent.putExtra("jumpUrl", "https://webview.example/h5/html" + "/circle/searList.html");
                        startActivity(intent);
                    }
                });
                break;
            }
            case SEARCH_SOCIAL: {
                bar.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                // titleRightTv is made visible here, but this case gives it no text and no
                // listener.
                titleRightTv.setVisibility(View.VISIBLE);
                searchEt.setHint("搜索圈子");
                searchEt.setFocusable(true);
                searchEt.setFocusableInTouchMode(true);
                searchTv.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        String text = searchEt.getText().toString().trim();
                        if (StringUtils.isEmpty(text)) {
                            ToastUtils.showShort("请输入搜索内容");
                            return;
                        } else {
                            loadSearch(text);
                        }
                    }
                });
                break;
            }
            case BOLE_DETAIL: {
                bar.setVisibility(View.VISIBLE);
                showRightText("分享", new MyOnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is read from the launching intent at tap time, so it is the
                        // SHARE_ID this page was opened with.
                        String id = intent.getStringExtra(SHARE_ID);
                        String url = "https://webview.example/h5/html" + "/user/positionShare.html?id=" + id + "&share=android";
                        ShareDialog dialog = new ShareDialog(_context, id, BOLE_DETAIL, url, "url");
                        dialog.initDialog().show();
                        // shareType and shareId are recorded as soon as the dialog opens, before
                        // the outcome is known. Only a later success event reports them.
                        shareType = 1;
                        shareId = id;
                    }
                });

                break;
            }
            case QLM_DETAIL: {
                bar.setVisibility(View.VISIBLE);
                showRightText("分享", new MyOnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String id = intent.getStringExtra(SHARE_ID);
                        String url = "https://webview.example/h5/html" + "/company/companyDetalsShare.html?id=" + id + "&share=android";
                        ShareDialog dialog = new ShareDialog(_context, id, QLM_DETAIL, url, "url");
                        dialog.initDialog().show();
                        shareType = 2;
                        shareId = id;
                    }
                });
                break;
            }
            case SHOP_DETAIL: {
                bar.setVisibility(View.VISIBLE);
                showRightText("分享", new MyOnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sharing here is driven by the page: shareInfo() is expected to send back
                        // a "shareInfo" message, which getJsMsg turns into the dialog and
                        // shareType 3.
                        webView.loadUrl("javascript:shareInfo()");
                    }
                });
                break;
            }
            case ACTIVITY_DETAIL: {
                bar.setVisibility(View.VISIBLE);
                showRightText("分享", new MyOnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String id = intent.getStringExtra(SHARE_ID);
                        String url = "https://webview.example/h5/html" + "/circle/circleDetailsShare.html?id=" + id + "&share=android";
                        ShareDialog dialog = new ShareDialog(_context, id, ACTIVITY_DETAIL, url, "url");
                        dialog.initDialog().show();
                        shareType = 4;
                        shareId = id;
                    }
                });
                break;
            }
            case DYNAMIC: {
                bar.setVisibility(View.VISIBLE);
                showRightText("分享", new MyOnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShareModel shareModel = new ShareModel();
                        String url = "https://assets.example/activity/kouzhaotuiguang.png";
                        shareModel.image = url;
                        // An image share with a fixed image. It leaves shareType unchanged, so no
                        // share is reported for it.
                        ShareDialog dialog = new ShareDialog(_context, DYNAMIC, shareModel, "image");
                        dialog.initDialog().show();
                    }
                });
                break;
            }

            default: {
                bar.setVisibility(View.VISIBLE);
                break;
            }
        }

        // A non-null mid builds the floating menu overlay for that category id.
        mid = intent.getStringExtra("mid");
        if (mid != null) {
            menuView();
        }
        // These models are needed only by the bottom buttons. intoType 1 uses recruitModel, and
        // intoType 2 uses deliverRecModel.
        recruitModel = (RecruitModel) intent.getSerializableExtra("recruitModel");
        deliverRecModel = (DeliverRecModel) intent.getSerializableExtra("DeliverRecModel");
        intoType = intent.getIntExtra("intoType", 0);

        if (intoType == 0) {
            editView.setVisibility(View.GONE);
        } else if (intoType == 5) {//此处为简历文件上传
            editView.setVisibility(View.GONE);
            showRightText("上传", new MyOnClickListener() {
                @Override
                public void onClick(View view) {
                    selectFile();
                }
            });
            // Lets a caller pass a file path with ACTION "upload", so the file uploads right away
            // without the picker.
            String action = intent.getStringExtra(ACTION);
            if (StringUtils.isNotEmpty(action) && "upload".equals(action)) {
                String path = intent.getStringExtra(PATH);
                if (StringUtils.isNotEmpty(path)) {
                    uploadImg(path);
                }
            }
        } else if (intoType == 2) {
            downBtn.setText("面试");
            editbtn.setText("不合适");
        } else if (intoType == 1) {
            // intoType 1 reads the status of recruitModel, so callers must pass one. Status 1
            // labels downBtn as going offline, and any other status labels it as going online.
            if (recruitModel.getStatus() == 1) {
                downBtn.setText("下线");
            } else {
                downBtn.setText("上线");
            }
        }
        // jumpUrl must be present: the contains checks below call it without a null check.
        String jumpUrl = getIntent().getStringExtra("jumpUrl");
        // 1 表示 jumpUrl 为完整地址，否则为相对路径
        int indexType = getIntent().getIntExtra("indexType", 0);
        // The view is set up before any loadUrl, so the settings and clients apply to the first
        // page.
        initWebView(webView);
        // These substring checks run after the type switch and can undo it. A SEARCH_SHOP page
        // whose jumpUrl contains "h5/goodsList" has its bar hidden in the switch and shown again
        // at the goodsList check.
        if (jumpUrl.contains("h5/goodsDetail?")) {//商品详情
            bar.setVisibility(View.VISIBLE);
            showRightText("分享", new MyOnClickListener() {
                @Override
                public void onClick(View view) {
                    webView.loadUrl("javascript:shareInfo()");
                }
            });
        }
        // Company pages share through the page's shareCom(), which replies with a "shareCom"
        // message. A URL containing "ehCompanyDetail" also contains "ehCompany", so it gets back
        // color 3 below.
        if (jumpUrl.contains("ehCompanyDetail")) {
            bar.setVisibility(View.VISIBLE);
            bar.setShareIcon(true);
            bar.setRight2OnClickListener(new MyOnClickListener() {
                @Override
                public void onClick(View view) {
                    webView.loadUrl("javascript:shareCom()");
                }
            });
        }
        if (jumpUrl.contains("ehIndex")) {
            bar.setVisibility(View.VISIBLE);
            bar.setShareIcon(true);
            bar.setRight2OnClickListener(new MyOnClickListener() {
                @Override
                public void onClick(View view) {
                    webView.loadUrl("javascript:shareCom()");
                }
            });
        }

        if (jumpUrl.contains("h5/goodsList")) {
            bar.setVisibility(View.VISIBLE);
            showRightText("购物车", new MyOnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(_context, OneWebActivity.class);
                    intent.putExtra("title", "购物车");
                    intent.putExtra("indexType", 1);
                    intent.putExtra("jumpUrl", "https://shop.example/#/h5/" + "userCart");
                    startActivity(intent);
                }
            });
        }
        // Example: jumpUrl "/user/position.html?id=7" with indexType 0 is loaded as the H5 base
        // followed by that path, and a full https address needs indexType 1.
        if (indexType == 1) {
            loadUrl(jumpUrl);
        } else {
            loadUrl("https://webview.example/h5/html" + jumpUrl);
        }

        // Runs after loading and replaces the back color chosen at the start of initData.
        if (jumpUrl.contains("ehCompany") || jumpUrl.contains("ehIndex")) {
            bar.backColor(3);
        } else {
            bar.backColor(2);
        }

    }

    /**
     * Dispatches on the "key" field. Every getString throws JSONException when a field is missing,
     * and the outer catch drops the rest of that message. Messages from the menu overlay arrive
     * here through menuHandler as well, so both pages share one set of keys.
     */
    @Override
    public void getJsMsg(JSONObject jsonObject) {
        super.getJsMsg(jsonObject);
        try {
            String key = jsonObject.getString("key");
            LogUtil.d("david", "key:" + key);
            if (key.equals("posiName")) {//打开岗位面板
                // The chosen profession comes back through getProfessions, which calls posiClick
                // on the page.
                loadProfessionTree();
            } else if (key.equals("signClick")) {//活动名片 点击报名
                Intent intent = new Intent(_context, CircleEnrollActivity.class);
                intent.putExtra("activityId", jsonObject.getString("id"));
                startActivity(intent);
            } else if (key.equals("circleDetail")) {//跳到活动详情
                Intent intent = new Intent(_context, OneWebActivity.class);
                String actId = jsonObject.getString("id");
                intent.putExtra("title", "活动详情");
                intent.putExtra("jumpUrl", "/circle/circleDetails.html?id=" + actId);
                intent.putExtra(TYPE, ACTIVITY_DETAIL);
                intent.putExtra(SHARE_ID, actId);
                startActivity(intent);
            } else if (key.equals("allComents")) {//打开活动评论
                Intent intent = new Intent(_context, CircleCommentActivity.class);
                intent.putExtra("activityId", jsonObject.getString("id"));
                startActivity(intent);
            } else if (key.equals("chat")) {//聊天
                String receiverId = jsonObject.getString("id");
                // isNull is true both when resumeId is absent and when it is JSON null, so only a
                // real value marks the chat receiver. optString below passes null in those cases.
                if (!jsonObject.isNull("resumeId")) {
                    makeChatReceiver(jsonObject.getString("resumeId"));
                }
                MsgListModel msgListModel = new MsgListModel();
                msgListModel.setReceiverId(receiverId);
                Intent intent = new Intent(_context, ChatActivity.class);
                intent.putExtra("userId", msgListModel.getReceiverId());
                intent.putExtra("objId", jsonObject.optString("resumeId", null));
                startActivity(intent);
            } else if (key.equals("postionDetail")) {//职位详情
                String positionId = jsonObject.getString("id");
                Intent intent = new Intent(_context, OneWebActivity.class);
                intent.putExtra("title", "职位详情");
                intent.putExtra("jumpUrl", "/user/position.html?id=" + positionId);
                intent.putExtra(TYPE, BOLE_DETAIL);
                intent.putExtra(SHARE_ID, positionId);
                startActivity(intent);
            } else if (key.equals("juClick")) {//渡选二级、三级分类点击
                // Defaults are kept if fields are missing. When "id" is missing, getString throws
                // before "level" is read, so the goods list opens with categoryId empty and level
                // "1". The id is also passed as mid, so the new page gets the menu overlay.
                String typeId = "";
                String level = "1";
                try {
                    typeId = jsonObject.getString("id");
                    level = jsonObject.getString("level");
                    LogUtil.d("david", "level:" + level);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(_context, OneWebActivity.class);
                intent.putExtra("title", "渡选");
                intent.putExtra("indexType", 1);
                intent.putExtra("mid", typeId);
                intent.putExtra("jumpUrl", "https://shop.example/#/h5/" + "goodsList?level=" + level + "&categoryId=" + typeId);
                startActivity(intent);
            } else if (key.equals("showBg")) {
                showBgAction();
            } else if (key.equals("hideBg")) {
                hideBgAction();
            } else if (key.equals("mallList")) {
                String categoryId = jsonObject.getString("id");
                // Unlike most keys, this loads the level-2 goods list in the current page instead
                // of starting a new activity.
                loadUrl("https://shop.example/#/h5/" + "goodsList?level=2&categoryId=" + categoryId);
            } else if (key.equals("companyDetail")) {//公司详情
                jumpWeb("/user/companyDetals.html?id=" + jsonObject.getString("id"), "公司详情");
            } else if (key.equals("orderConfirm")) {
                String url = jsonObject.getString("url");
                jumpShopWeb("https://shop.example/#/h5/" + url, "订单详情");
            } else if (key.equals("jumppage")) {//统一跳转协议
                String jumpurl = jsonObject.getString("jumpurl");
                // title is read before the empty check, so a message without a title is dropped
                // entirely.
                String title = jsonObject.getString("title");
                if (StringUtils.isEmpty(jumpurl)) {
                    return;
                }
                // "http" also matches "https", so any absolute address opens as-is with indexType
                // 1. A relative path is prefixed by type: "shop" uses the shop base, "job" uses
                // the H5 base, and any other type is ignored.
                if (jumpurl.startsWith("http")) {
                    Intent intent = new Intent(_context, OneWebActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("indexType", 1);
                    intent.putExtra("jumpUrl", jumpurl);
                    startActivity(intent);
                } else {
                    String type = jsonObject.getString("type");
                    if (type.equals("shop")) {
                        jumpShopWeb("https://shop.example/#/h5/" + jumpurl, title);
                    } else if (type.equals("job")) {
                        jumpShopWeb("https://webview.example/h5/html" + jumpurl, title);
                    }
                }
            } else if (key.equals("agree")) {
                String type = jsonObject.getString("type");
                // The value is stored as an integer. "1" shows the agree alert and any other value
                // the disagree alert, and then the page closes.
                Tools.saveAgree(_context, Integer.parseInt(type));
                if (type.equals("1")){
                    Tools.showAlert3(_context, "同意");
                }else{
                    Tools.showAlert3(_context, "不同意");
                }
                finish();
            } else if (key.equals("linkUrl")){
                    Intent intent = new Intent(this, BrowserActivity.class);
                    intent.putExtra("title", "附件预览");
                    intent.putExtra("download", true);
                    intent.putExtra("url",jsonObject.getString("url"));
                    startActivity(intent);
            }else if ("videoplay".equals(key)) {//播放视频
                String url = jsonObject.getString("videourl");
                Intent intent = new Intent(this, PlayVideoActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if ("serviceTel".equals(key)) {
                String tel = jsonObject.getString("tel");
                if (StringUtils.isEmpty(tel)) {
                    ToastUtils.showShort("电话号码未配置");
                    return;
                }
                // CALL_PHONE is requested at run time because ACTION_CALL dials without a
                // confirmation screen. When permission is refused, only a toast shows.
                RxPermissions rxPermissions = new RxPermissions(OneWebActivity.this);
                rxPermissions.request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Boolean>() {
                            @SuppressLint("CheckResult")
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    Uri data = Uri.parse("tel:" + tel);
                                    intent.setData(data);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showShort("未授权呼叫权限");
                                }
                            }
                        });
            } else if ("newActivity01".equals(key)) {
                // Each step code opens one native screen, and login is checked first. Codes that
                // have no case do nothing. Several codes open the same screen, for example "001",
                // "101" and "102" all open VerifyStatusActivity.
                String step = jsonObject.getString("step");
                if (StringUtils.isEmpty(step)) {
                    return;
                }
                if (!UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(_context, LoginActivity.class));
                    return;
                }
                switch (step) {
                    case "001":{
                        //选择身份状态
                        startActivity(new Intent(_context, VerifyStatusActivity.class));
                        break;
                    }
                    case "002":{
                        //填写简历
                        startActivity(new Intent(_context, UserResumeActivity.class));
                        break;
                    }
                    case "003":{
                        //个人信息
                        startActivity(new Intent(_context, UserInfoActivity.class));
                        break;
                    }
                    case "004":{
                        //上传简历附件
                        Intent intent = new Intent(_context, OneWebActivity.class);
                        intent.putExtra("title", "简历附件");
                        intent.putExtra("intoType", 5);
                        intent.putExtra("jumpUrl", "/user/workUp.html");
                        startActivity(intent);
                        break;
                    }
                    case "101": {
                        //审核认证
                        startActivity(new Intent(_context, VerifyStatusActivity.class));
                        break;
                    }
                    case "102": {
                        //重新提交审核认证失败
                        startActivity(new Intent(_context, VerifyStatusActivity.class));
                        break;
                    }
                    case "103": {
                        //个人信息
                        startActivity(new Intent(_context, UserInfoActivity.class));
                        break;
                    }
                    case "104": {
                        //职位管理
                        startActivity(new Intent(_context, PositionManagementActivity.class));
                        break;
                    }
                    case "105": {
                        //公司管理
                        startActivity(new Intent(_context, BoleCompanyInfoActivity.class));
                        break;
                    }

                }
            }else if ("shareInfo".equals(key)){

                String url = jsonObject.getString("image");
                String title = jsonObject.getString("title");
                String price = jsonObject.getString("price");
                ShareModel model = new ShareModel();

                // The page supplies the image, title and price, and the link is built from this
                // activity's own SHARE_ID. Example: title "Mug" and price "9.9" give content "Mug
                // 仅售9.9元".
                model.title = "我在【渡选商城】发现了一个好东西!!!";
                model.content = title + " 仅售" + price + "元";
                model.imageUrl = url;
                String id = getIntent().getStringExtra(SHARE_ID);
                model.url = "https://shop.example/#/h5/" + "goodsDetail?id=" + id + "&share=android";
                ShareDialog dialog = new ShareDialog(_context, SHOP_DETAIL, model, "url");
                dialog.initDialog().show();
                shareType = 3;
                shareId = id;
            }else if ("shareCom".equals(key)){
                String url = jsonObject.getString("image");
                String des = jsonObject.getString("des");
                String title = jsonObject.getString("title");
                ShareModel model = new ShareModel();
                model.title = title;
                model.content =des;
                model.imageUrl = url;
                // The share flag is appended with "&" when webUrl already has a query, and with
                // "?" otherwise. Example: a URL ending "?id=3" becomes "?id=3&share=android". No
                // shareType is set, so this share is not reported.
                if(webUrl.contains("?")){
                    model.url =webUrl+"&share=android";
                }else {
                    model.url =webUrl+"?share=android";
                }
                ShareDialog dialog = new ShareDialog(_context, SHOP_DETAIL, model, "url");
                dialog.initDialog().show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //标记聊天接收人
    public void makeChatReceiver(String recruitId) {
        // Posts the given id as "recruitId" so the server marks the chat receiver. The response is
        // ignored, and the chat screen opens without waiting for it.
        Map<String, String> map = new HashMap<>();
        map.put("recruitId", recruitId);
        NetTools.getInstance().postAsynHttp(_context, "v1/recruiterChatRecs/add", map, new NetListener() {
            @Override
            public void onResponse(JSONObject jsonObject) {

            }
        });
    }

    @Override
    public void getProfessions(ProfessionsModel proModel) {
        // Both values are wrapped in single quotes for a JS call. Example: id 12 and name "Cook"
        // produce posiClick('12','Cook').
        String text = "'" + proModel.getId() + "','" + proModel.getName() + "'";
        pushJs("posiClick("+text+")");
    }

    @Override
    public void onClick(View v) {
        // With intoType 1, editbtn edits the posting in PublishJobActivity. Otherwise it refuses
        // the delivery record. Only a non-null response shows success.
        if (v == editbtn) {
            if (intoType == 1) {
                Intent intent = new Intent(_context, PublishJobActivity.class);
                intent.putExtra("recruitModel", recruitModel);
                startActivity(intent);
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("id", deliverRecModel.getId());
                showLoad();
                NetTools.getInstance().postAsynHttp(_context, "v1/applicantDeliverRecs/refuse", map, new NetListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        dissLoad();
                        if (jsonObject != null) {
                            showSuccessBack("操作成功");
                        }
                    }
                });
            }
        } else if (v == downBtn) {
            // The endpoint and the success text both come from the status that recruitModel had
            // when the page opened: status 1 calls offline, and anything else calls online.
            if (intoType == 1) {
                Map<String, String> map = new HashMap<>();
                map.put("id", recruitModel.getId());
                String url = recruitModel.getStatus() == 1 ? "v1/companyRecruits/offline" :
                        "v1/companyRecruits/online";
                showLoad();
                NetTools.getInstance().postAsynHttp(_context, url, map, new NetListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        dissLoad();
                        if (jsonObject != null) {
                            if (recruitModel.getStatus() == 1) {
                                showSuccessBack("下线成功");
                            } else {
                                showSuccessBack("上线成功");
                            }
                        }
                    }
                });
            } else {
                // Outside intoType 1, downBtn invites the candidate of the delivery record to an
                // interview.
                Map<String, String> map = new HashMap<>();
                map.put("id", deliverRecModel.getId());
                showLoad();
                NetTools.getInstance().postAsynHttp(_context, "v1/recruiterRefuseRecs/inviteView", map, new NetListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        dissLoad();
                        if (jsonObject != null) {
                            showSuccessBack("操作成功");
                        }
                    }
                });
            }
        }
    }

    /**
     * RxPermissions emits true for several permissions only when all of them are granted. The
     * picker then accepts any openable file, and the format is checked later in uploadImg. Request
     * code 100 is matched in onActivityResult.
     */
    public void selectFile() {

        RxPermissions rxPermissions = new RxPermissions(OneWebActivity.this);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            startActivityForResult(intent, 100);
                        } else {
                            ToastUtils.showShort("未授权权限，部分功能不能使用");
                        }
                    }
                });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the file picker's code 100 with returned data starts an upload. A cancelled pick
        // returns no data and is skipped.
        if (requestCode == 100 && data != null) {
            Uri uri = data.getData();
            String path = UriTofilePath.getRealPathFromUri(_context, uri);
            LogUtil.d("david", "path:" + path);
            uploadImg(path);
        }
        // Every result, including the picker's, is also passed to UMShareAPI so the share SDK
        // receives its own activity results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void uploadImg(String path) {
        // The checks go from cheap to costly: extension, then existence, then size. The extension
        // match is case-sensitive and does not include a dot, so "CV.PDF" is rejected.
        if (!path.endsWith("doc") && !path.endsWith("docx") && !path.endsWith("pdf") && !path.endsWith("ppt") && !path.endsWith("pptx")) {
            ToastUtils.showShort("您选择的文件格式不符合要求");
            return;
        }
        if (!FileUtils.isFileExists(path)) {
            ToastUtils.showShort("文件不存在");
            return;
        }
        long pathSize = FileUtils.getFileSizeB(path);
        LogUtil.d("david", "fileSize:" + pathSize);
        // The limit is 1024 * 1024 * 10 = 10,485,760 bytes, and a file of exactly that size is
        // already rejected because the test is >=.
        if (pathSize >= 1024 * 1024 * 10) {
            ToastUtils.showShort("文件不能超过10MB");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("file", path);
        map.put("module", "123123");
        showLoad();
        NetTools.getInstance().postImageAsynHttp(this, false, BaseUrl.getInstance().upFile, map, new NetListener() {
            @Override
            public void onResponse(JSONObject data) {
                dissLoad();
                if (data != null) {
                    showlog(data.toString());
                    try {
                        JSONObject object = data.getJSONObject("data");
                        // The uploaded path is kept in imagePath, and the whole "data" object goes
                        // to jianli to register the file.
                        imagePath = object.getString("path");
                        jianli(object);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Tools.showAlert3(_context, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Registers the uploaded file with its name, size, type and URL from the upload response. A
     * missing field shows an alert, and the fields read before it are still posted. On success,
     * refmsg() asks the page to refresh.
     */
    public void jianli(JSONObject data) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("fileName", data.getString("name"));
            map.put("fileSize", data.getString("fileSize"));
            map.put("fileType", data.getString("fileType"));
            map.put("fileUrl", data.getString("path"));
        } catch (Exception e) {
            e.printStackTrace();
            Tools.showAlert3(_context, e.getMessage());
        }
        showLoad();
        NetTools.getInstance().postAsynHttp(_context, "v1/applicantFileRels/add", map, new NetListener() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                dissLoad();
                if (jsonObject != null) {
                    Tools.showAlert3(_context, "上传成功");
                    pushJs("refmsg()");
                }
            }
        });
    }

    /**
     * Builds a transparent container and WebView of screen width by screen height minus
     * getStatusBarHeight, and adds them to menuView. The page reaches native code through the
     * "AndroidJs" bridge and loads with cache disabled for the given mid.
     */
    public void menuView() {


        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels - getStatusBarHeight();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = (width);
        params.height = (height);
        layoutRoot = new LinearLayout(this);
        layoutRoot.setOrientation(LinearLayout.VERTICAL);
        layoutRoot.setBackgroundColor(getResources().getColor(R.color.trans));
        layoutRoot.setLayoutParams(params);

        menuWebView = new WebView(this);
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        webParams.width = (width);
        webParams.height = (height);
        menuWebView.setBackgroundColor(getResources().getColor(R.color.trans));
        menuWebView.setLayoutParams(webParams);
        layoutRoot.addView(menuWebView);
        menuWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        menuWebView.getSettings().setJavaScriptEnabled(true);
        menuWebView.addJavascriptInterface(new MenuJSInterface(), "AndroidJs");
        menuWebView.setWebViewClient(new WebViewClient() {
            // App pages are loaded inside the overlay itself. Returning true in both branches
            // keeps WebView from handling the URL again.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // another site's page opens in the browser, which has no AndroidJs
                if (!isAppPage(url)) {
                    Intent intent = new Intent(_context, BrowserActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pushMenuToken();
            }

        });
        menuWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        menuView.addView(layoutRoot);
        menuWebView.loadUrl("https://webview.example/h5/html" + "/mall/mallMagic.html?id=" + mid);
    }

    /**
     * Shrinks the container to a 90dp square in the bottom-right corner, while the WebView keeps
     * full size and is shifted back by negative margins. Example: width 1080, height 2000 and a
     * square of 270px give container margins 810 and 1730 and WebView margins -810 and -1730. The
     * page's own bottom-right 270px region then stays where it was on screen, and the rest is
     * clipped.
     */
    public void hideBgAction() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels - getStatusBarHeight();

        int size = Tools.dip2px(_context, 90);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = (size);
        params.height = (size);
        params.leftMargin = width - size;
        params.topMargin = height - size;
        layoutRoot.setLayoutParams(params);

        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        webParams.width = (width);
        webParams.height = (height);
        webParams.leftMargin = -width + size;
        webParams.topMargin = -height + size;
        menuWebView.setLayoutParams(webParams);

    }

    /**
     * Undoes hideBgAction: container and WebView are full size again with zero margins.
     */
    public void showBgAction() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels - getStatusBarHeight();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = (width);
        params.height = (height);
        params.leftMargin = 0;
        params.topMargin = 0;
        layoutRoot.setLayoutParams(params);

        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        webParams.width = (width);
        webParams.height = (height);
        webParams.leftMargin = 0;
        webParams.topMargin = 0;
        menuWebView.setLayoutParams(webParams);

    }

    /**
     * Returns 50dp on devices that Tools does not report as full-screen. On full-screen devices it
     * returns 50dp when the real display height is above 2250px, for example 2340, and 0
     * otherwise, for example 2160.
     */
    private int getStatusBarHeight() {

        if (!Tools.isAllScreenDevice(_context)) {
            return Tools.dip2px(_context, 50);
        }
        int statusBarHeight = 0;
        Point outPoint = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(outPoint);
        if (outPoint.y > 2250) {
            statusBarHeight = Tools.dip2px(_context, 50);
        } else {
            statusBarHeight = 0;
        }
        return statusBarHeight;
    }

    private final class MenuJSInterface {
        public MenuJSInterface() {
        }

        /**
         * WebView calls bridge methods on a background thread, so the raw string is handed to
         * menuHandler and handled on the main thread.
         */
        @JavascriptInterface
        public void jsCallJavaFunction(String data) {
            Message message = new Message();
            message.obj = data;
            menuHandler.sendMessage(message);
        }

    }

    private void statisticalOrder() {
        // Reports a completed-order action through GDTAction.
        GDTAction.logAction("COMPLETE_ORDER");
    }

    private void statisticalPay() {
        // Reports a purchase action through GDTAction.
        GDTAction.logAction("PURCHASE");
    }

    /**
     * Created with the no-argument Handler constructor during activity construction, so it runs on
     * the main thread's looper. Invalid JSON is logged and dropped.
     */
    Handler menuHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showlog(msg.obj.toString());
            try {
                getJsMsg(new JSONObject(msg.obj.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    public void pushMenuToken() {
        if (menuWebView == null) {
            return;
        }
        // Only the app's own hosts receive the token, user name and device id.
        if (!isAppPage(menuWebView.getUrl())) {
            return;
        }
        // A missing value is sent as '0' for each of the three setters, so the page receives every
        // call even when logged out.
        String tokenStr = Tools.getToken(_context);
        if (Tools.objIsNullStr(tokenStr)) {
            menuWebView.loadUrl("javascript:tokenGet('0')");
        } else {
            menuWebView.loadUrl("javascript:tokenGet('" + tokenStr + "')");
        }

        if (Tools.getUser(_context) != null) {
            menuWebView.loadUrl("javascript:phoneGet('" + Tools.getUser(_context).getUsername() + "')");
        } else {
            menuWebView.loadUrl("javascript:phoneGet('0')");
        }

        // The device id is read from the default MMKV store under the key "imei".
        String imei = MMKV.defaultMMKV().decodeString("imei");
        if (StringUtils.isEmpty(imei)) {
            menuWebView.loadUrl("javascript:deviceGet('0')");
        } else {
            menuWebView.loadUrl("javascript:deviceGet('" + imei + "')");
        }
    }

    /**
     * True only for https URLs on the H5 host or the shop host. Null, plain http and other hosts
     * give false. Example: the H5 host over http is rejected because of its scheme.
     */
    private boolean isAppPage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        return "https".equals(uri.getScheme())
                && ("webview.example".equals(host) || "shop.example".equals(host));
    }

    @Override
    protected void onDestroy() {

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // When MainActivity is no longer in the activity stack, it is started, so closing this
        // page does not leave the app with no main screen.
        if (!ActivityManagerUtils.getInstance().activityInStack(MainActivity.class)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onDestroy();
    }

    /**
     * Maps the share type to its endpoint and id parameter, following the branch comments, and
     * posts it. The response only dismisses the loading indicator.
     */
    private void shareSynchronize(int type, String id) {
        String url = "";
        Map<String, String> map = new HashMap<>();
        if (type == 1) {
            // 职位
            url = BaseUrl.getInstance().shareRecruit;
            map.put("recruitId", id);
        } else if (type == 2) {
            // 公司
            url = BaseUrl.getInstance().shareResume;
            map.put("resumeId", id);
        } else if (type == 3) {
            // 渡选商城
            url = BaseUrl.getInstance().shareGoods;
            map.put("goodId", id);
        } else if (type == 4) {
            // 活动
            url = BaseUrl.getInstance().shareActivity;
            map.put("activityId", id);
        }
        showLoad();
        NetTools.getInstance().postAsynHttp(this, url, map, new NetListener() {
            @Override
            public void onResponse(JSONObject data) {
                dissLoad();
            }
        });
    }
}
