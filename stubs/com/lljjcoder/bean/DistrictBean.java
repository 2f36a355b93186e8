/*
 * Stand-in for the city picker library (not served here); its regions come from regions.json.
 */
package com.lljjcoder.bean;

public class DistrictBean {
    public String name;
    public String zipcode;

    public String getName() {
        return name;
    }

    public String getZipcode() {
        return zipcode;
    }
}
