/*
 * Runs a candidate search by profession name and shows the results in a list backed by msglist.
 * The first search uses the "search" intent extra as soon as the screen opens. Later searches read
 * the edit text when Enter is pressed down or the go row is tapped. Every search goes through
 * loadData, which posts the query with the stored token and, when the reply arrives, refills
 * msglist and tells the adapter to redraw.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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

public class BoleSearchActivity extends BaseActivity {
    ListView listview;
    CollectCandidateAdapter adapter;
    /**
     * The adapter receives this same object in onCreate, and loadData only clears and refills it
     * in place, never reassigning it.
     */
    List<CollectionModel> msglist = new ArrayList<>();
    private Context context;
    /**
     * page is never changed in this class, so every search sends page "1" and size "50" and asks
     * for the first 50 results.
     */
    private int page = 1;
    private int size = 50;
    EditText searchET;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_search);
        context = this;

        findViewById(R.id.bole_search_back_ib).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchET = findViewById(R.id.bole_search_content_et);

        listview = findViewById(R.id.listview);
        adapter = new CollectCandidateAdapter(context,msglist);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(adapter);
        // The extra from the opening screen drives the first request directly and is then copied
        // into the edit text so the user can refine it.
        String search = getIntent().getStringExtra("search");
        loadData(search,page+"",size+"",true);
        searchET.setText(search);


        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only an Enter key-down with a non-null event starts a search and returns true to
                // consume it; other editor actions, and actions that arrive with a null event,
                // return false and fall through.
                if(event!=null&&(KeyEvent.KEYCODE_ENTER ==event.getKeyCode()&&event.getAction()==KeyEvent.ACTION_DOWN)){
                    String content = searchET.getText().toString();
                    loadData(content,page+"",size+"",true);
                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.bole_search_go_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = searchET.getText().toString();
                loadData(content,page+"",size+"",true);
            }
        });


    }

    /**
     * pager and size arrive as decimal strings, for example "1" and "50". When isRef is true the
     * current rows are replaced, and when it is false the new rows are appended; every caller here
     * passes true.
     */
    void loadData(String search, String pager, String size, boolean isRef){
        showLoad();
        Map<String,String> map = new HashMap<>();
        map.put("professionName",search);
        map.put("page",pager);
        map.put("size",size);
        NetTools.getInstance().postAsynHttpWithAuthorization(context, BaseUrl.getInstance().applicantSearch, map, new NetListener() {
            @Override
            public void onResponse(JSONObject json) {
                // The loading indicator is dismissed before the null check, so it is hidden on
                // every callback, including one whose json is null.
                dissLoad();
                if (json!=null){
                    ILog.log(json);
                    try {
                        // The data field is parsed into CollectionModel rows before msglist is
                        // touched, so a missing field or a parse failure goes to the alert and
                        // leaves the old rows in place.
                        List<CollectionModel> list = JSON.parseArray(json.getString("data"), CollectionModel.class);
                        if (isRef) {
                            msglist.clear();
                            msglist.addAll(list);
                        }else {
                            msglist.addAll(list);
                        }
                        adapter.notifyDataSetChanged();

                    }catch (Exception e){
                        e.printStackTrace();
                        Tools.showAlert3(context, e.getMessage());
                    }
                }
            }
        },Tools.getToken(context));
    }
}
