/*
 * Shows one list of job records chosen by the "status" intent extra: "2" loads chat records, "1"
 * loads applications at the interview stage and any other value loads submitted applications. Both
 * loaders request a page of results with the user's token and parse the response's "data" array
 * into RecruitVO objects. They then refresh msglist, which the adapter displays, and the adapter
 * also handles item clicks.
 */
package com.jaldevex.duke.activity.qlm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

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

/* 描述：	投递列表
 */

public class QlmJobActivity extends BaseActivity {

	//	---------ListView-----------------
	List<RecruitVO> msglist = new ArrayList<RecruitVO>();//全数据集
	QlmJobAdapter adapter;
	ListView listview;
	// 数据参数
	Context context;


	// 分页页面大小
	int page = 1;
	/**
	 * Page size sent with every request; page is used for the application lists and page2 for the
	 * chat list.
	 */
	int size = 50;
	int page2 = 1;
	int size2 = 50;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qlm_job_list);
		changeTitle("");
		context = this;

		// 获取传递过来的值
		Intent intent = getIntent();
		String status = intent.getStringExtra("status");


		// 绑定返回键
		bar.backColor(2);
		bar.titleColor(2);
		bar.titleSize(1);
		showBack2();

		listview = findViewById(R.id.listview);

		adapter = new QlmJobAdapter(context, msglist);
		listview.setAdapter(adapter);


		listview.setOnItemClickListener(adapter);


		// 加载数据
		if (status.equals("2")) {
			loadchatData("" + page2, "" + size, true);
            changeTitle("沟通过");
		} else if (status.equals("1")) {
            changeTitle("面试");
			loadData(status, "" + page, "" + size, true);
		} else {
			loadData(status, "" + page, "" + size, true);
            changeTitle("投递");
		}

	}

	void loadData(String status, String page, String size, final boolean isReload) {
		showLoad();
		Map<String, String> rs = new HashMap<String, String>();
		// Status goes to the server as given, so this one endpoint serves both the submitted and
		// the interview list.
		rs.put("status", status);//0:投递，1面试

		rs.put("page", page);
		rs.put("size", size);
		NetTools.getInstance().getAsynHttp(context, BaseUrl.getInstance().applicantDeliverList, rs, Tools.getToken(context),
				new NetListener() {

					@Override
					public void onResponse(JSONObject json) {
						dissLoad();
						if (null != json) {
							ILog.log(json);

							try {
								String liststr = json.getString("data");
								List<RecruitVO> newlist = JSON.parseArray(liststr, RecruitVO.class);
								// A reload clears the list first so only the new page shows;
								// otherwise the page is appended. The list is changed in place, so
								// the object passed to the adapter's constructor is the one
								// refreshed by notifyDataSetChanged.
								if (isReload) {
									msglist.clear();
									msglist.addAll(newlist);
								} else {
									msglist.addAll(newlist);
								}

								adapter.notifyDataSetChanged();
							} catch (Exception e) {
								e.printStackTrace();
								Tools.showAlert3(context, e.getMessage());
							}
						}


					}
				});
	}

	void loadchatData(String page, String size, final boolean isReload) {
		showLoad();
		Map<String, String> rs = new HashMap<String, String>();

		rs.put("page", page);
		rs.put("size", size);
		// Same flow as loadData, but against the chat-records endpoint and without a status
		// parameter.
		NetTools.getInstance().getAsynHttp(context, BaseUrl.getInstance().recruiterChatRecsList, rs, Tools.getToken(context),
				new NetListener() {

					@Override
					public void onResponse(JSONObject json) {
						dissLoad();
						if (null != json) {
							ILog.log(json);

							try {
								String liststr = json.getString("data");
								List<RecruitVO> newlist = JSON.parseArray(liststr, RecruitVO.class);
								if (isReload) {
									msglist.clear();
									msglist.addAll(newlist);
								} else {
									msglist.addAll(newlist);
								}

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
