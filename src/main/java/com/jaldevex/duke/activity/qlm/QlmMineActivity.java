/*
 * Shows a personal page with profile details for the logged-in user, three activity counters from
 * the server, and shortcuts that start other screens with extras. onCreate sets the layout, binds
 * the views and attaches one click listener per entry. It then calls loadData once, which fills
 * the counters from an asynchronous reply. onResume refills the name, company, job, city and
 * avatar each time the screen comes forward. The profile and the counters therefore refresh on
 * different schedules.
 */
package com.jaldevex.duke.activity.qlm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.MyOnClickListener;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.activity.OneWebActivity;
import com.jaldevex.duke.activity.bole.BoleSettingActivity;
import com.jaldevex.duke.activity.bole.CollectCandidateActivity;
import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.global.GlideApp;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.tools.ILog;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.ui.account.verify.status.VerifyStatusActivity;
import com.jaldevex.duke.ui.main.mine.info.UserInfoActivity;
import com.jaldevex.duke.ui.main.mine.integral.IntegralActivity;
import com.jaldevex.duke.ui.main.mine.resume.UserResumeActivity;
import com.jaldevex.duke.utils.CheckNull;
import com.jaldevex.duke.utils.GlideRoundTransform;
import com.jaldevex.duke.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QlmMineActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate before any listener is built. The anonymous listeners and
     * the network callback use it to start screens and show alerts.
     */
    private Context context;

    /**
     * Written only by the loadData callback. Until that reply arrives they show whatever the
     * layout gives them.
     */
    private TextView chatCntTV;
    private TextView deliverCntTV;
    private TextView viewCntTV;
    /**
     * Filled from UserManager in onResume rather than onCreate, so changes made on other screens
     * appear when this one returns.
     */
    private TextView nickNameTV;
    private TextView companyTV;
    private TextView jobTV;
    private TextView cityTV;
    private ImageView imageIV;
    private LinearLayout fujianbtn;

    /**
     * Order shortcuts. Each starts QlmOrderActivity with a status string that picks both its title
     * and the order-list query.
     */
    private LinearLayout orderAllLL;
    private LinearLayout orderDfkLL;
    private LinearLayout orderDfhLL;
    private LinearLayout orderDshLL;
    private LinearLayout orderDpjLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, because they search the
        // current content view.
        setContentView(R.layout.activity_qlm_mine);

        context = this;

        changeTitle("我的");

        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);

        showBack2();

        showRightText("设置", new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, BoleSettingActivity.class);
                intent.putExtra("type", "qlm");
                startActivity(intent);
            }
        });

        chatCntTV = findViewById(R.id.qlm_mine_chat_tv);
        deliverCntTV = findViewById(R.id.qlm_mine_deliver_tv);
        viewCntTV = findViewById(R.id.qlm_mine_view_tv);
        nickNameTV = findViewById(R.id.qlm_mine_name_tv);
        companyTV = findViewById(R.id.qlm_mine_company_tv);
        jobTV = findViewById(R.id.qlm_mine_job_tv);
        cityTV = findViewById(R.id.qlm_mine_city_tv);
        imageIV = findViewById(R.id.qlm_mine_image_iv);

        orderAllLL = findViewById(R.id.qlm_mine_order_all_ll);
        // Its click sends status "0", which QlmOrderActivity titles 待付款.
        orderDfkLL = findViewById(R.id.qlm_mine_order_dfk_ll);
        orderDfhLL = findViewById(R.id.qlm_mine_order_dfh_ll);
        orderDshLL = findViewById(R.id.qlm_mine_order_dsh_ll);
        orderDpjLL = findViewById(R.id.qlm_mine_order_dpj_ll);

        // 我的订单
        orderAllLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, QlmOrderActivity.class);
                // An empty status matches none of QlmOrderActivity's checks. The title therefore
                // stays 全部订单 and the page loads with status= and no value.
                intent.putExtra("status", "");
                startActivity(intent);
            }
        });

        orderDfkLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, QlmOrderActivity.class);
                intent.putExtra("status", "0");
                startActivity(intent);
            }
        });

        orderDfhLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, QlmOrderActivity.class);
                // QlmOrderActivity titles "1" as 待发货, "3" as 待收货 and "4" as 待评价. Its "2" and "5"
                // titles are not reachable from this screen.
                intent.putExtra("status", "1");
                startActivity(intent);
            }
        });

        orderDshLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, QlmOrderActivity.class);
                intent.putExtra("status", "3");
                startActivity(intent);
            }
        });

        orderDpjLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, QlmOrderActivity.class);
                intent.putExtra("status", "4");
                startActivity(intent);
            }
        });

        // 个人首页
        TextView qlmIndexTV = findViewById(R.id.qlm_min_index_tv);
        qlmIndexTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, UserInfoActivity.class);
                // isQLM is stored as an int extra, so the receiver has to read it with an int
                // getter; getStringExtra would return null.
                intent.putExtra("isQLM", 1);
                startActivity(intent);
            }
        });

        // 新简历
        LinearLayout qlmMinJobNewLL = findViewById(R.id.qlm_min_job_new_ll);
        qlmMinJobNewLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, QlmJobActivity.class);
                // The three job-list entries send status "2", "1" and "0" to QlmJobActivity,
                // matching the labels 新简历, 邀请面试 and 投递详情 above them.
                intent.putExtra("status", "2");
                startActivity(intent);
            }
        });

        // 邀请面试
        LinearLayout qlmMinJobMianShiLL = findViewById(R.id.qlm_min_job_mianshi_ll);
        qlmMinJobMianShiLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, QlmJobActivity.class);
                intent.putExtra("status", "1");
                startActivity(intent);
            }
        });

        // 投递详情
        LinearLayout qlmMinJobToudiLL = findViewById(R.id.qlm_min_job_toudi_ll);
        qlmMinJobToudiLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, QlmJobActivity.class);
                intent.putExtra("status", "0");
                startActivity(intent);
            }
        });

        // 简历附件
        RelativeLayout companyRL = findViewById(R.id.bole_mine_company_rl);
        companyRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(_context, OneWebActivity.class);
                intent.putExtra("title", "简历附件");
                // Only this web entry sets intoType, here 5. Its jumpUrl is a path rather than a
                // full address.
                intent.putExtra("intoType", 5);
                intent.putExtra("jumpUrl", "/user/workUp.html");
                startActivity(intent);
            }
        });

        // 职位管理
        RelativeLayout jobRL = findViewById(R.id.bole_mine_job_manage_rl);
        jobRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(context, UserResumeActivity.class);
                startActivity(intent);
            }
        });

        // 我的收藏
        RelativeLayout collectRL = findViewById(R.id.bole_mine_collect_rl);
        collectRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(context, CollectCandidateActivity.class);
                startActivity(intent);
            }
        });

        // 我的圈子
        RelativeLayout myQuanRL = findViewById(R.id.bole_mine_setting_rl);
        myQuanRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(_context, OneWebActivity.class);
                intent.putExtra("title", "我的圈子");
                // Like the attachment entry this passes a path in jumpUrl, but it sets no
                // intoType.
                intent.putExtra("jumpUrl", "/circle/circleMy.html");
                startActivity(intent);
            }
        });

        //我的优惠券
        RelativeLayout mytickey = findViewById(R.id.mytickey_layout);
        mytickey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(QlmMineActivity.this, OneWebActivity.class);
                intent.putExtra("indexType", 1);
                intent.putExtra("title", "我的优惠券");
                // Unlike the other web entries, this one passes a full address and adds indexType
                // 1 instead of intoType.
                intent.putExtra("jumpUrl", "https://webview.recruit.example/recruiter/#/h5/" + "myYouhqList");
                startActivity(intent);
            }
        });

        //审核状态
        findViewById(R.id.verify_status_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(_context,VerifyStatusActivity.class));
            }
        });
        //我的积分
        findViewById(R.id.integral_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(_context,IntegralActivity.class));
            }
        });

        // Counters are fetched only here, once per creation. Returning to the screen refreshes the
        // profile fields but not these numbers.
        loadData();
    }

    /**
     * Returns early when nobody is logged in or the user model fails CheckNull. In that case every
     * profile view keeps what it showed before.
     */
    @Override
    protected void onResume() {
        super.onResume();

        UserManager manager = UserManager.getInstance();

        if(!manager.isLogin()){
            return;
        }

        UserModel userModel = manager.getUser();
        if(!CheckNull.checkModel(userModel)) return;

        nickNameTV.setText(userModel.nickName);
        companyTV.setText(userModel.companyName);
        jobTV.setText(userModel.companyJob);
        cityTV.setText(userModel.city);

        // With an empty image URL no request is made and the ImageView keeps its current drawable.
        // Otherwise bole_photo shows while loading and on failure, and corners are rounded by 25
        // dp converted to pixels for the screen density.
        if(StringUtils.isNotEmpty(userModel.imageUrl)){
            GlideApp.with(context).load(userModel.imageUrl)
                    .apply(new RequestOptions().placeholder(ContextCompat.getDrawable(this, R.mipmap.bole_photo))
                            .error(ContextCompat.getDrawable(this, R.mipmap.bole_photo))
                            .transform(new GlideRoundTransform(context, Tools.dip2px(context,25.0F)))
                            .priority(Priority.HIGH))
                    .into(imageIV);
        }
    }

    /**
     * Posts an empty parameter map with the user's token to the applicant-count address. It then
     * copies chatCnt, viewCnt and deliverCnt from the reply's data object into the three counters.
     */
    void loadData(){

        // The indicator opened here is closed first in the callback, before any parsing. It
        // therefore closes even when the reply is null or malformed.
        showLoad();

        Map<String, String> parames = new HashMap<String, String>();

        NetTools.getInstance().postAsynHttpWithAuthorization(context, BaseUrl.getInstance().applicantsCount, parames, new NetListener() {
            @Override
            public void onResponse(JSONObject backMsg) {

                dissLoad();

                // A null reply only closes the indicator. The counters keep their earlier text and
                // no message appears.
                if (backMsg != null) {
                    ILog.log(backMsg);
                    //请求返回数据处理
                    try {
                        JSONObject data = backMsg.getJSONObject("data");
                        // Each number is turned into a string because TextView.setText(int) would
                        // treat it as a resource id. A missing or non-integer key throws, leaving
                        // the later counters unset, and the exception message is shown in an
                        // alert.
                        chatCntTV.setText(""+data.getInt("chatCnt"));
                        viewCntTV.setText(""+data.getInt("viewCnt"));
                        deliverCntTV.setText(""+data.getInt("deliverCnt"));
                    } catch (Exception ex){
                        ex.printStackTrace();
                        Tools.showAlert3(context, ex.getMessage());
                    }
                }
            }
        }, Tools.getToken(context));
    }

}
