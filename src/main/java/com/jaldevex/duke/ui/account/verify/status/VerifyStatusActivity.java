/*
 * Shows the signed-in user's identity verification status and, for user type 1, their company
 * review status, and sends the user to the screens that complete each one. On create it binds
 * views, builds DaggerVerifyStatusComponent to get a presenter and sets up the title bar. On every
 * resume it either sends a logged-out user to MainActivity or asks the presenter to load the
 * status. The presenter reports back through the contract callbacks, and a successful load redraws
 * the screen from the user held by UserManager. A type 1 user is kept on this screen until both
 * reviews pass.
 */
package com.jaldevex.duke.ui.account.verify.status;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.dialog.myDialog.ActionSheetDialog;
import com.jaldevex.duke.R;
import com.jaldevex.duke.activity.bole.EditMineAddCompanyActivity;
import com.jaldevex.duke.activity.bole.EditMineCompanyActivity;
import com.jaldevex.duke.base.BaseActivity;
import com.jaldevex.duke.dialog.MessageDialog;
import com.jaldevex.duke.global.AppApplication;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.ui.account.verify.personal.VerifyIdentityActivity;
import com.jaldevex.duke.ui.main.MainActivity;
import com.jaldevex.duke.utils.NoDoubleClickListener;
import com.jaldevex.duke.utils.StringUtils;
import com.jaldevex.duke.utils.TitleBarManager;
import com.jaldevex.duke.utils.ToastUtils;

import javax.inject.Inject;

public class VerifyStatusActivity extends BaseActivity implements VerifyStatusContract.View {

    @BindView(R.id.name_status_tv)
    AppCompatTextView nameStatusTv;
    @BindView(R.id.name_arrow)
    AppCompatImageView nameArrow;
    @BindView(R.id.name_layout)
    RelativeLayout nameLayout;
    @BindView(R.id.real_name_tv)
    AppCompatTextView realNameTv;
    @BindView(R.id.company_arrow)
    AppCompatImageView companyArrow;
    @BindView(R.id.company_status_tv)
    AppCompatTextView companyStatusTv;
    @BindView(R.id.company_tv)
    AppCompatTextView companyTv;
    @BindView(R.id.copy_tv)
    AppCompatTextView copyTv;
    @BindView(R.id.company_code_tv)
    AppCompatTextView companyCodeTv;
    @BindView(R.id.company_code_layout)
    LinearLayoutCompat companyCodeLayout;
    @BindView(R.id.company_layout)
    LinearLayoutCompat companyLayout;
    @BindView(R.id.submit)
    AppCompatTextView submit;
    /**
     * Filled through DaggerVerifyStatusComponent in initComponent and null until then, which is
     * why onDestroy checks it.
     */
    @Inject
    VerifyStatusPresenter mPresenter;
    /**
     * Created in initTitle and used by initView to set the right-hand text and the back icon, so
     * initTitle must run before any status load completes.
     */
    private TitleBarManager titleBarManager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up every @BindView id
        // in it.
        setContentView(R.layout.activity_verify_status);
        ButterKnife.bind(this);
        // Injection happens here in onCreate, before onResume first uses the presenter in
        // initData.
        initComponent();
        initTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the status reloads on every resume, coming back from the identity or company
        // screens shows the updated status.
        initData();
    }

    private void initComponent() {
        DaggerVerifyStatusComponent.builder()
                .appComponent(AppApplication.getAppComponent())
                .verifyStatusModule(new VerifyStatusModule(this))
                .build()
                .inject(this);
    }

    private void initTitle() {
        titleBarManager = new TitleBarManager(this).setTopbarTitle("我的认证").setTitleColor(ContextCompat.getColor(this, R.color.white));
    }

    private void initData() {
        // A logged-out user is sent to MainActivity and this screen closes. The return keeps
        // loadStatus from running for that user.
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        mPresenter.loadStatus();
    }

    /**
     * Redraws every row from UserManager's current user, not from data passed by the presenter, so
     * it shows whatever that shared user holds when getStatusSuccess fires. The listeners it
     * attaches capture this user object, so the dialogs and the copy action use the values read
     * during this redraw.
     */
    private void initView() {
        final UserModel user = UserManager.getInstance().getUser();
        // A type 1 user gets the company section, a right-hand title action that asks the
        // presenter to change state, and a back icon only once both reviews pass. Any other type
        // gets just the identity row and a back icon.
        if (user.type == 1) {
            titleBarManager.setRightTextColor(ContextCompat.getColor(this, R.color.white)).setRightText("返回千里马", new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    mPresenter.loadChangeState();
                }
            });
            // An authStatus of 0 or 2 makes the name row clickable and shows its arrow, while 1 or
            // 3 removes the listener and hides the arrow. A value outside 0 to 3 leaves the row as
            // it was.
            if (user.authStatus == 0) {
                nameLayout.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        startActivity(new Intent(VerifyStatusActivity.this, VerifyIdentityActivity.class));
                    }
                });
                nameStatusTv.setText("未填写");
                nameStatusTv.setTextColor(ContextCompat.getColor(this, R.color.text_light_gray));
                nameArrow.setVisibility(View.VISIBLE);
            } else if (user.authStatus == 2) {
                nameLayout.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // With no failure reason, the row opens VerifyIdentityActivity directly.
                        // Otherwise a dialog shows the reason first; only its confirm button opens
                        // that screen, and cancel does nothing.
                        if (StringUtils.isEmpty(user.authFailReason)) {
                            startActivity(new Intent(VerifyStatusActivity.this, VerifyIdentityActivity.class));
                        } else {
                            new MessageDialog(VerifyStatusActivity.this, "认证失败", user.authFailReason, "取消", "认证", new MessageDialog.OnClickListener() {
                                @Override
                                public void onConfirmClick() {
                                    startActivity(new Intent(VerifyStatusActivity.this, VerifyIdentityActivity.class));
                                }

                                @Override
                                public void onCancelClick() {
                                }
                            }).initDialog().show();
                        }
                    }
                });
                realNameTv.setText(user.realName);
                nameStatusTv.setText("认证失败");
                nameStatusTv.setTextColor(ContextCompat.getColor(this, R.color.red));
                nameArrow.setVisibility(View.VISIBLE);
            } else if (user.authStatus == 1) {
                // Setting the listener to null removes one attached by an earlier redraw, for
                // example after the status changes from 2 to 1 between resumes.
                nameLayout.setOnClickListener(null);
                realNameTv.setText(user.realName);
                nameStatusTv.setText("认证中");
                nameStatusTv.setTextColor(ContextCompat.getColor(this, R.color.text_light_gray));
                nameArrow.setVisibility(View.GONE);
            } else if (user.authStatus == 3) {
                nameLayout.setOnClickListener(null);
                realNameTv.setText(user.realName);
                nameStatusTv.setText("认证成功");
                nameStatusTv.setTextColor(ContextCompat.getColor(this, R.color.green));
                nameArrow.setVisibility(View.GONE);
            }
            // An empty company name counts as not filled whatever companyStatus holds, and tapping
            // the row offers the join-or-create sheet.
            if (StringUtils.isEmpty(user.companyName)) {
                companyArrow.setVisibility(View.VISIBLE);
                companyLayout.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                       showCompany();
                    }
                });
                companyStatusTv.setText("未填写");
                companyStatusTv.setTextColor(ContextCompat.getColor(this, R.color.text_light_gray));
                submit.setVisibility(View.GONE);
            } else {
                // A companyStatus of -1 or 2 keeps the row clickable, while 0 or 1 locks it. Only
                // 1 shows the submit button and, when a company code exists, the copy row.
                if (user.companyStatus == -1) {
                    companyLayout.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            showCompany();
                        }
                    });
                    companyStatusTv.setText("未填写");
                    companyArrow.setVisibility(View.VISIBLE);
                    submit.setVisibility(View.GONE);
                } else if (user.companyStatus == 0) {
                    companyLayout.setOnClickListener(null);
                    companyTv.setText(user.companyName);
                    companyStatusTv.setText("审核中");
                    companyStatusTv.setTextColor(ContextCompat.getColor(this, R.color.text_light_gray));
                    companyArrow.setVisibility(View.GONE);
                    submit.setVisibility(View.GONE);
                } else if (user.companyStatus == 1) {
                    companyLayout.setOnClickListener(null);
                    companyTv.setText(user.companyName);
                    companyStatusTv.setText("审核通过");
                    companyStatusTv.setTextColor(ContextCompat.getColor(this, R.color.green));
                    // If an approved company has no code, the code row is hidden, so a code shown
                    // by an earlier redraw does not linger.
                    if (StringUtils.isNotEmpty(user.companyCode)) {
                        companyCodeLayout.setVisibility(View.VISIBLE);
                        companyCodeTv.setText(user.companyCode);
                        copyTv.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View view) {
                                // Below HONEYCOMB only the older text-only clipboard API exists.
                                // Newer versions store the code as plain-text ClipData with the
                                // label content.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(user.companyCode);
                                } else {
                                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("content", user.companyCode);
                                    clipboard.setPrimaryClip(clip);
                                }
                                ToastUtils.showLong("复制成功");
                            }
                        });
                    } else {
                        companyCodeLayout.setVisibility(View.GONE);
                    }
                    companyArrow.setVisibility(View.GONE);
                    submit.setVisibility(View.VISIBLE);
                } else if (user.companyStatus == 2) {
                    companyLayout.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            // Same rule as the failed identity row: a non-empty review reason is
                            // shown in a dialog, and its confirm button opens the company sheet.
                            if (StringUtils.isEmpty(user.reviewFailReason)) {
                                showCompany();
                            } else {
                                new MessageDialog(VerifyStatusActivity.this, "认证失败", user.reviewFailReason, "取消", "认证", new MessageDialog.OnClickListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        showCompany();
                                    }

                                    @Override
                                    public void onCancelClick() {
                                    }
                                }).initDialog().show();
                            }
                        }
                    });
                    companyTv.setText(user.companyName);
                    companyStatusTv.setText("审核失败");
                    companyStatusTv.setTextColor(ContextCompat.getColor(this, R.color.red));
                    companyArrow.setVisibility(View.VISIBLE);
                    submit.setVisibility(View.GONE);
                }
            }
            // A type 1 user gets the back icon only when authStatus is 3 and companyStatus is 1.
            // This matches onBackPressed, which lets such a user leave only in that state.
            if (user.authStatus == 3 && user.companyStatus == 1) {
                titleBarManager.setTopbarLeftIcon(R.mipmap.arrow_left_white, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        finish();
                    }
                });
            }
            companyLayout.setVisibility(View.VISIBLE);
        } else {
            // Users of any type other than 1 always get a back icon that simply finishes the
            // activity.
            titleBarManager.setTitleColor(ContextCompat.getColor(this, R.color.white)).setTopbarLeftIcon(R.mipmap.arrow_left_white, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    finish();
                }
            });
            // The identity row follows the same status rules as in the type 1 branch above.
            if (user.authStatus == 0) {
                nameLayout.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        startActivity(new Intent(VerifyStatusActivity.this, VerifyIdentityActivity.class));
                    }
                });
                nameStatusTv.setText("未填写");
                nameStatusTv.setTextColor(ContextCompat.getColor(this, R.color.text_light_gray));
                nameArrow.setVisibility(View.VISIBLE);
            } else if (user.authStatus == 2) {
                nameLayout.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        if (StringUtils.isEmpty(user.authFailReason)) {
                            startActivity(new Intent(VerifyStatusActivity.this, VerifyIdentityActivity.class));
                        } else {
                            new MessageDialog(VerifyStatusActivity.this, "认证失败", user.authFailReason, "取消", "认证", new MessageDialog.OnClickListener() {
                                @Override
                                public void onConfirmClick() {
                                    startActivity(new Intent(VerifyStatusActivity.this, VerifyIdentityActivity.class));
                                }

                                @Override
                                public void onCancelClick() {
                                }
                            }).initDialog().show();
                        }
                    }
                });
                realNameTv.setText(user.realName);
                nameStatusTv.setText("认证失败");
                nameStatusTv.setTextColor(ContextCompat.getColor(this, R.color.red));
                nameArrow.setVisibility(View.VISIBLE);
            } else if (user.authStatus == 1) {
                nameLayout.setOnClickListener(null);
                realNameTv.setText(user.realName);
                nameStatusTv.setText("认证中");
                nameStatusTv.setTextColor(ContextCompat.getColor(this, R.color.text_light_gray));
                nameArrow.setVisibility(View.GONE);
            } else if (user.authStatus == 3) {
                nameLayout.setOnClickListener(null);
                realNameTv.setText(user.realName);
                nameStatusTv.setText("认证成功");
                nameStatusTv.setTextColor(ContextCompat.getColor(this, R.color.green));
                nameArrow.setVisibility(View.GONE);
            }
            // For these users the company row and the submit button are hidden, whatever their
            // company fields hold.
            companyLayout.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
        }
    }

    /**
     * Offers two choices: joining a company opens EditMineAddCompanyActivity and creating one
     * opens EditMineCompanyActivity. Each item has its own listener, so the which index is not
     * read.
     */
    private void showCompany(){
        new ActionSheetDialog(this)
                .builder()
                .setTitle("请选择")
                .addSheetItem("加入公司", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(VerifyStatusActivity.this, EditMineAddCompanyActivity.class);
                        startActivity(intent);
                    }
                })
                .addSheetItem("创建公司", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(VerifyStatusActivity.this, EditMineCompanyActivity.class);
                        startActivity(intent);
                    }
                }).show();
    }

    @OnClick(R.id.submit)
    public void submitClick() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * getStart and getComplete wrap each presenter request in the base activity's progress
     * indicator.
     */
    @Override
    public void getStart() {
        showProgress();
    }

    /**
     * A successful status load is the only thing that calls initView, so the rows keep their
     * layout defaults until the first load succeeds.
     */
    @Override
    public void getStatusSuccess() {
        initView();
    }

    /**
     * Called once the change-state request from the right-hand title action succeeds. It leaves
     * for MainActivity the same way submitClick does.
     */
    @Override
    public void getChangeSuccess() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Failures are passed to BaseActivity.handleStatus with the status and message the presenter
     * reported.
     */
    @Override
    public void getDataFail(String status, String message) {
        handleStatus(status, message);
    }

    @Override
    public void getComplete() {
        dismissProgress();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the activity being destroyed before initComponent has injected the
        // presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Back works for type 0 users, and for type 1 users only when authStatus is 3 and
     * companyStatus is 1. Any other user, including any other type value, stays on this screen.
     * The two checks can't both pass, so super.onBackPressed runs at most once.
     */
    @Override
    public void onBackPressed() {
        UserModel user = UserManager.getInstance().getUser();
        if (user.type == 0) {
            super.onBackPressed();
        }
        if (user.type == 1 && user.authStatus == 3 && user.companyStatus == 1) {
            super.onBackPressed();
        }
    }
}
