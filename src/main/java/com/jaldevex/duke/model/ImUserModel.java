/*
 * One chat participant's account and display fields; its companyName and postName are separate
 * from those on ImInfoModel.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;

public class ImUserModel implements Serializable {

    public String hxPassword;
    public String hxUserName;
    public String imageUrl;
    public String userId;
    public String userType;
    public String nickName;
    public String companyName;
    public String postName;
}
