/*
 * Builds the home screen for the role of the current login. onCreate injects the presenter, sets
 * up the guide and tiles, then asks the presenter for the role's ads, the company status for
 * recruiters, and any app update. The presenter answers through the View callbacks getAd,
 * getStatus and getUpdateData, and getStart and getComplete show and hide progress. isBole is read
 * again on each click, so a role change after onCreate changes where the tiles lead but not which
 * ad was loaded.
 */
package com.jaldevex.duke.ui.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.jaldevex.duke.R;
import com.jaldevex.duke.activity.OneWebActivity;
import com.jaldevex.duke.activity.bole.BoleMineActivity;
import com.jaldevex.duke.activity.bole.BoleNoCompany;
import com.jaldevex.duke.activity.bole.BoleRencaiActivity;
import com.jaldevex.duke.activity.bole.BoleSearchActivity;
import com.jaldevex.duke.activity.qlm.QlmMineActivity;
import com.jaldevex.duke.activity.qlm.QlmSearchActivity;
import com.jaldevex.duke.base.BaseActivity;
import com.jaldevex.duke.global.AppApplication;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.AdModel;
import com.jaldevex.duke.model.RemoteModel;
import com.jaldevex.duke.ui.account.registered.RegisterActivity;
import com.jaldevex.duke.ui.main.message.MessageActivity;
import com.jaldevex.duke.utils.CheckNull;
import com.jaldevex.duke.utils.StringUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * The home screen of both roles: the banner from the role's nav ads, the tiles, search, mine and
 * messages. A logged-out user sees the job seeker's home.
 */
public class MainActivity extends BaseActivity implements MainContract.View {
    /**
     * Injected by Dagger in onCreate; it is null before the inject call, so nothing may use it
     * earlier.
     */
    @Inject
    MainPresenter mPresenter;

    AppCompatImageView qlmIndexMineIb;
    EditText searchEt;
    AppCompatTextView qlmIndexSearchLl;
    AppCompatImageView qlmIndexMsgIb;
    AppCompatImageView qlmIndexJobIv;
    AppCompatImageView qlmIndexShopIv;
    AppCompatImageView qlmIndexCarIv;
    AppCompatImageView qlmIndexCircleIv;
    RelativeLayout cubeLayout;
    View cube1;
    View cube2;
    View cube3;
    View cube4;
    LinearLayoutCompat guideLayout;
    TextView unreadTxt;

    private Unbinder unbinder;
    /**
     * Set by getAd and null until the presenter answers, which is why the banner click guards it.
     */
    private List<AdModel> adList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        // Injection must come before the presenter calls below, which would otherwise hit a null
        // field.
        DaggerMainComponent.builder()
                .appComponent(AppApplication.getAppComponent())
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
        initGuide();
        initTiles();
        // Recruiters load their ad and company status; everyone else, including logged-out users,
        // loads the job seeker ad.
        if (isBole()) {
            mPresenter.loadBoleAd();
            mPresenter.loadStatus();
        } else {
            mPresenter.loadQlmAd();
        }
        // The update check runs for both roles.
        mPresenter.loadUpdate();
    }

    /**
     * Logged out counts as job seeker.
     */
    private boolean isBole() {
        UserManager manager = UserManager.getInstance();
        // isLogin is checked first, so getUser is not read while logged out.
        return manager.isLogin() && manager.getUser().type == 1;
    }

    /**
     * The guide shows on the first start only; a tap anywhere on it closes it for good.
     */
    private void initGuide() {
        // Reads the flag from its own "guide" preferences file; a missing flag means first start.
        final SharedPreferences preferences = getSharedPreferences("guide", MODE_PRIVATE);
        if (preferences.getBoolean("shown", false)) {
            cubeLayout.setVisibility(View.GONE);
            return;
        }
        cubeLayout.setVisibility(View.VISIBLE);
        cubeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cubeLayout.setVisibility(View.GONE);
                // apply writes the flag in the background, but the in-memory value is already true
                // for the next check.
                preferences.edit().putBoolean("shown", true).apply();
            }
        });
    }

    /**
     * The job, shop, circle and banner tiles, and search by the Enter key.
     */
    private void initTiles() {
        qlmIndexJobIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recruiters open BoleRencaiActivity; everyone else opens the web position list.
                if (isBole()) {
                    startActivity(new Intent(MainActivity.this, BoleRencaiActivity.class));
                } else {
                    openWeb("首页职位", "/user/positionList.html");
                }
            }
        });
        qlmIndexShopIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb("渡选", "/mall/mallHome.html");
            }
        });
        qlmIndexCircleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb("圈子", "/circle/circleHome.html");
            }
        });
        qlmIndexCarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the list before the get(0) call below.
                if (!CheckNull.checkList(adList)) {
                    return;
                }
                AdModel ad = adList.get(0);
                Intent intent = new Intent(MainActivity.this, OneWebActivity.class);
                intent.putExtra("title", ad.title);
                intent.putExtra("jumpUrl", ad.urlType == 1 ? ad.url : "file:///android_asset/shop/index.html#/h5/" + ad.url);
                // indexType 1 is passed only for the banner; openWeb sets no indexType.
                intent.putExtra("indexType", 1);
                startActivity(intent);
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Enter key's down event searches, so the matching up event does not
                // search a second time; actions that arrive with a null event return false and do
                // nothing.
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                    searchClick();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shared by the tiles; jumpUrl is a path handed to OneWebActivity as it is.
     */
    private void openWeb(String title, String jumpUrl) {
        Intent intent = new Intent(this, OneWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("jumpUrl", jumpUrl);
        startActivity(intent);
    }

    public void mineClick() {
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else {
            startActivity(new Intent(this, isBole() ? BoleMineActivity.class : QlmMineActivity.class));
        }
    }

    public void searchClick() {
        Intent intent = new Intent(this, isBole() ? BoleSearchActivity.class : QlmSearchActivity.class);
        // The typed text goes along as the "search" extra and may be empty.
        intent.putExtra("search", searchEt.getText().toString());
        startActivity(intent);
    }

    public void msgClick() {
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else {
            startActivity(new Intent(this, MessageActivity.class));
        }
    }

    /**
     * The badge shows the unread chat messages.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Recounted on every resume, so messages read elsewhere lower the badge on return.
        int unread = 0;
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Sums the unread counts of every local conversation, e.g. 2 and 3 give a badge of 5;
            // at 0 the badge hides.
            unread += conversation.getUnreadMsgCount();
        }
        unreadTxt.setText(String.valueOf(unread));
        unreadTxt.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getAd(List<AdModel> list) {
        adList = list;
        // Only the first ad is shown; the placeholder image covers both loading and load errors.
        AdModel ad = list.get(0);
        qlmIndexCarIv.setContentDescription(ad.title);
        Glide.with(this)
                .load(ad.image)
                .apply(new RequestOptions().placeholder(R.mipmap.homeactivity).error(R.mipmap.homeactivity))
                .into(qlmIndexCarIv);
    }

    @Override
    public void getUpdateData(final RemoteModel remoteModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.update_title, remoteModel.version))
                .setMessage(remoteModel.remark)
                .setPositiveButton(R.string.update_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens updataurl in an app that handles ACTION_VIEW for it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(remoteModel.updataurl)));
                    }
                });
        // A forced update leaves no way to close the prompt.
        if ("1".equals(remoteModel.isForce)) {
            builder.setCancelable(false);
        } else {
            // A non-forced update gets a cancel button that only dismisses the prompt.
            builder.setNegativeButton(R.string.update_cancel, null);
        }
        builder.show();
    }

    /**
     * A recruiter who has no company yet is sent to join or create one.
     */
    @Override
    public void getStatus() {
        // Takes no data from the presenter; it checks companyName on the user that UserManager
        // holds at that moment.
        if (StringUtils.isEmpty(UserManager.getInstance().getUser().companyName)) {
            startActivity(new Intent(this, BoleNoCompany.class));
        }
    }

    @Override
    public void getStart() {
        showProgress();
    }

    @Override
    public void getComplete() {
        dismissProgress();
    }

    @Override
    public void getDataFail(String errorCode, String error) {
        // Error handling is left to BaseActivity.handleStatus.
        handleStatus(errorCode, error);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        unbinder.unbind();
        super.onDestroy();
    }
}
