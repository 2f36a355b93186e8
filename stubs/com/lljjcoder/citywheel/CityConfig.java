/*
 * Stand-in for the city picker library (not served here): the picker always offers province,
 * city and district.
 */
package com.lljjcoder.citywheel;

public class CityConfig {

    public static class Builder {
        public CityConfig build() {
            return new CityConfig();
        }
    }
}
