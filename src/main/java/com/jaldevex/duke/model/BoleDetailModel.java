/*
 * Holds one position's detail as public-field beans with no behavior: salary, experience,
 * education and location fields, plus nested company, recruiter and welfare beans. Each nested
 * type is a static, Serializable class, so the outer object can be serialized as a whole and the
 * nested beans built on their own. Without serialVersionUID, any field change alters the
 * JVM-derived one, and earlier serialized copies no longer read back.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;
import java.util.List;

public class BoleDetailModel implements Serializable {

    public String name;
    public String id;
    public String recruiterId;
    public String professionId;
    public String companyId;
    /**
     * education is an int code and educationName its text; nothing here keeps them consistent.
     */
    public int education;
    public String salaryMon;
    public String salaryRangeName;
    public String experienceName;
    public String remark;
    public String educationName;
    /**
     * Salary bounds are Strings, so comparing them numerically needs a parse; salaryMon and
     * salaryRangeName are filled independently.
     */
    public String salaryStart;
    public String salaryEnd;
    public String professionName;
    public String address;
    public String province;
    public String city;
    public String district;
    public String provinceId;
    public String cityId;
    public String districtId;
    public RecruiterBean recruiter;
    public CompanyBean company;

    /**
     * Untyped List<Object>; elements need casts and must be Serializable for the outer object to
     * serialize.
     */
    public List<Object> companyRecruitSkillRels;
    public List<CompanyWelfareBean> companyWelfare;


    /**
     * level and parentId describe where an entry sits, but no tree is built here; the list holds
     * entries flat.
     */
    public static class CompanyWelfareBean implements Serializable {
        /**
         * id : sefwef
         * level : 1
         * name : 加班补助
         * parentId : -1
         */

        public String id;
        public int level;
        public String name;
        public String parentId;
    }

    /**
     * The bc-prefixed fields sit apart from the plain name, address and status fields, and nothing
     * here reconciles them.
     */
    public static class CompanyBean implements Serializable {

        public String id;
        public String name;
        public String closingTime;
        public String blUrl;
        public String baseInfo;
        public String website;
        public String provinceId;
        public String cityId;
        public String districtId;
        public String streetId;
        public String province;
        public String city;
        public String district;
        public String street;
        public String code;
        public String bcRegCapital;
        public String bcFullName;
        public String bcCode;
        public String bcLegalPerson;


        public String bcStatusName;
        public String bcRegDate;
        public String workTime;
        public String address;
        public String logo;
        public String bcAddress;
        public String bcRange;
        public String industryId;
        public String scaleName;
        public String industryName;
        public String beListedName;
        public String statusName;
        public String reviewFailReason;
        public String submitReviewTime;
        public String overtimeModeName;
        public String restModeName;
    }

    /**
     * Not the same type as ActivityDetailModel.RecruiterBean: this one adds fields such as weight,
     * height, integral, latitude and longitude, and the two cannot be assigned to each other.
     */
    public static class RecruiterBean implements Serializable {

        public String scUrl;
        public String districtId;
        public String city;
        public String remark;
        public String companyId;
        public String password;
        public String unionid;
        public String firstName;
        public String weight;
        public String height;
        public String applicantCompanyName;
        public String constellation;
        public String reviewTime;
        public String streetId;
        public String professionId;
        public String birthday;
        public String email;
        public String token;
        public String companyName;
        public String submitReviewTime;
        public String sexName;
        public String companyStatus;
        public String provinceId;
        public String province;
        public String authBizId;
        public String username;
        public String id;
        public String authFailDescribe;
        public String realName;
        public String district;
        public String companyJob;
        public String major;
        public String reviewFailReason;
        public String professionName;
        public String idCardName;
        public String authFailReason;
        public String cityId;
        public List<Object> roleIds;
        public String imageUrl;
        public String idCard;
        public String passwordHash;
        public String street;
        public String nickName;
        public String lastName;
        public String lifeView;
        public String workView;
        public String affectionView;
        public String mobile;
        public String education;
        public String schoolTime;
        public String idCardNumber;
        public String interest;
        public String school;
        public String openid;
        public String speciality;
        public String address;
        public String affectiveState;
        /**
         * integral is the only numeric field in this bean.
         */
        public double integral;
        /**
         * Coordinates are kept as Strings, so distance or map use needs a numeric parse first.
         */
        public String latitude;
        public String longitude;

        public List<Object> roles;

    }
}
