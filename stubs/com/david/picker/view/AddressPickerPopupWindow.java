/*
 * Stand-in for the address picker library (not served here): it picks through the city picker
 * stand-in and hands back the names and the district's postcode.
 */
package com.david.picker.view;

import android.app.Activity;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.citypickerview.CityPickerView;

public class AddressPickerPopupWindow {
    private final Activity activity;
    private OnAddressPickerSelectListener listener;

    public interface OnAddressPickerSelectListener {
        void onSelected(String province, String city, String district, String postCode);
    }

    public AddressPickerPopupWindow(Activity activity) {
        this.activity = activity;
    }

    public void setOnAddressPickerSelectListener(OnAddressPickerSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        CityPickerView picker = new CityPickerView();
        picker.init(activity);
        picker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                listener.onSelected(province.getName(), city.getName(), district.getName(), district.getZipcode());
            }
        });
        picker.showCityPicker();
    }
}
