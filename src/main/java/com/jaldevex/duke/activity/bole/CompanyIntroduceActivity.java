/*
 * Edits the company's introduction text and address. When the screen opens it fetches companyInfo
 * with the stored token and fills each field only when the server value is non-null and non-empty.
 * The save row posts id, baseInfo and address to companyUpdate with the token, and closes the
 * screen on a "200" status. Any other status shows the server's message, and any exception shows
 * its message in an alert.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.model.CompanyModel;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.tools.ILog;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CompanyIntroduceActivity extends BaseActivity {
    private Context context;
    private EditText companyIntroduce,companyAddr;
    private LinearLayout baocunLL;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_company_introduce);
        changeTitle("公司介绍");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();
        context = this;
        companyIntroduce = findViewById(R.id.bole_company_introduce_et);
        companyAddr = findViewById(R.id.bole_company_addr_et);

        showLoad();
        HashMap<String,String> loadMap = new HashMap<>();

        NetTools.getInstance().getAsynHttp(context, BaseUrl.getInstance().companyInfo, loadMap, Tools.getToken(context), new NetListener() {
            @Override
            public void onResponse(JSONObject json) {
                dissLoad();
                if (json!=null){
                    ILog.log(json);
                    try {
                        // If data is missing or is not a company object, the resulting exception
                        // goes to the alert and both fields keep their current text.
                        CompanyModel model = JSON.parseObject(json.getString("data"), CompanyModel.class);
                        // Checking for both null and "" means an empty server value never
                        // overwrites text already in the field, including text typed while the
                        // request was in flight.
                        if (model.getBaseInfo()!=null&&!model.getBaseInfo().equals("")) companyIntroduce.setText(model.getBaseInfo());
                        if (model.getAddress()!=null&&!model.getAddress().equals("")) companyAddr.setText(model.getAddress());
                    }catch (Exception e){
                        e.printStackTrace();
                        Tools.showAlert3(context,e.getMessage());
                    }
                }
            }
        });

        findViewById(R.id.bole_company_introduce_baocun_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String,String> map = new HashMap<>();
                // The company id comes from the user saved through Tools, not from the companyInfo
                // reply.
                UserModel userModel = Tools.getUser(context);
                map.put("id",userModel.getCompanyId());
                // Both fields are sent as their current text, empty strings included.
                map.put("baseInfo",companyIntroduce.getText().toString());
                map.put("address",companyAddr.getText().toString());

                showLoad();
                NetTools.getInstance().postAsynHttpWithAuthorization(context, BaseUrl.getInstance().companyUpdate, map, new NetListener() {
                    @Override
                    public void onResponse(JSONObject json) {
                        dissLoad();
                        if (json!=null){
                            ILog.log(json);
                            try {
                                String status = json.getString("status");
                                // Only the exact string "200" counts as success; the confirmation
                                // alert is shown and the screen finishes right after it.
                                if (status.equals("200")) {
                                    Tools.showAlert3(_context,"保存成功");
                                    finish();
                                }else {
                                    Tools.showAlert3(context,json.getString("message"));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                Tools.showAlert3(context,e.getMessage());
                            }
                        }
                    }
                },Tools.getToken(context));
            }
        });
    }
}
