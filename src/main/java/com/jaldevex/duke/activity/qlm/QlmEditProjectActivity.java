/*
 * Lets the user add a new project-experience entry, or edit and delete an existing one. onCreate
 * reads an optional "eid" extra. When it is present, loadmsg fetches the entry and refview shows
 * it, saving goes to the update endpoint and the delete button stays visible. When it is absent,
 * delete is hidden and saving goes to the add endpoint. Both date fields share selecTime, which
 * uses the index field set by the tapped field to decide where the picked date goes, and the save
 * handler copies every field into projectModel, validates it and posts it.
 */
package com.jaldevex.duke.activity.qlm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.MyOnClickListener;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.model.ProjectModel;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.utils.LogUtil;
import com.jaldevex.duke.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：	添加/编辑项目经历
 */

public class QlmEditProjectActivity extends BaseActivity {

	private Context context;
	/**
	 * Id of the entry being edited, taken from the intent; when Tools.objIsNullStr treats it as
	 * empty the screen is in add mode, and it decides both the save endpoint and whether delete is
	 * shown.
	 */
	String eid;
	// 输入控件
	EditText qlm_edit_cv_project_name_et;
	EditText qlm_edit_cv_connet_job_rl;
	EditText qlm_edit_cv_project_desc_et;
	EditText qlm_edit_cv_pro_ach_et;
	TextView qlm_edit_cv_project_start_rl;
	TextView qlm_edit_cv_project_end_rl;
	TextView qlm_edit_cv_project_url_et;

	TextView delBtn;

	/**
	 * Which date field the open picker fills: 1 for start, 2 for end, set by that field's click
	 * handler just before selecTime runs.
	 */
	int index;

	// 日期格式
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Lower bound of the picker's range, set once in onCreate; the upper bound is the current time
	 * at each opening.
	 */
	Calendar startDate;

	// 解析类
	ProjectModel projectModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qlm_edit_project);
		// 可选的最小时间
		startDate = Calendar.getInstance();
		// The earliest date the picker offers is the first day of 1900.
		startDate.set(1900, Calendar.JANUARY, 1);
		// 获取传递过来的值
		Intent intent = getIntent();
		eid = intent.getStringExtra("eid");
		changeTitle("添加项目经历");
		bar.backColor(2);
		bar.titleColor(2);
		bar.titleSize(1);
		showBack2();

		context = this;
		// Registered before projectModel is created further down in onCreate, which works because
		// the handler only dereferences it on a click, after onCreate has finished.
		showRightText("保存", new MyOnClickListener() {
			@Override
			public void onClick(View v) {

				// 隐藏软键盘
				closeKeyWord();
				// 获取控件文本
				projectModel.setProjectName(qlm_edit_cv_project_name_et.getText().toString());// 项目名称
				projectModel.setRelCompanyName(qlm_edit_cv_connet_job_rl.getText().toString()); // 所属公司名称
				projectModel.setProjectContent(qlm_edit_cv_project_desc_et.getText().toString());// 项目描述
				projectModel.setAttainment(qlm_edit_cv_pro_ach_et.getText().toString());// 项目成就
				// The dates are read back from the TextViews, so whatever selecTime wrote into the
				// model is overwritten here with the same text.
				projectModel.setStartDate(qlm_edit_cv_project_start_rl.getText().toString());// 开始时间
				projectModel.setEndDate(qlm_edit_cv_project_end_rl.getText().toString());// 结束时间
				projectModel.setProjectUrl(qlm_edit_cv_project_url_et.getText().toString());// 地址

				// 判断
				if (Tools.objIsNullStr(projectModel.getProjectName())) {
					// Required fields are checked in screen order, and only the first blank one is
					// reported before the save stops.
					Tools.showAlert3(_context, "请输入项目名称");
					return;
				}
				if (Tools.objIsNullStr(projectModel.getRelCompanyName())) {
					Tools.showAlert3(_context, "请输入公司名称");
					return;
				}
				if (Tools.objIsNullStr(projectModel.getProjectContent())) {
					Tools.showAlert3(_context, "请输入项目描述");
					return;
				}

				if (Tools.objIsNullStr(projectModel.getAttainment())) {
					Tools.showAlert3(_context, "请输入担任角色");
					return;
				}

				if (Tools.objIsNullStr(projectModel.getStartDate())) {
					Tools.showAlert3(_context, "请选择项目开始时间");
					return;
				}

				if (Tools.objIsNullStr(projectModel.getEndDate())) {
					Tools.showAlert3(_context, "请选择项目结束时间");
					return;
				}

				// The link is optional; a value Tools.objIsNullStr treats as empty is sent as an
				// empty string instead.
				if (Tools.objIsNullStr(projectModel.getProjectUrl())) {
					projectModel.setProjectUrl("");
				}

				// 判断时间是否合理
				String startTime = projectModel.getStartDate();
				String endTime = projectModel.getEndDate();
				LogUtil.d("david", "startDate:" + startTime);
				LogUtil.d("david", "endDate:" + endTime);
				try {
					// Both texts are expected in the yyyy-MM-dd form the picker writes; parsing
					// turns them into epoch milliseconds for comparison.
					long startLong = simpleDateFormat.parse(startTime).getTime();
					long endLong = simpleDateFormat.parse(endTime).getTime();
					// Strict check: start 2020-05-01 and end 2020-05-01 give equal milliseconds
					// and are rejected, so the end must be at least one day later.
					if (endLong <= startLong) {
						ToastUtils.showShort("项目结束时间不得和项目开始时间相同或早于");
						return;
					}
				} catch (ParseException p) {
					// Reached when either date text doesn't match yyyy-MM-dd.
					ToastUtils.showShort("请重新选择时间");
					return;
				}

				Map<String, String> params = new HashMap<>();
				params.put("endDate", projectModel.getEndDate());
				params.put("projectContent", projectModel.getProjectContent());
				params.put("projectName", projectModel.getProjectName());
				params.put("projectUrl", projectModel.getProjectUrl());
				params.put("relCompanyName", projectModel.getRelCompanyName());
				params.put("startDate", projectModel.getStartDate());
				params.put("attainment", projectModel.getAttainment());
				//上传服务器
				String url = "v1/applicantProjectExps/add";
				// In edit mode the same fields go to the update endpoint plus the model's id,
				// which comes from projectModel as loadmsg may have replaced it with the parsed
				// server object.
				if (!Tools.objIsNullStr(eid)) {
					params.put("id", projectModel.getId());
					url = "v1/applicantProjectExps/update";
				}
				showLoad();
				NetTools.getInstance().postAsynHttp(context, url, params, new NetListener() {

					@Override
					public void onResponse(JSONObject json) {
						dissLoad();
						// A null json only dismisses the loading indicator and keeps the screen
						// open; any other response counts as success.
						if (null != json) {
							showSuccessBack("保存成功");
						}
					}
				});
			}
		});

		// 获取控件
		qlm_edit_cv_project_name_et = findViewById(R.id.qlm_edit_cv_project_name_et);
		qlm_edit_cv_connet_job_rl = findViewById(R.id.qlm_edit_cv_connet_job_rl);
		qlm_edit_cv_project_desc_et = findViewById(R.id.qlm_edit_cv_project_desc_et);
		qlm_edit_cv_pro_ach_et = findViewById(R.id.qlm_edit_cv_pro_ach_et);
		qlm_edit_cv_project_start_rl = findViewById(R.id.qlm_edit_cv_project_start_rl);
		qlm_edit_cv_project_end_rl = findViewById(R.id.qlm_edit_cv_project_end_rl);
		qlm_edit_cv_project_url_et = findViewById(R.id.qlm_edit_cv_project_url_et);

		// 点击事件
		// 开始、结束时间
		// 开始时间
		qlm_edit_cv_project_start_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 隐藏软键盘
				closeKeyWord();
				// Start field tapped: tell the picker callback to fill the start date.
				index = 1;
				selecTime();
			}
		});

		// 结束时间
		qlm_edit_cv_project_end_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 隐藏软键盘
				closeKeyWord();
				index = 2;
				selecTime();
			}
		});

		// 删除
		delBtn = findViewById(R.id.delBtn);
		// Delete is reachable only in edit mode, since the button is hidden otherwise; it posts
		// just the model's id.
		delBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 隐藏软键盘
				closeKeyWord();
				Map<String, String> params = new HashMap<>();
				params.put("id", projectModel.getId());
				showLoad();
				NetTools.getInstance().postAsynHttp(context, "v1/applicantProjectExps/delete", params, new NetListener() {
					@Override
					public void onResponse(JSONObject json) {
						dissLoad();
						if (null != json) {
							showSuccessBack("删除成功");
						}
					}
				});
			}
		});

		// 判断传递过来的值是否为空
		projectModel = new ProjectModel();
		// Edit mode: the id is stored before loadmsg runs so the request can send it.
		if (!Tools.objIsNullStr(eid)) {
			// 添加id
			projectModel.setId(eid);
			// 加载数据
			loadmsg();
		} else {
			// 隐藏delBtn
			delBtn.setVisibility(View.GONE);
		}
		// 更新UI
		refview();
	}

	// 时间选择器
	public void selecTime() {
		// 时间选择器
		TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
			// Formats the picked day with the same pattern the save handler parses, then writes it
			// to the field chosen by index; any other index value changes nothing.
			@Override
			public void onTimeSelect(Date date, View v) {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
				String time = simpleDateFormat.format(date);
				if (index == 1) {
					qlm_edit_cv_project_start_rl.setText(time);
					projectModel.setStartDate(time);
				} else if (index == 2) {
					qlm_edit_cv_project_end_rl.setText(time);
					projectModel.setEndDate(time);
				}
			}
		}).setType(new boolean[]{true, true, true, false, false, false})
				.isCenterLabel(false)
				.setDate(Calendar.getInstance())
				//行间距
				.setLineSpacingMultiplier(1.2f)
				//设置内容文字的大小
				.setContentTextSize(18)
				//设置时间轴范围
				.setRangDate(startDate, Calendar.getInstance())
				//装载于哪个容器
				.setDecorView(null).build();
		// A new picker is built on every call: the type array shows only year, month and day, it
		// opens on today, and its range runs from startDate to the moment of the call, so future
		// dates can't be chosen.
		pvTime.show();
	}

	// 更新UI
	public void refview() {
		// Copies each model field into its view; onCreate calls it with a freshly created model,
		// and loadmsg calls it again after replacing the model.
		qlm_edit_cv_project_name_et.setText(projectModel.getProjectName());
		qlm_edit_cv_connet_job_rl.setText(projectModel.getRelCompanyName());
		qlm_edit_cv_project_desc_et.setText(projectModel.getProjectContent());
		qlm_edit_cv_pro_ach_et.setText(projectModel.getAttainment());
		qlm_edit_cv_project_start_rl.setText(projectModel.getStartDate());
		qlm_edit_cv_project_end_rl.setText(projectModel.getEndDate());
		qlm_edit_cv_project_url_et.setText(projectModel.getProjectUrl());
	}

	// 从服务器加载数据
	public void loadmsg() {
		Map<String, String> params = new HashMap<>();
		// 上传id
		params.put("id", projectModel.getId());
		showLoad();
		// Fetches the entry by id; the response's data object is parsed with fastjson into a new
		// ProjectModel that replaces the current one, and refview shows it. A JSONException, such
		// as a missing data object, is only printed and leaves the fields as they were.
		NetTools.getInstance().getAsynHttp(_context, "v1/applicantProjectExps/info", params, new NetListener() {
			@Override
			public void onResponse(JSONObject json) {
				dissLoad();
				if (null != json) {
					try {
						JSONObject data = json.getJSONObject("data");
						projectModel = com.alibaba.fastjson.JSONObject.parseObject(data.toString(), ProjectModel.class);
						//刷新UI
						refview();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 清除输入焦点并隐藏软键盘
	 */
	public void closeKeyWord() {
		// Only the four free-text fields lose focus; the keyboard is hidden through the window's
		// decor view token regardless of which view had focus.
		qlm_edit_cv_project_name_et.clearFocus();
		qlm_edit_cv_connet_job_rl.clearFocus();
		qlm_edit_cv_project_desc_et.clearFocus();
		qlm_edit_cv_pro_ach_et.clearFocus();
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}
}
