/*
 * One ad entry as public fields, with no behavior.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;

public class AdModel implements Serializable {
    public String channel;

    public String id;
    public String image;
    public String url;
    public int urlType;
    public int skipType;

    public String isRecommend;
    /**
     * Text, so String comparison puts "10" before "9".
     */
    public String sorting;
    public String title;

}
