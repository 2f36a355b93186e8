/*
 * Lists the sign-up records for one circle activity. onCreate binds CircleEntrollAdapter to
 * msglist and calls loadData with the "activityId" intent extra for page 1 of 50. loadData sends a
 * token-authenticated GET to circleEnrollList, parses "data" into CircleEnrollModel objects, and
 * either replaces or extends msglist before refreshing the adapter.
 */
package com.jaldevex.duke.activity.circle;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.adapter.circle.CircleEntrollAdapter;
import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.model.CircleEnrollModel;
import com.jaldevex.duke.tools.ILog;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** 已报名 */
public class CircleEnrollActivity extends BaseActivity {
	private Context context;
	CircleEntrollAdapter adapter;
	ListView listview;
	/**
	 * Handed to the adapter at creation and only changed in place, so notifyDataSetChanged shows
	 * the new rows.
	 */
	List<CircleEnrollModel> msglist = new ArrayList<CircleEnrollModel>();
	/**
	 * Never changed in the code shown, so every request is for page 1 with 50 entries.
	 */
	private int page = 1, size = 50;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_signup_list);

		context = this;
		changeTitle("已报名");
		bar.backColor(2);
		bar.titleColor(2);
		bar.titleSize(1);
		showBack2();

		listview = findViewById(R.id.listview);
		adapter = new CircleEntrollAdapter(context, msglist);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(adapter);

		loadData(getIntent().getStringExtra("activityId"), page + "",
				size + "", true);

	}

	/**
	 * Takes page and size as strings to fit the String-only parameter map; for example, a size of
	 * 50 is sent as "50".
	 */
	void loadData(String id, String p, String s, final boolean isReload) {
		showLoad();

		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("page", p);
		params.put("size", s);

		NetTools.getInstance().getAsynHttp(context,
				BaseUrl.getInstance().circleEnrollList, params,
				Tools.getToken(context), new NetListener() {

					@Override
					public void onResponse(JSONObject result) {
						dissLoad();
						// A null result just hides the loader, without an alert.
						if (result == null) {

						} else {
							ILog.log(result);
							try {
								List<CircleEnrollModel> list = JSON
										.parseArray(
												result.getString("data"),
												CircleEnrollModel.class);
								// A reload empties the list before adding, so rows are not
								// duplicated; otherwise the results are appended.
								if (isReload) {
									msglist.clear();
									msglist.addAll(list);
								} else {
									msglist.addAll(list);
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
