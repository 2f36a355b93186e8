/*
 * Lets the user type an address line and pick a province, city and district from a wheel picker,
 * then hands all four values back to the activity that started this one. The picker is given this
 * activity in onCreate and is reconfigured on every tap of the city label. Its selection is
 * written into three string fields, and the save button reads those fields later. The result goes
 * back with result code 101 and the extras "value", "province", "city" and "district".
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;

/**
 * 职位地址
 */
public class DutyAddrActivity extends BaseActivity{

   EditText txt1;
   TextView citylal;

    /**
     * Created together with the activity; onCreate calls init with this activity before any click
     * listener can open the picker.
     */
    CityPickerView mPicker=new CityPickerView();

    /**
     * These three fields stay null until the picker reports a selection, so saving without picking
     * sends null extras for all three.
     */
    String provinceStr;
    String cityStr;
    String districtStr;


    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bole_duty_addr);

        changeTitle("公司地址");

        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);

        showBack2();

        mPicker.init(this);

        context = this;
        txt1 =  findViewById(R.id.txt1);
        citylal =  findViewById(R.id.citylal);

        citylal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A default CityConfig is built and the listener is set again on every tap, so
                // each opening of the picker starts from default settings.
                CityConfig cityConfig = new CityConfig.Builder().build();

                 mPicker.setConfig(cityConfig);

                // 监听
                mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {

                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {


                        // A level is overwritten only when the picker supplies it. A null level
                        // keeps the name from an earlier pick, or stays null and shows as "null"
                        // in the label.
                        if (province != null) {
                            provinceStr = province.getName();
                        }
                        if (city != null) {
                            cityStr = city.getName();
                        }
                        if (district != null) {
                            districtStr = district.getName();
                        }

                        // Picking province "A", city "B" and district "C" shows "A B C"; the label
                        // is for display only, and saving reads the fields.
                        citylal.setText(provinceStr + " " + cityStr + " " + districtStr);
                    }

                    // Cancelling leaves the fields and the label as they were.
                    @Override
                    public void onCancel() {
                    }
                });
                mPicker.showCityPicker();
            }
        });



        findViewById(R.id.savebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                 Intent intent = new Intent();
                intent.putExtra("value", txt1.getText().toString());
                intent.putExtra("province", provinceStr);
                intent.putExtra("city", cityStr);
                intent.putExtra("district", districtStr);
                // Code 101 separates this result from the description screen (100) and the skill
                // screen (102).
                setResult(101, intent);

                 finish();
            }
        });
    }
}
