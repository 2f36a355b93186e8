/*
 * Remote settings as text fields: version, remark, several URLs, and isForce, which callers
 * compare as a String.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;

public class RemoteModel implements Serializable {
    /**
     * version : 1.0
     * remark : 修改问题
     */

    public String version;
    public String remark;
    public String updataurl;
    public String shareurl;
    public String glurl;
    public String regTest;
    public String isForce;
}
