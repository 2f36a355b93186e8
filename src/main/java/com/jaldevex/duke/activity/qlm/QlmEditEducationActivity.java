/*
 * Lets the user add, edit or delete one education entry (school, major, degree level, entry and
 * graduation dates) and sends it to the server. onCreate wires the views and click handlers. When
 * the "eid" extra is present it fetches that entry with loadmsg and shows the delete button;
 * otherwise the button is hidden and saving posts a new entry. All input collects in the shared
 * eduModel: pickers write the degree and dates into it directly, while the text fields are copied
 * in only when save is tapped, then validated before the add or update request. refview copies the
 * model back into the views.
 */
package com.jaldevex.duke.activity.qlm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.MyOnClickListener;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.model.EduModel;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.utils.LogUtil;
import com.jaldevex.duke.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QlmEditEducationActivity extends BaseActivity {

    /**
     * Which date picker is open: 1 writes the entry date and 2 the graduation date. The two date
     * views set it just before calling selecTime, and the picker callback reads it.
     */
    int index;

    TextView qlm_edit_cv_education_rl;
    TextView qlm_edit_cv_education_in_year_rl;
    TextView qlm_edit_cv_education_out_year_rl;
    EditText qlm_edit_cv_school_name_et;
    EditText qlm_edit_cv_pro_name_et;
    TextView delBtn;

    /**
     * Holds the values sent on save and delete. loadmsg replaces it as a whole when it parses the
     * server data.
     */
    EduModel eduModel;
    /**
     * Lower bound of the date picker range. The upper bound is the current time at the moment the
     * picker is built.
     */
    Calendar startDate;
    private Context context;
    /**
     * Id of the entry being edited, taken from the intent. Empty or absent means a new entry,
     * which picks the add URL and hides delete.
     */
    String eid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qlm_edit_education);
        eid = getIntent().getStringExtra("eid");
        changeTitle("添加教育经历");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();

        startDate = Calendar.getInstance();
        // 1 January 1900, the earliest date the picker allows.
        startDate.set(1900, Calendar.JANUARY, 1);
        context = this;
        showRightText("保存", new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyWord();

                // The text fields are read only here, so typed values reach the model just before
                // validation.
                eduModel.setSchoolName(qlm_edit_cv_school_name_et.getText().toString());
                eduModel.setMajorName(qlm_edit_cv_pro_name_et.getText().toString());
                // Checks run in field order and stop at the first missing value, so only one alert
                // shows per tap.
                if (Tools.objIsNullStr(eduModel.getSchoolName())) {
                    Tools.showAlert3(_context, "请输入学校名称");
                    return;
                }

                if (Tools.objIsNullStr(eduModel.getMajorName())) {
                    Tools.showAlert3(_context, "请输入专业名称");
                    return;
                }

                if (Tools.objIsNullStr(eduModel.getEducation())) {
                    Tools.showAlert3(_context, "请选择学历");
                    return;
                }

                if (Tools.objIsNullStr(eduModel.getStartDate())) {
                    Tools.showAlert3(_context, "请选择入学时间");
                    return;
                }
                if (Tools.objIsNullStr(eduModel.getEndDate())) {
                    Tools.showAlert3(_context, "请选择毕业时间");
                    return;
                }
                // These local strings shadow the Calendar field of the same name within this
                // handler.
                String startDate = eduModel.getStartDate();
                String endDate = eduModel.getEndDate();
                LogUtil.d("dev","startDate:"+startDate);
                LogUtil.d("dev","endDate:"+endDate);
                try {
                    // Both dates normally come from selecTime in the same yyyy-MM-dd pattern. A
                    // loaded value in another shape ends in the catch below, asking the user to
                    // pick again.
                    long startTime = simpleDateFormat.parse(startDate).getTime();
                    long endTime = simpleDateFormat.parse(endDate).getTime();
                    // Equal dates are rejected too: start 2015-09-01 and end 2015-09-01 give the
                    // same milliseconds, so the user must pick a later graduation date.
                    if (endTime <= startTime) {
                        ToastUtils.showShort("毕业时间不得和入学时间相同或早于");
                        return;
                    }
                } catch (ParseException parseException) {
                    ToastUtils.showShort("请重新选择时间");
                    return;
                }
                Map<String, String> map = new HashMap<>();

                map.put("education", eduModel.getEducation());
                map.put("majorName", eduModel.getMajorName());
                map.put("schoolName", eduModel.getSchoolName());
                map.put("startDate", startDate);
                map.put("endDate", endDate);

                String url = "v1/applicantEducExps/add";
                // An existing entry sends the same fields plus its id, and goes to the update
                // endpoint instead of add.
                if (!Tools.objIsNullStr(eid)) {
                    map.put("id", eduModel.getId());
                    url = "v1/applicantEducExps/update";
                }
                showLoad();
                NetTools.getInstance().postAsynHttp(context, url, map, new NetListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dissLoad();
                        // A null response only dismisses the loading indicator; the screen stays
                        // open with the user's input intact.
                        if (response != null) {
                            showSuccessBack("保存成功");
                        }
                    }
                });
            }
        });

        delBtn = findViewById(R.id.delBtn);
        // The button is visible only when eid was given, so the model holds an id by the time it
        // can be clicked.
        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyWord();
                Map<String, String> map = new HashMap<>();
                map.put("id", eduModel.getId());
                showLoad();
                NetTools.getInstance()
                        .postAsynHttp(context, "v1/applicantEducExps/delete", map, new NetListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                dissLoad();
                                if (response != null) {
                                    showSuccessBack("删除成功");
                                }
                            }
                        });
            }
        });

        qlm_edit_cv_school_name_et = findViewById(R.id.qlm_edit_cv_school_name_et);

        qlm_edit_cv_pro_name_et = findViewById(R.id.qlm_edit_cv_pro_name_et);
        // An option's position in this list becomes the degree code saved to the model, so
        // reordering it changes the codes sent on save.
        final List mlist = new ArrayList<>();
        mlist.add("本科以下");
        mlist.add("本科");
        mlist.add("研究生");
        mlist.add("博士");
        mlist.add("博士后");
        qlm_edit_cv_education_rl = findViewById(R.id.qlm_edit_cv_education_rl);
        qlm_edit_cv_education_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyWord();
                OptionsPickerView pvCustomOptions =
                        new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                //返回的分别是三个级别的选中位置
                                qlm_edit_cv_education_rl.setText((String) mlist.get(options1));
                                // The code is the zero-based position as a string, so choosing the
                                // third entry stores "2". The label is kept separately so refview
                                // can display it.
                                eduModel.setEducation(options1 + "");
                                eduModel.setEducationName((String) mlist.get(options1));
                            }
                        }).build();
                pvCustomOptions.setPicker(mlist);
                pvCustomOptions.show();
            }
        });
        qlm_edit_cv_education_in_year_rl = findViewById(R.id.qlm_edit_cv_education_in_year_rl);
        qlm_edit_cv_education_in_year_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyWord();
                // Set before selecTime so the shared callback knows which field to fill.
                index = 1;
                selecTime();
            }
        });
        qlm_edit_cv_education_out_year_rl = findViewById(R.id.qlm_edit_cv_education_out_year_rl);
        qlm_edit_cv_education_out_year_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyWord();
                index = 2;
                selecTime();
            }
        });

        // Created after the listeners are attached, which is fine because they read the field only
        // when clicked. At that point they see this instance or the one loadmsg installs later.
        eduModel = new EduModel();
        // A non-empty eid loads the stored entry asynchronously. Until it arrives, refview below
        // shows the empty new model.
        if (!Tools.objIsNullStr(eid)) {
            eduModel.setId(eid);
            loadmsg();
        } else {
            delBtn.setVisibility(View.GONE);
        }
        refview();
    }

    public void selecTime() {
        // Builds a fresh picker on every tap, limited to year, month and day. It opens on today
        // and is bounded from 1 January 1900 to now, so future dates cannot be chosen.
        TimePickerView pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Uses the same pattern as simpleDateFormat, which the save handler uses to parse
                // these strings back.
                SimpleDateFormat format =
                        new SimpleDateFormat("yyyy-MM-dd");
                String sj = format.format(date);
                if (index == 1) {
                    qlm_edit_cv_education_in_year_rl.setText(sj);
                    eduModel.setStartDate(sj);
                } else if (index == 2) {
                    qlm_edit_cv_education_out_year_rl.setText(sj);
                    eduModel.setEndDate(sj);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDate(Calendar.getInstance())
                .setLineSpacingMultiplier(1.2f)
                .setContentTextSize(18)
                .setRangDate(startDate, Calendar.getInstance())
                .setDecorView(null)
                .build();
        pvCustomTime.show();
    }

    /**
     * Pushes every model value into its view. Call it after the model is replaced so the screen
     * matches what will be saved.
     */
    public void refview() {

        qlm_edit_cv_education_rl.setText(eduModel.getEducationName());
        qlm_edit_cv_education_in_year_rl.setText(eduModel.getStartDate());
        qlm_edit_cv_education_out_year_rl.setText(eduModel.getEndDate());

        qlm_edit_cv_school_name_et.setText(eduModel.getSchoolName());

        qlm_edit_cv_pro_name_et.setText(eduModel.getMajorName());
    }

    /**
     * Fetches one entry by id, takes the "data" object of the response and parses it into a new
     * EduModel with fastjson, then refreshes the views. The id later sent on update and delete is
     * whatever the parsed data carries.
     */
    public void loadmsg() {
        Map<String, String> map = new HashMap<>();
        map.put("id", eduModel.getId());
        showLoad();
        NetTools.getInstance()
                .getAsynHttp(QlmEditEducationActivity.this._context, "v1/applicantEducExps/info", map,
                        new NetListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                dissLoad();
                                if (response != null) {
                                    try {
                                        JSONObject jsonObject = response.getJSONObject("data");
                                        eduModel = com.alibaba.fastjson.JSONObject
                                                .parseObject(jsonObject.toString(), EduModel.class);
                                        refview();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
    }

    /**
     * Clears focus from both text fields and hides the soft keyboard so it does not cover a picker
     * or the loading state. Every click handler in onCreate calls this first.
     */
    public void closeKeyWord() {
        qlm_edit_cv_school_name_et.clearFocus();
        qlm_edit_cv_pro_name_et.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * The field initializer runs at construction, before onCreate, so the save handler can use it.
     * Its pattern matches the one selecTime formats with.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

}
