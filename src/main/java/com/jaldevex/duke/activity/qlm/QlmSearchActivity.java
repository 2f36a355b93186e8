/*
 * Searches job postings by text and lists them through QlmJobAdapter, which also receives item
 * clicks. The text arrives in the search extra and is searched once on creation. It is searched
 * again when the user presses Enter or taps the go button. Every call asks for page 1 with 50
 * items and replaces the shown results. Replies are parsed from the data array into msglist, which
 * the adapter was given, and the adapter is then notified.
 */
package com.jaldevex.duke.activity.qlm;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.adapter.qlm.QlmJobAdapter;
import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.model.RecruitVO;
import com.jaldevex.duke.tools.ILog;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QlmSearchActivity extends BaseActivity {
    Context context;

    ImageButton backIB;
    ListView listview;
    QlmJobAdapter adapter;
    EditText searchET;

    /**
     * Handed to the adapter at creation and afterwards only cleared and refilled in place, each
     * time followed by notifyDataSetChanged.
     */
    List<RecruitVO> msglist = new ArrayList<>();

    /**
     * page stays 1 and size stays 50 here, so each search fetches at most the first 50 results.
     */
    int page = 1;// 页码
    int size = 50;// 每页大小

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qlm_search);

        context = this;

        backIB = findViewById(R.id.qlm_search_back_ib);
        backIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QlmSearchActivity.this.finish();
            }
        });
        listview = findViewById(R.id.listview);
        searchET = findViewById(R.id.qlm_search_content_et);

        adapter = new QlmJobAdapter(context, msglist);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(adapter);

        String search = getIntent().getStringExtra("search");
        // A missing extra gives null, which setText shows as empty text. The first search below
        // also sends that same null as its search parameter.
        searchET.setText(search);

        // 按回车直接搜索
        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a key-down Enter event starts a search. An editor action that arrives with
                // a null event falls through to return false, leaving the system to handle it.
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String search = searchET.getText().toString();
                    loadData(search, ""+page, ""+size, true);
                    return true;
                }
                return false;
            }
        });


        loadData(search, ""+page, ""+size, true);

        findViewById(R.id.qlm_search_go_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String search = searchET.getText().toString();
                loadData(search, ""+page, ""+size, true);
            }
        });
    }

    /**
     * page and size arrive as strings because the parameter map holds strings. isReload true
     * replaces the list and false appends, and every caller here passes true.
     */
    void loadData(String search, String page, String size, final boolean isReload){

        showLoad();

        Map<String, String> params = new HashMap<String, String>();
        params.put("search", search);
        params.put("page", page);
        params.put("size", size);

        NetTools.getInstance().postAsynHttpWithAuthorization(context, BaseUrl.getInstance().recruitSearch, params, new NetListener() {

            @Override
            public void onResponse(JSONObject backMsg) {

                // Closed before parsing so the indicator disappears whether the reply is null,
                // valid or malformed.
                dissLoad();

                if (backMsg != null) {
                    ILog.log(backMsg);
                    //请求返回数据处理
                    try {
                        List<RecruitVO> list = JSON.parseArray(backMsg.getString("data"), RecruitVO.class);
                        // data null is a search that found nothing
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // With isReload true, a search with no matches empties the list, so
                        // results from the previous search disappear.
                        if(isReload == true){
                            msglist.clear();
                            msglist.addAll(list);
                        }else{
                            msglist.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception ex){
                        ex.printStackTrace();
                        Tools.showAlert3(context, ex.getMessage());
                    }
                }
            }
        }, Tools.getToken(context));

    }
}
