/*
 * Lists delivery records for the status passed in the intent and titles the screen by that status.
 * onCreate binds msglist to an InterestedAdapter and loads one page through loadData, which clears
 * or appends the list and refreshes the adapter. Tapping a row opens the resume's detail page in
 * OneWebActivity; for status "0" the tapped record and intoType 2 are also passed.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.activity.OneWebActivity;
import com.jaldevex.duke.adapter.bole.InterestedAdapter;
import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.model.DeliverRecModel;
import com.jaldevex.duke.tools.ILog;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 按状态显示投递记录列表
 */
public class BoleInterestedActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    Context context;
    ListView listview;
    List<DeliverRecModel> msglist = new ArrayList<DeliverRecModel>();
    InterestedAdapter adapter;
    /**
     * Kept as ints and turned into strings for the request; onCreate asks for page 1 with 50
     * records.
     */
    int page = 1;
    int size = 50;
    String status;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_interested_list);
        context = this;
        // The caller must supply "status"; without it the equals call below is made on null and
        // throws.
        status = getIntent().getStringExtra("status");

        // Any status other than "0", "1" or "3", such as "2", gets an empty title but is still
        // sent to the server unchanged.
        if (status.equals("0")) {
            changeTitle("新简历");
        }else if (status.equals("1")) {
            changeTitle("面试");
        }else if (status.equals("3")) {
            changeTitle("不合适");
        } else {
            changeTitle("");
        }

        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();

        listview = findViewById(R.id.listview);
        adapter = new InterestedAdapter(context,msglist);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);

        loadData(status,page+"",size+"",true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes msglist directly, which holds because the adapter is built on this
        // same list.
        String resumeId = msglist.get(position).getResumeVO().getId();
        Intent intent = new Intent(context ,OneWebActivity.class);
        intent.putExtra("title","人才详情");
        String jumpUrl = "/company/companyDetals.html?id="+resumeId;
        intent.putExtra("jumpUrl",jumpUrl);

        // Only new resumes carry the full record; other statuses open the detail page with just
        // the URL.
        if (status.equals("0")) {
            intent.putExtra("intoType",2);
            intent.putExtra("DeliverRecModel",msglist.get(position));
        }
        context.startActivity(intent);

    }
    /**
     * isReload true clears before adding, so the list holds just this page; false appends, for
     * loading later pages.
     */
    void loadData(String status,String page,String size,final boolean isReload) {
        //获取列表
        showLoad();
        Map<String,String> mapper = new HashMap<String,String>();
        mapper.put("status",status);
        //0 新简历
        //1 面试
        //3 不合适
        mapper.put("page",page);
        mapper.put("size",size);

        NetTools.getInstance().getAsynHttp(context, BaseUrl.getInstance().deliverList, mapper, Tools.getToken(context), new NetListener() {
            @Override
            public void onResponse(JSONObject jo) {
                dissLoad();
                if (jo != null) {
                    ILog.log(jo);
                    try {
                        // If "data" is missing or fails to parse, the exception leaves msglist
                        // untouched and shows the message.
                        List<DeliverRecModel> dlist =  JSON.parseArray(jo.getString("data"),DeliverRecModel.class);
                        if (isReload) {
                            msglist.clear();
                            msglist.addAll(dlist);
                        } else {
                            msglist.addAll(dlist);
                        }
                       adapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Tools.showAlert3(context, ex.getMessage());
                    }
                }
            }
        });
    }
}
