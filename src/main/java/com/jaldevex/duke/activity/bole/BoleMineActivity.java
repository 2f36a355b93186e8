/*
 * Serves as the recruiter's personal screen. onCreate wires the title bar, finds the count and
 * profile views and gives each menu row a click handler. It then calls loadData once to fetch
 * three counts from the server. onResume fills in nickname, company and avatar from UserManager's
 * cached user each time the screen returns to the front. The counts are fetched only on creation.
 * Most rows simply open another screen, and several of them pass a status string that those
 * screens receive.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.MyOnClickListener;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.activity.OneWebActivity;
import com.jaldevex.duke.activity.qlm.QlmOrderActivity;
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
import com.jaldevex.duke.ui.main.mine.position.PositionManagementActivity;
import com.jaldevex.duke.utils.CheckNull;
import com.jaldevex.duke.utils.GlideRoundTransform;
import com.jaldevex.duke.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class BoleMineActivity extends BaseActivity {

    private Context context;
    /**
     * newCntTV, noCntTV and viewCntTV are written only by loadData, from the newCnt, noCnt and
     * viewCnt fields of the reply.
     */
    private TextView newCntTV;
    private TextView noCntTV;
    private TextView viewCntTV;
    /**
     * nickNameTV, companyTV and imageIV are written only by onResume, from the cached UserModel.
     */
    private TextView nickNameTV;
    private TextView companyTV;
    private ImageView imageIV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_mine);
        context=this;
        changeTitle("我的");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();
        showRightText("设置", new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, BoleSettingActivity.class);
                // The settings screen is told it was opened with type "bole" through this extra.
                intent.putExtra("type","bole");
                startActivity(intent);
            }
        });

        newCntTV=findViewById(R.id.bole_mine_new_num_tv);
        noCntTV=findViewById(R.id.bole_mine_buheshi_num_tv);
        viewCntTV=findViewById(R.id.bole_mine_mianshi_num_tv);
        nickNameTV=findViewById(R.id.bole_mine_nickname_tv);
        imageIV=findViewById(R.id.bole_mine_image_iv);
        companyTV=findViewById(R.id.bole_mine_company_tv);

        findViewById(R.id.bole_edit_mine_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,UserInfoActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.bole_mine_new_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context,BoleInterestedActivity.class);
                // The three count rows all open BoleInterestedActivity and differ only in this
                // status string. The new row sends "0", the mianshi row "1" and the buheshi row
                // "3".
                intent.putExtra("status","0");
                startActivity(intent);
            }
        });
        findViewById(R.id.bole_mine_mianshi_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context,BoleInterestedActivity.class);
                intent.putExtra("status","1");
                startActivity(intent);

            }
        });
        findViewById(R.id.bole_mine_buheshi_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,BoleInterestedActivity.class);
                intent.putExtra("status","3");
                startActivity(intent);
            }
        });
        findViewById(R.id.bole_mine_company_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context,BoleCompanyInfoActivity.class);
                startActivity(intent);


            }
        });
        findViewById(R.id.bole_mine_job_manage_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,PositionManagementActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.bole_mine_collect_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,CollectCandidateActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.bole_mine_setting_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This row passes a relative jumpUrl. The coupon row below passes a full URL
                // together with indexType 1, so OneWebActivity receives both forms of jumpUrl.
                Intent intent = new Intent(_context, OneWebActivity.class);
                intent.putExtra("title", "我的圈子");
                intent.putExtra("jumpUrl", "/circle/circleMy.html");
                startActivity(intent);
            }
        });

        findViewById(R.id.my_tickey_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent( _context, OneWebActivity.class);
                intent.putExtra("indexType",1);
                intent.putExtra("title", "我的优惠券");
                intent.putExtra("jumpUrl", "https://webview.recruit.example/recruiter/#/h5/"+"myYouhqList");
                startActivity(intent);
            }
        });

        findViewById(R.id.verify_status_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              startActivity(new Intent(_context, VerifyStatusActivity.class));
            }
        });

        findViewById(R.id.integral_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(_context, IntegralActivity.class));
            }
        });

        findViewById(R.id.qlm_mine_order_all_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,QlmOrderActivity.class);
                // All five order rows open QlmOrderActivity and differ only in status. The all row
                // sends an empty string, and the other rows send "0", "1", "3" and "4".
                intent.putExtra("status", "");
                startActivity(intent);
            }
        });
        findViewById(R.id.qlm_mine_order_dfk_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,QlmOrderActivity.class);
                intent.putExtra("status","0");
                startActivity(intent);
            }
        });
        findViewById(R.id.qlm_mine_order_dfh_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,QlmOrderActivity.class);
                intent.putExtra("status", "1");
                startActivity(intent);
            }
        });
        findViewById(R.id.qlm_mine_order_dsh_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,QlmOrderActivity.class);
                intent.putExtra("status", "3");
                startActivity(intent);
            }
        });
        findViewById(R.id.qlm_mine_order_dpj_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,QlmOrderActivity.class);
                intent.putExtra("status", "4");
                startActivity(intent);
            }
        });

        // This is the only call to loadData. The counts are not refreshed when the user comes back
        // to this screen from one of the lists.
        loadData();
    }

    /**
     * Shows the loading indicator and sends a GET with an empty parameter map and the stored token
     * to deliverCount. The reply's data object then fills the three count labels.
     */
    void loadData(){
        showLoad();

        HashMap<String, String> params = new HashMap<String, String>();
        NetTools.getInstance().getAsynHttp(context, BaseUrl.getInstance().deliverCount,params,
                Tools.getToken(context),new NetListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        // The indicator is hidden before the null check, so it also goes away when
                        // the reply is null and nothing else happens.
                        dissLoad();


                        if(jsonObject!=null){

                            ILog.log(jsonObject);

                            try {

                                JSONObject data=jsonObject.getJSONObject("data");

                                // Prefixing "" turns the int into a String, because setText(int)
                                // would treat the number as a string resource id. getInt throws
                                // for a missing or non-numeric key, which ends in the catch with
                                // an alert. Labels written before the failing key keep their new
                                // text. For example, if noCnt is missing, the new and view counts
                                // still update.
                                newCntTV.setText(""+data.getInt("newCnt"));
                                viewCntTV.setText(""+data.getInt("viewCnt"));
                                noCntTV.setText(""+data.getInt("noCnt"));



                            }catch (Exception e){
                                e.printStackTrace();
                                Tools.showAlert3(context, e.getMessage() );
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        // Returns early and leaves the profile views unchanged when nobody is logged in or the
        // user model fails CheckNull.checkModel.
        super.onResume();

        UserManager userManager=UserManager.getInstance();
        if(userManager.isLogin()==false){
            return;
        }
        UserModel userModel=userManager.getUser();
        if(!CheckNull.checkModel(userModel)){
            return;
        }
        nickNameTV.setText(userModel.nickName);
        companyTV.setText(userModel.companyName);

        // With an empty image URL Glide is not called, and imageIV keeps whatever it already
        // showed. Otherwise bole_photo serves as both placeholder and error image. The picture is
        // transformed with a 25dp radius converted to pixels and loaded at high priority.
        if(StringUtils.isNotEmpty(userModel.imageUrl)){
            GlideApp.with(context).load(userModel.imageUrl).apply(RequestOptions.placeholderOf(ContextCompat.getDrawable(this,R.mipmap.bole_photo))
                    .error(ContextCompat.getDrawable(this,R.mipmap.bole_photo)).transform(new GlideRoundTransform(context, Tools.dip2px(context,25))).priority(Priority.HIGH)).into(imageIV);

        }



    }
}
