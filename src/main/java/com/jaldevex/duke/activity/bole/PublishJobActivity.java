/*
 * Builds or edits a job posting held in one RecruitModel. Nine tappable cells each set part of the
 * model, by a text dialog, a single-column picker, the profession picker, or a child screen whose
 * result comes back through onActivityResult; after each change refview copies the whole model
 * into the nine text views. The publish button runs makeSave, which first requires the agreement
 * flag, then checks the required fields one by one, and posts the fields to an add or update
 * endpoint depending on whether the model carries an id.
 */
package com.jaldevex.duke.activity.bole;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.activity.OneWebActivity;
import com.jaldevex.duke.model.ProfessionsModel;
import com.jaldevex.duke.model.RecruitModel;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PublishJobActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Taken from the "recruitModel" extra when editing an existing posting, otherwise a new empty
     * model; every dialog, picker and child result writes into this object and makeSave reads from
     * it.
     */
    RecruitModel jobModel;
    private Context context;

    /**
     * Cells and text views pair by number: tapping cellN edits the field that refview shows in
     * txtN.
     */
    LinearLayout cell1,cell2,cell3,cell4,cell5,cell6,cell7,cell8,cell9;
    TextView txt1,txt2,txt3,txt4,txt5,txt6,txt7,txt8,txt9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_publish_job);
        changeTitle("发布职位");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();
        context=this;
        jobModel=(RecruitModel) getIntent().getSerializableExtra("recruitModel");
        if(jobModel==null){
            jobModel=new RecruitModel();
        }
        cell1=findViewById(R.id.cell1);
        cell1.setOnClickListener(this);
        cell2=findViewById(R.id.cell2);
        cell2.setOnClickListener(this);
        cell3=findViewById(R.id.cell3);
        cell3.setOnClickListener(this);
        cell4=findViewById(R.id.cell4);
        cell4.setOnClickListener(this);
        cell5=findViewById(R.id.cell5);
        cell5.setOnClickListener(this);
        cell6=findViewById(R.id.cell6);
        cell6.setOnClickListener(this);
        cell7=findViewById(R.id.cell7);
        cell7.setOnClickListener(this);
        cell8=findViewById(R.id.cell8);
        cell8.setOnClickListener(this);
        cell9=findViewById(R.id.cell9);
        cell9.setOnClickListener(this);

        txt1=findViewById(R.id.txt1);
        txt2=findViewById(R.id.txt2);
        txt3=findViewById(R.id.txt3);
        txt4=findViewById(R.id.txt4);
        txt5=findViewById(R.id.txt5);
        txt6=findViewById(R.id.txt6);
        txt7=findViewById(R.id.txt7);
        txt8=findViewById(R.id.txt8);
        txt9=findViewById(R.id.txt9);

        findViewById(R.id.bole_job_publish_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeSave();
            }
        });
        // Fills the text views from the model at once, so an edited posting shows its saved
        // values.
        refview();
    }
    @Override
    public  void onClick(View view){
        // Dispatches by comparing the tapped view with each cell reference.
        if(view==cell1){
            final EditText et = new EditText(this);
            et.setHint("请输入岗位名称");
            et.setBackground(null);
            et.setLeft(10);
            new AlertDialog.Builder(this).setTitle("提示")
                    .setView(et)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //按下确定键后的事件
                            jobModel.setName(et.getText().toString());
                            refview();

                        }
                    }).setNegativeButton("取消",null).show();
        }else if(view==cell2){
            // The chosen profession comes back through getProfessions below, not here.
            loadProfessionTree();
        }else if(view==cell3){
            // The list order defines the stored type code, index 0 for full-time through 3 for
            // consulting, matching the mapping in refview; only the index is stored, not the
            // label.
            List list=new ArrayList();
            list.add("全职");
            list.add("兼职");
            list.add("实习");
            list.add("咨询");
            OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    jobModel.setType(options1);
                    refview();
                }
            }).build();
            pickerView.setPicker(list);
            pickerView.show();
        }else if(view==cell4){
            // Request codes tie each child screen to its case in onActivityResult: 102 for skill,
            // 100 for description, 101 for address.
            Intent intent = new Intent(_context, DutySkillActivity.class);
            startActivityForResult(intent,102);
        }else if(view==cell5){
            // Experience stores both the picked index and its label; for example picking "5-10年"
            // gives options1 = 1, so experience is 1 and experienceName is "5-10年", and makeSave
            // later sends "1".
            List mlist=new ArrayList();
            mlist.add("3-5年");
            mlist.add("5-10年");
            mlist.add("10-15年");
            mlist.add("15-20年");
            mlist.add("20-30年");
            mlist.add("30年以上");
            OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    jobModel.setExperience(options1);
                    // mlist is read inside the callback, so the label comes from the same list the
                    // picker displayed.
                    jobModel.setExperienceName((String) mlist.get(options1));
                    refview();
                }
            }).build();
            pickerView.setPicker(mlist);
            pickerView.show();
        }else if(view==cell6){
            // Education works like experience: index 0 to 4 plus the matching label.
            List mlist=new ArrayList();
            mlist.add("本科以下");
            mlist.add("本科");
            mlist.add("研究生");
            mlist.add("博士");
            mlist.add("博士后");
            OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    jobModel.setEducation(options1);
                    jobModel.setEducationName((String) mlist.get(options1));
                    refview();
                }
            }).build();
            pickerView.setPicker(mlist);
            pickerView.show();
        }else if(view==cell7){
            // Salary works the same way, index 0 to 5 plus the matching label.
            List mlist=new ArrayList();
            mlist.add("10-15k");
            mlist.add("15-20k");
            mlist.add("20-30k");
            mlist.add("30-50k");
            mlist.add("50-100k");
            mlist.add("100k以上");
            OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    jobModel.setSalaryRange(options1);
                    jobModel.setSalaryRangeName((String) mlist.get(options1));
                    refview();
                }
            }).build();
            pickerView.setPicker(mlist);
            pickerView.show();
        }else if(view==cell8){
            Intent intent = new Intent(_context, DutyIntroduceActivity.class);
            startActivityForResult(intent,100);
        }else if(view==cell9){

            Intent intent = new Intent(_context, DutyAddrActivity.class);
            startActivityForResult(intent,101);
        }
    }

    //是否查看过协议
    public boolean showAgree(){
        // Returns true only when the stored agreement flag equals 1; otherwise it opens the
        // agreement page and returns false, which stops makeSave, so the user has to tap publish
        // again afterwards.
        if (Tools.getAgree(_context)==1){
            return true;
        }
        Intent intent = new Intent(_context, OneWebActivity.class);
        intent.putExtra("title", "渡客招聘协议");
        intent.putExtra("indexType", 1);
        intent.putExtra("jumpUrl", "https://agreements.example/dukeH5/agreeMentPosi.html");
        startActivity(intent);


        return false;
    }
    @Override
    public void getProfessions(ProfessionsModel md){

        // Receives the profession picked after loadProfessionTree; both id and name are stored
        // because makeSave validates the name but sends both.
        jobModel.setProfessionId(md.getId());
        jobModel.setProfessionName(md.getName());
        refview();

    }

    public void refview(){
        txt1.setText(jobModel.getName());
        txt2.setText(jobModel.getProfessionName());
        // Type is shown only when set; a value outside 0 to 3 leaves txt3 with whatever text it
        // already had.
        if(!Tools.objIsNullStr(jobModel.getType())){
            if(jobModel.getType()==0){
                txt3.setText("全职");
            }else if(jobModel.getType()==1){
                txt3.setText("兼职");
            }else if(jobModel.getType()==2){
                txt3.setText("实习");
            }else if(jobModel.getType()==3){
                txt3.setText("咨询");
            }
        }

        txt4.setText(jobModel.getSkill());
        txt5.setText(jobModel.getExperienceName());
        txt6.setText(jobModel.getEducationName());
        txt7.setText(jobModel.getSalaryRangeName());
        txt8.setText(jobModel.getRemark());
        // The address line is built only when a city is present, joining province, city, district
        // and address with single spaces, so "A", "B", "C", "D" shows "A B C D"; otherwise the
        // field is cleared.
        if(!Tools.objIsNullStr(jobModel.getCity())){
            txt9.setText(jobModel.getProvince()+" "+jobModel.getCity()+" "+jobModel.getDistrict()+" "+jobModel.getAddress());
        }else {
            txt9.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A child screen closed without a result yields null data, and the model stays unchanged;
        // resultCode itself is not checked.
        if (null == data){
            return;
        }

        switch (requestCode) {
            case 100: {
                String value = data.getStringExtra("value");
                
                jobModel.setRemark(value);
                refview();
                break;
            }
            case 101: {
                // The address screen returns the street text under "value" plus separate province,
                // city and district extras.
                String value = data.getStringExtra("value");
                String province = data.getStringExtra("province");
                String city = data.getStringExtra("city");
                String district = data.getStringExtra("district");

                jobModel.setAddress(value);
                jobModel.setCity(city);
                jobModel.setProvince(province);
                jobModel.setDistrict(district);

                
                refview();
                showlog(value);
                break;
            }
            case 102: {
                String value = data.getStringExtra("value");
                
                jobModel.setSkill(value);
                refview();
                break;
            }
            default:
                break;
        }
    }


    public void makeSave(){
        // The agreement check runs before any field check, so even an empty form opens the
        // agreement page first.
        if(!showAgree()){
            return;
        }

        // Checks follow the cell order 1 to 9 and stop at the first missing field, so one alert is
        // shown per tap; type and salary are checked by their stored index, experience and
        // education by their label.
        if(Tools.objIsNullStr(jobModel.getName())){

            Tools.showAlert3(_context,"请填写岗位名称");
            return;
        }
        if(Tools.objIsNullStr(jobModel.getProfessionName())){
            Tools.showAlert3(_context,"请选择职位类型");
            return;
        }
        if(Tools.objIsNullStr(jobModel.getType())){
            Tools.showAlert3(_context,"请选择工作性质");
            return;
        }
        if(Tools.objIsNullStr(jobModel.getSkill())){
            Tools.showAlert3(_context,"请填写技能要求");
            return;
        }
        if(Tools.objIsNullStr(jobModel.getExperienceName())){
            Tools.showAlert3(_context,"请选择工作经验");
            return;
        }
        if(Tools.objIsNullStr(jobModel.getEducationName())){

            Tools.showAlert3(_context,"请选择学历");
            return;
        }
        if(Tools.objIsNullStr(jobModel.getSalaryRange())){
            Tools.showAlert3(_context,"请选择薪资范围");
            return;
        }
        if(Tools.objIsNullStr(jobModel.getRemark())){
            Tools.showAlert3(_context,"请填写职位描述");
            return;
        }
        if(Tools.objIsNullStr(jobModel.getAddress())){
            Tools.showAlert3(_context,"请填写工作地点");
            return;
        }

        Map<String, String> params = new HashMap<String, String>();

        params.put("address",jobModel.getAddress());
        params.put("province",jobModel.getProvince());
        params.put("city",jobModel.getCity());
        params.put("district",jobModel.getDistrict());
        // Index fields become strings by concatenation, so an index of 0 is sent as "0".
        params.put("education",""+jobModel.getEducation());
        params.put("experience",""+jobModel.getExperience());
        params.put("salaryRange",""+jobModel.getSalaryRange());
        params.put("name",jobModel.getName());
        params.put("professionId",jobModel.getProfessionId());
        params.put("professionName",jobModel.getProfessionName());
        params.put("remark",jobModel.getRemark());
        params.put("type",""+jobModel.getType());
        params.put("skill",jobModel.getSkill());

        // A non-empty id in the model switches the request from add to update and adds the id to
        // the parameters.
        String url="v1/companyRecruits/add";
        if(!Tools.objIsNullStr(jobModel.getId())){
            params.put("id",jobModel.getId());
            url="v1/companyRecruits/update";
        }
        showLoad();
        NetTools.getInstance().postAsynHttp(context, url, params, new NetListener() {
            @Override
            public void onResponse(JSONObject response) {
                dissLoad();
                // Any non-null response counts as saved here; the body's status is not read.
                if(response!=null){
                    showSuccessBack("保存成功");
                }
            }
        });
    }
}
