/*
 * Joins the user to an existing company using a company code. Save posts the code with the stored
 * token to the join-company endpoint. On status "200", the returned company's name and id are
 * written into the locally saved user and into the user held by UserManager. The
 * verification-status screen then opens, the two verification screens are closed, and this screen
 * finishes with the company name as its result. Any other status shows the server's message in an
 * alert.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.MyOnClickListener;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.AddCompanyModel;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.tools.ILog;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.ui.account.verify.company.VerifyCompanyActivity;
import com.jaldevex.duke.ui.account.verify.personal.VerifyIdentityActivity;
import com.jaldevex.duke.ui.account.verify.status.VerifyStatusActivity;
import com.jaldevex.duke.utils.ActivityManagerUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改会员信息_加入公司
 */
public class EditMineAddCompanyActivity extends BaseActivity {

    /**
     * Holds the company code the user types; it is the only value sent to the server.
     */
    private EditText companyCodeET;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bole_add_company);

        changeTitle("加入公司 ");

        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);

        showBack2();

        context = this;

        companyCodeET = findViewById(R.id.bole_edit_mine_company_add_bccode_et);

        showRightText("保存", new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank code is rejected here with an alert, and no request is sent.
                if (companyCodeET.getText() != null && !companyCodeET.getText().toString().equals("")) {
                    // 提交
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("code", companyCodeET.getText().toString());
                    // The loading indicator is dismissed first in onResponse. A null response then
                    // ends the callback with no message.
                    showLoad();
                    NetTools.getInstance().postAsynHttpWithAuthorization(context, BaseUrl.getInstance().joinCompany, map,
                            new NetListener() {
                                @Override
                                public void onResponse(JSONObject json) {
                                    dissLoad();
                                    if (json != null) {
                                        ILog.log(json);
                                        try {
                                            // The status is compared as a string. A missing key
                                            // throws JSONException, which the catch below turns
                                            // into an alert.
                                            String status = json.getString("status");
                                            if (status.equals("200")) {
                                                // 成功 写入本地缓存，然后跳转到审核界面
                                                AddCompanyModel ad = JSON.parseObject(json.getString("data"), AddCompanyModel.class);
                                                // The saved user is updated first. The name and id
                                                // are then set on UserManager's current user object,
                                                // and that user is replaced by um, so the stored
                                                // copy and the in-memory copy carry the same
                                                // company.
                                                UserModel um = Tools.getUser(context);
                                                um.setCompanyName(ad.getName());
                                                um.setCompanyId(ad.getId());
                                                Tools.saveUser(context, um);
                                                UserManager.getInstance().getUser().companyName = ad.getName();
                                                UserManager.getInstance().getUser().companyId = ad.getId();
                                                UserManager.getInstance().setUser(um);
                                                // The status screen is started before the
                                                // verification screens are closed through the
                                                // activity tracker, so going back from it does not
                                                // land on them.
                                                startActivity(new Intent(context,VerifyStatusActivity.class));
                                                ActivityManagerUtils.getInstance().finishActivity(VerifyIdentityActivity.class);
                                                ActivityManagerUtils.getInstance().finishActivity(VerifyCompanyActivity.class);
                                                // Returns RESULT_OK with the company name under
                                                // "company" to whichever activity opened this screen
                                                // for a result.
                                                setResult(RESULT_OK, new Intent().putExtra("company", ad.getName()));
                                                finish();
                                            } else {
                                                Tools.showAlert3(context, json.getString("message"));
                                            }
                                        } catch (Exception e) {
                                            // Parse failures and missing keys are shown as the
                                            // exception message in an alert.
                                            e.printStackTrace();
                                            Tools.showAlert3(context, e.getMessage());
                                        }
                                    }
                                }
                            }, Tools.getToken(context));
                } else {
                    Tools.showAlert3(context, "公司代码不允许为空");
                }
            }
        });
    }
}
