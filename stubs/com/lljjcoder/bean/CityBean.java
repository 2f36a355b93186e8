/*
 * Stand-in for the city picker library (not served here); its regions come from regions.json.
 */
package com.lljjcoder.bean;

import java.util.List;

public class CityBean {
    public String name;
    public List<DistrictBean> districts;

    public String getName() {
        return name;
    }
}
