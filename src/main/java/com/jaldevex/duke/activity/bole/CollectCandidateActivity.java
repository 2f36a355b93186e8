/*
 * Lists the candidates the recruiter has collected, fetching the first page of up to 50 from
 * collectionList when the screen opens. loadData sends page and size as query parameters along
 * with the stored token. It then refills msglist, the list CollectCandidateAdapter was built with,
 * and notifies the adapter; the adapter also handles item clicks.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.adapter.bole.CollectCandidateAdapter;
import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.model.CollectionModel;
import com.jaldevex.duke.tools.ILog;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CollectCandidateActivity extends BaseActivity {
    ListView listview;
    CollectCandidateAdapter adapter;
    /**
     * The adapter holds this same object; loadData only clears it and appends to it, never
     * replacing it.
     */
    List<CollectionModel> msglist = new ArrayList<>();
    private Context context;
    private int page = 1;
    private int size = 50;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_collect_candidate_list);
        context = this;

        changeTitle("收藏的候选人");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();

        listview = findViewById(R.id.listview);
        adapter = new CollectCandidateAdapter(context,msglist);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(adapter);

        // The list is loaded only here, in onCreate, with isRef true; nothing else in this class
        // fetches it again.
        loadData(""+page,""+size,true);

    }


    void loadData(String pager, String size, boolean isRef){
        showLoad();
        Map<String,String> map = new HashMap<>();
        map.put("page",pager);
        map.put("size",size);
        NetTools.getInstance().getAsynHttp(context, BaseUrl.getInstance().collectionList, map, Tools.getToken(context), new NetListener() {
            @Override
            public void onResponse(JSONObject json) {
                dissLoad();
                if (json!=null){
                    ILog.log(json);
                    try {
                        List<CollectionModel> list = JSON.parseArray(json.getString("data"), CollectionModel.class);

                        // When isRef is true the rows are replaced, and when it is false the next
                        // page is appended. Parsing happens before the clear, so a failed parse
                        // leaves the previous rows untouched.
                        if (isRef) {
                            msglist.clear();
                            msglist.addAll(list);
                        }else {
                            msglist.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    }catch (Exception e){
                        e.printStackTrace();
                        Tools.showAlert3(context,e.getMessage());
                    }
                }
            }
        });
    }
}
