/*
 * Lists messages. onCreate binds a BoleMsgAdapter, which also handles item clicks, to msglist and
 * asks for page 1 with size 50. loadData fetches a page from msgList with the stored token. It
 * then either replaces or extends msglist in place and tells the adapter to redraw. msglist is the
 * same object the adapter holds, so it is changed in place and never reassigned.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.adapter.bole.BoleMsgAdapter;
import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.model.MsgListModel;
import com.jaldevex.duke.tools.ILog;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BoleMsgListActivity extends BaseActivity {

    private Context context;
    ListView listview;

    private BoleMsgAdapter adapter;
    /**
     * page and size are turned into strings only for the request in onCreate. Nothing in this
     * class changes them afterwards.
     */
    private int page = 1;
    private int size = 50;
    List<MsgListModel> msglist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_msg_list);
        context = this;
        changeTitle("职位管理");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();
        listview = findViewById(R.id.listview);
        adapter = new BoleMsgAdapter(_context, msglist);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(adapter);
        loadData(""+page , ""+size,true);

    }


 /**
  * Each call shows the loading indicator, and the reply hides it whether or not it carries data.
  */
 void loadData(String page, String size, boolean refresh) {

        showLoad();
        Map<String, String> params = new HashMap<String, String>();
        {
            params.put("page", page);
            params.put("size", size);
        }
        NetTools.getInstance().getAsynHttp(context, BaseUrl.getInstance().msgList, params, Tools.getToken(context),new NetListener() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                dissLoad();
                if (jsonObject != null) {
                    ILog.log(jsonObject);
                    try {
                        // getString throws when the reply has no data field, and that case ends in
                        // the catch with the alert. Parsing happens before the clear, so a failed
                        // reply leaves the current rows untouched.
                        List<MsgListModel> list = JSON.parseArray(jsonObject.getString("data"), MsgListModel.class);
                        // A refresh clears the list first, so the new page replaces the old rows.
                        // Otherwise the page is appended after the rows already shown.
                        if(refresh) {
                            msglist.clear();
                            msglist.addAll(list);
                        }else{
                            msglist.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Tools.showAlert3(context, "暂无数据" );
                    }
                }
            }
        });
    }

}
