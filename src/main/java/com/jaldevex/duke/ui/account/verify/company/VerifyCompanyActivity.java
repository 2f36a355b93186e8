/*
 * Shows the company screen with two buttons. One opens an action sheet that starts either the
 * join-company or the create-company editor. The other asks the presenter to change the account
 * state and, on success, opens MainActivity and finishes. onCreate binds views, builds the
 * injection component with this activity as the contract view, and sets the title. The presenter
 * then reports back through getStart, getChangeSuccess, getDataFail and getComplete, which toggle
 * the progress indicator or pass errors to handleStatus.
 */
package com.jaldevex.duke.ui.account.verify.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.dialog.myDialog.ActionSheetDialog;
import com.jaldevex.duke.R;
import com.jaldevex.duke.activity.bole.EditMineAddCompanyActivity;
import com.jaldevex.duke.activity.bole.EditMineCompanyActivity;
import com.jaldevex.duke.base.BaseActivity;
import com.jaldevex.duke.global.AppApplication;
import com.jaldevex.duke.ui.main.MainActivity;
import com.jaldevex.duke.utils.TitleBarManager;

import javax.inject.Inject;

/**
 * 认证公司以及加入公司
 */
public class VerifyCompanyActivity extends BaseActivity implements VerifyCompanyContract.View {

    @Inject
    VerifyCompanyPresenter mPresenter;

    @BindView(R.id.verify_tv)
    AppCompatTextView verifyTv;

    @BindView(R.id.back_qlm_tv)
    AppCompatTextView backQlmTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_company);
        // Views are bound first so the click handlers exist, and initComponent sets mPresenter
        // before onCreate returns, so no click can reach backQlmClick with a null presenter.
        ButterKnife.bind(this);

        initComponent();
        initTitle();
        initView();

    }

    private void initComponent() {
        // The module receives this activity as VerifyCompanyContract.View, so every presenter
        // callback lands back on this same instance.
        DaggerVerifyCompanyComponent
                .builder()
                .appComponent(AppApplication.getAppComponent())
                .verifyCompanyModule(new VerifyCompanyModule(this))
                .build()
                .inject(this);
    }

    private void initView() {

    }

    private void initTitle() {
        new TitleBarManager(this).setTopbarTitle("我的公司").setTitleColor(ContextCompat.getColor(VerifyCompanyActivity.this, R.color.white));
    }


    @OnClick({R.id.verify_tv})
    public void verifyClick() {
        // Each sheet item only starts its editor activity and ignores the which index, and this
        // screen stays in the back stack.
        new ActionSheetDialog(this)
                .builder()
                .setTitle("请选择")
                .addSheetItem("加入公司", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent(VerifyCompanyActivity.this, EditMineAddCompanyActivity.class);
                                startActivity(intent);
                            }
                        })
                .addSheetItem("创建公司", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent(VerifyCompanyActivity.this, EditMineCompanyActivity.class);
                                startActivity(intent);
                            }
                        }).show();
    }

    @OnClick(R.id.back_qlm_tv)
    public void backQlmClick() {
        mPresenter.loadChangeState();
    }


    @Override
    public void getStart() {
        showProgress();
    }

    @Override
    public void getChangeSuccess() {
        // Finishing removes this screen, so returning from MainActivity does not land back here.
        startActivity(new Intent(VerifyCompanyActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void getDataFail(String status, String msg) {
        handleStatus(status, msg);
    }

    @Override
    public void getComplete() {
        dismissProgress();
    }


    /**
     * Because the body is empty and super is not called, the system back key does nothing on this
     * screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        // Detaching before super disposes pending requests and drops the view reference, and the
        // null check guards against mPresenter never having been injected.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
