/*
 * Stand-in for the city picker library (not served here): province, city and district are picked
 * in turn from list dialogs; the regions come from regions.json.
 */
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CityPickerView {
    private Context context;
    private List<ProvinceBean> provinces;
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
        provinces = new Gson().fromJson(new InputStreamReader(CityPickerView.class.getResourceAsStream("/regions.json")),
                new TypeToken<List<ProvinceBean>>() {
                }.getType());
    }

    /**
     * The config is ignored in this stub; the library's picker takes its levels and look from it.
     */
    public void setConfig(CityConfig config) {
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        choose(names(provinces), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int p) {
                final ProvinceBean province = provinces.get(p);
                choose(names(province.cities), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int c) {
                        final CityBean city = province.cities.get(c);
                        choose(names(city.districts), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int d) {
                                listener.onSelected(province, city, city.districts.get(d));
                            }
                        });
                    }
                });
            }
        });
    }

    private static String[] names(List<?> beans) {
        List<String> names = new ArrayList<>();
        for (Object bean : beans) {
            names.add(bean instanceof ProvinceBean ? ((ProvinceBean) bean).getName()
                    : bean instanceof CityBean ? ((CityBean) bean).getName() : ((DistrictBean) bean).getName());
        }
        return names.toArray(new String[0]);
    }

    private void choose(String[] items, DialogInterface.OnClickListener onPick) {
        new AlertDialog.Builder(context).setItems(items, onPick)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                }).show();
    }
}
