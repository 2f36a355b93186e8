/*
 * Identity and company review state; authStatus and companyStatus are int codes whose meanings are
 * not defined here, and the times are text.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;

public class UserStatusModel implements Serializable {
    public int authStatus;
    public String authTime;
    public String authFailReason;
    public String realName;

    public String companyName;
    public String companyCode;
    public int companyStatus;
    public String reviewFailReason;
    public String submitReviewTime;
    public String reviewTime;

}
