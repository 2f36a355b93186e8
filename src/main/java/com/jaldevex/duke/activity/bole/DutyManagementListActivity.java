/*
 * Job-posting manager that lists the postings for one status, chosen with two tabs. The "on" tab
 * sets type 1 and the "off" tab sets type 0. Each tab resets page to 1, restyles both tabs and
 * reloads with a loading indicator. Every load sends status, page and size with the token and
 * replaces the whole list. onResume also reloads, without the indicator, so opening the screen
 * sends one request from onCreate and one from onResume. The right-hand text opens
 * PublishJobActivity.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.MyOnClickListener;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.adapter.bole.DutyManagementAdapter;
import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.model.RecruitModel;
import com.jaldevex.duke.tools.ILog;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DutyManagementListActivity extends BaseActivity {

    private Context context;
    ListView listview;
    /**
     * This is the list handed to the adapter. Loads refill it in place with clear and addAll, then
     * call notifyDataSetChanged.
     */
    List<RecruitModel> msglist = new ArrayList<RecruitModel>();
    private DutyManagementAdapter adapter;
    /**
     * page is only ever set to 1 in this class. With size 50, each request asks for the first 50
     * postings of the chosen status.
     */
    private int page = 1;
    private int size = 50;
    int type = 0;

    private TextView onTV;
    private View onRL;

    private TextView offTV;
    private View offRL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_duty_management_list);
        context = this;
        changeTitle("职位管理");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();
        // This replaces the field's default of 0, so the first load asks for status 1.
        type = 1;
        showRightText("发布职位", new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_context, PublishJobActivity.class);
                startActivity(intent);
            }
        });

        onTV = findViewById(R.id.bole_duty_manage_on_tv);
        onRL = findViewById(R.id.bole_duty_manage_on_rl);

        offTV = findViewById(R.id.bole_duty_manage_off_tv);
        offRL = findViewById(R.id.bole_duty_manage_off_rl);

        onTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tab gets the blue text color and its indicator view. The other tab
                // gets dark grey text and a hidden indicator.
                onTV.setTextColor(Color.parseColor("#ff638bff"));
                onRL.setVisibility(View.VISIBLE);

                offTV.setTextColor(Color.parseColor("#ff333333"));
                offRL.setVisibility(View.GONE);
                page = 1;
                type = 1;
                loadData(true);
            }
        });
        offTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offTV.setTextColor(Color.parseColor("#ff638bff"));
                offRL.setVisibility(View.VISIBLE);

                onTV.setTextColor(Color.parseColor("#ff333333"));
                onRL.setVisibility(View.GONE);
                page = 1;
                type = 0;
                loadData(true);
            }
        });
        listview = findViewById(R.id.listview);
        adapter = new DutyManagementAdapter(_context, msglist);
        listview.setAdapter(adapter);
        // The adapter also handles item clicks on the list.
        listview.setOnItemClickListener(adapter);

        loadData(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on return from PublishJobActivity, so the list is refreshed silently.
        loadData(false);
    }

    /**
     * loadview decides whether the loading indicator is shown and then hidden around the request.
     */
    void loadData(final boolean loadview) {
        if (loadview) {
            showLoad();
        }
        Map<String, String> bodyParams = new HashMap<>();
        // The current type is sent as the status string "1" or "0".
        bodyParams.put("status", "" + type);
        bodyParams.put("page", "" + page);
        bodyParams.put("size", "" + size);

        NetTools.getInstance().getAsynHttp(context, BaseUrl.getInstance().recruitList,
                bodyParams, Tools.getToken(context), new NetListener() {

                    @Override
                    public void onResponse(JSONObject json) {
                        if (loadview) {
                            dissLoad();
                        }
                        if (json != null) {
                            ILog.log(json);
                            try {
                                // fastjson parses the "data" string into RecruitModel objects. A
                                // missing key or malformed data throws, and the broad catch below
                                // shows the message in an alert.
                                List<RecruitModel> list = JSON.parseArray(json.getString("data"), RecruitModel.class);
                                // data null is a status with no jobs
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                msglist.clear();
                                msglist.addAll(list);
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Tools.showAlert3(context, e.getMessage());
                            }
                        }
                    }
                });
    }


}
