package com.jaldevex.duke.ui.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldevex.duke.R;
import com.jaldevex.duke.base.BaseActivity;

public class SelectIdentityActivity extends BaseActivity {


    @BindView(R.id.hr_layout)
    LinearLayoutCompat hrLayout;
    @BindView(R.id.qiuzhi_layout)
    LinearLayoutCompat qiuzhiLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_identity);
        // Must follow setContentView: both layouts are looked up as required views in the inflated
        // content, so binding fails if either id is absent.
        ButterKnife.bind(this);
    }

    /**
     * Both layouts route to this one handler.
     */
    @OnClick({R.id.qiuzhi_layout, R.id.hr_layout})
    public void qiuzhiClick() {
    }

    @Override
    public void onBackPressed() {

    }
}
