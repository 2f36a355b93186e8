/*
 * Screen where a logged-in user submits a name and ID number for identity verification, or
 * switches the account type to 0. Dagger injects a presenter in onCreate, and clicks validate
 * input before calling it. The presenter answers through the View callbacks: getStart and
 * getComplete show and hide progress around each request, getSubmitSuccess routes by the refreshed
 * user record, and getDataFail hands off to the inherited handler. The "from" extra decides
 * whether the title bar shows skip or back, and whether the back key works.
 */
package com.jaldevex.duke.ui.account.verify.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldevex.duke.R;
import com.jaldevex.duke.activity.OneWebActivity;
import com.jaldevex.duke.base.BaseActivity;
import com.jaldevex.duke.dialog.MessageDialog;
import com.jaldevex.duke.global.AppApplication;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.ui.account.verify.company.VerifyCompanyActivity;
import com.jaldevex.duke.ui.account.verify.status.VerifyStatusActivity;
import com.jaldevex.duke.ui.main.MainActivity;
import com.jaldevex.duke.utils.NoDoubleClickListener;
import com.jaldevex.duke.utils.StringUtils;
import com.jaldevex.duke.utils.TitleBarManager;
import com.jaldevex.duke.utils.ToastUtils;

import javax.inject.Inject;

/**
 *
 * 实名认证
 *
 */
public class VerifyIdentityActivity extends BaseActivity implements VerifyIdentityContract.View {
    /**
     * Intent extra key read in initView; passing REGISTERED as its value turns on the skip action,
     * the post-submit routing and the blocked back key.
     */
    public static final String FROM = "from";
    public static final String REGISTERED = "registered";
    @Inject
    VerifyIdentityPresenter mPresenter;
    //标题
    private TitleBarManager titleBarManager;
    //来源
    private String from;

    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.id_et)
    EditText idEt;
    @BindView(R.id.submit)
    AppCompatTextView submit;

    @BindView(R.id.back_qlm_tv)
    AppCompatTextView backQlmTv;

    @BindView(R.id.agreement_cb)
    CheckBox agreementCb;
    @BindView(R.id.agreement_tv)
    AppCompatTextView agreementTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_identity);
        // Order matters: views must be bound before initView touches backQlmTv, and initTitle must
        // create titleBarManager before initView adds buttons to it.
        ButterKnife.bind(this);
        initComponent();
        initTitle();
        initView();
    }

    private void initComponent() {
        DaggerVerifyIdentityComponent.builder()
                .appComponent(AppApplication.getAppComponent())
                .verifyIdentityModule(new VerifyIdentityModule(this))
                .build()
                .inject(this);
    }

    private void initTitle(){
        titleBarManager = new TitleBarManager(this)
                .setTopbarTitle("实名认证")
                .setTitleColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * A missing intent or extra leaves from null, which acts like any source other than
     * REGISTERED. A user who is not logged in is sent to MainActivity and this screen closes
     * before any title-bar setup.
     */
    private void initView(){
        Intent intent = getIntent();
        if(intent!=null)
            from = intent.getStringExtra(FROM);
        UserManager userManager = UserManager.getInstance();
        if(!userManager.isLogin()){
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        //type 为 1 时显示切换回个人版的入口
        if(userManager.getUser().type == 1)
            backQlmTv.setVisibility(View.VISIBLE);
        else{
            backQlmTv.setVisibility(View.GONE);
            // With REGISTERED the user gets a skip action and no back arrow; skipping opens the
            // same web page as a successful submit for a type other than 1, then closes this
            // screen.
            if(REGISTERED.equals(from)){
                titleBarManager.setRightText("跳过", new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Intent intent = new Intent(VerifyIdentityActivity.this, OneWebActivity.class);
                        intent.putExtra("title","简历附件");
                        intent.putExtra("intoType",5);
                        intent.putExtra("jumpUrl","/user/workUp.html");
                        startActivity(intent);
                        finish();
                    }
                }).setRightTextColor(ContextCompat.getColor(this, R.color.white));
            }else{
                titleBarManager.setTopbarLeftIcon(R.mipmap.arrow_left_white, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Checks run in the order name, ID, agreement box, and the first failure shows a toast and
     * stops. Both fields are trimmed, so input made only of spaces counts as empty.
     */
    @OnClick(R.id.submit)
    public void submitClick(){
        String name = nameEt.getText().toString().trim();
        if(StringUtils.isEmpty(name)){
            ToastUtils.showShort("请输入姓名");
            return;
        }
        String id = idEt.getText().toString().trim();
        if(StringUtils.isEmpty(id)){
            ToastUtils.showShort("请输入身份证号");
            return;
        }
        if(!agreementCb.isChecked()){
            ToastUtils.showShort("请阅读并同意《实名认证协议》");
            return;
        }
        mPresenter.loadVerify(name, id);
    }

    /**
     * Asks the server to set the account type to 0; on success getChangeSuccess returns to
     * MainActivity.
     */
    @OnClick(R.id.back_qlm_tv)
    public void backQlmClick(){
        mPresenter.loadChangeState();
    }

    /**
     * Opens the agreement page in the shared web activity; it does not tick the checkbox.
     */
    @OnClick(R.id.agreement_tv)
    public void agreementClick(){
        Intent intent = new Intent(this, OneWebActivity.class);
        intent.putExtra("title","实名认证协议");
        intent.putExtra("indexType",1);
        intent.putExtra("jumpUrl","https://webview.app.example/h5/userInfoAment.html");
        startActivity(intent);
    }

    @Override
    public void getStart() {
        showProgress();
    }

    /**
     * Runs after the presenter has stored the returned user, so the fields read here are fresh.
     * Example: authStatus 3, from REGISTERED, type 1 and an empty companyName opens
     * VerifyCompanyActivity. With a company name and companyStatus other than -1, it opens
     * VerifyStatusActivity. A type other than 1 opens the web page. Without REGISTERED the screen
     * just closes.
     */
    @Override
    public void getSubmitSuccess() {
        UserManager userManager = UserManager.getInstance();
        UserModel userModel = userManager.getUser();
        if(userModel.authStatus==3){
            if(!REGISTERED.equals(from)){
                finish();
                return;
            }
            if(userModel.type == 1) {
                if(StringUtils.isEmpty(userModel.companyName)||userModel.companyStatus==-1){
                    startActivity(new Intent(this, VerifyCompanyActivity.class));
                }else {
                    startActivity(new Intent(this, VerifyStatusActivity.class));
                }
            }else{
                Intent intent = new Intent(this, OneWebActivity.class);
                intent.putExtra("title","简历附件");
                intent.putExtra("intoType",5);
                intent.putExtra("jumpUrl","/user/workUp.html");
                startActivity(intent);
            }
            finish();
        }else{
            //审核失败
            MessageDialog dialog= new MessageDialog(this,
                    "认证失败", userModel.authFailReason,
                    "取消", "确认",
                    new MessageDialog.OnClickListener() {
                        // Confirm clears both fields for re-entry; cancel leaves the input as it
                        // was.
                        @Override
                        public void onConfirmClick() {
                            nameEt.setText("");
                            idEt.setText("");
                        }
                        @Override
                        public void onCancelClick() {
                        }
                    });
            dialog.initDialog().show();
        }
    }

    @Override
    public void getChangeSuccess() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Receives either the server's non-200 status and message or the observer's own failure; the
     * handling is inherited.
     */
    @Override
    public void getDataFail(String status, String message) {
        handleStatus(status,message);
    }

    @Override
    public void getComplete() {
        dismissProgress();
    }

    /**
     * When from is REGISTERED the back key does nothing, so the user has to submit or skip.
     */
    @Override
    public void onBackPressed() {
        if(!REGISTERED.equals(from)){
            super.onBackPressed();
        }
    }

    /**
     * Calls the presenter's onUnsubscribe and clears its view reference before the activity goes
     * away.
     */
    @Override
    protected void onDestroy() {
        if(mPresenter!=null)
            mPresenter.detachView();
        super.onDestroy();
    }
}
