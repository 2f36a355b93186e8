/*
 * Holds the logged-in user's profile, company link, review and auth state, and login credentials,
 * mostly as public fields. Some fields have a getter and a setter, some only a getter and some
 * neither, so code that needs the rest reads the public fields directly, as MainActivity does with
 * type and companyName.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;

/**
 * The logged-in user as the server sends it; type 0 is qlm (job seeker), 1 is bole (recruiter).
 */
public class UserModel implements Serializable {
    public String id;
    public String username;
    public String nickName;
    public String imageUrl;
    public String email;
    public String sex;
    public String province;
    public String city;
    public String district;
    public String age;
    public String constellation;
    public String openid;
    public String token;
    /**
     * type and the other int fields read 0 when absent, so a missing type counts as the job seeker
     * role.
     */
    public int type;
    public int integral;

    /**
     * companyId and companyName are set independently; MainActivity treats an empty companyName as
     * having no company, so clearing that field alone sends a recruiter to BoleNoCompany.
     */
    public String companyId;
    public String companyName;
    public String companyJob;
    public String companyCode;
    /**
     * companyStatus, authStatus and integral are ints that read 0 when unset; this class gives
     * their other values no meaning.
     */
    public int companyStatus;
    public String submitReviewTime;
    public String reviewTime;
    public String reviewFailReason;

    public int authStatus;
    public String authTime;
    public String authFailReason;
    public String realName;

    public String hxUserName;
    public String hxPassword;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getOpenid() {
        return openid;
    }

    public String getToken() {
        return token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyJob() {
        return companyJob;
    }

    public void setCompanyJob(String companyJob) {
        this.companyJob = companyJob;
    }
}
