package com.jaldevex.duke.model;

import java.io.Serializable;

/**
 * Timestamps are longs here, unlike the String dates in most other models. An unset one reads as
 * 0.
 */
public class IntegralModel implements Serializable {

    /**
     * id : 5b473fb2791c45758ee20378704a384e
     * createdDate ： 1545013173000
     * createdBy : 53fbb409c5c54b39990b5f6e50fe99f1
     * lastModifiedDate : 1545013239000
     * lastModifiedBy : f1fa4223dc2c490f9f172f97895fef41
     * deleted : false
     * operate : credit_add_sign
     * operateName : 签到
     * recruiterId : 6354ac5c218b4b0bb916a812099ca30f
     * recruiterName : 猎头
     * grade : 0.2
     * drawTime : 1545013172000
     * isDraw : 0
     */

    public String id;
    public long createdDate;
    public String createdBy;
    public long lastModifiedDate;
    public String lastModifiedBy;
    public boolean deleted;
    public String operate;
    public String operateName;
    public String recruiterId;
    public String recruiterName;
    /**
     * A double. Repeated 0.2 steps drift, for example 0.2 + 0.2 + 0.2 gives 0.6000000000000001.
     */
    public double grade;
    public long drawTime;
    /**
     * An int flag; the sample shows 0.
     */
    public int isDraw;
}
