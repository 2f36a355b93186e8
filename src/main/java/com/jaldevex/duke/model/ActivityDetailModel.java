/*
 * Holds one activity's detail as a tree of public-field beans with no behavior: the activity, an
 * enrollment flag, its recruiter, and lists of comments and enrollments, each typed by a nested
 * static class. Every nested bean implements Serializable because default Java serialization of
 * the outer object throws NotSerializableException on any reachable non-null object that is not
 * serializable. No class here declares serialVersionUID, so the JVM derives one from the class
 * shape, and any field change stops earlier serialized copies from reading back.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;
import java.util.List;

/**
 * Nothing validates the fields, so any reference, each list included, may be null and must be
 * checked before use.
 */
public class ActivityDetailModel implements Serializable {

    public ActivityBean activity;
    /**
     * A String, not a boolean, so callers compare its text; its values are not defined here.
     */
    public String isEnroll;
    public RecruiterBean recruiter;
    public List<ActivityCommentsBean> activityComments;

    /**
     * Typed list of enrollments, separate from the untyped activity.activityEnrolls; nothing keeps
     * the two in step.
     */
    public List<ActivityEnrollsBean> activityEnrolls;

    /**
     * A different type from BoleDetailModel.RecruiterBean, so values cannot be assigned between
     * them even where field names match.
     */
    public static class RecruiterBean implements Serializable {
        public String scUrl;

        public String id;
        public String username;
        public String password;
        public String passwordHash;
        public String realName;
        public String firstName;
        public String lastName;
        public String nickName;
        public String companyJob;
        public String openid;
        public String unionid;
        public String mobile;
        public String email;
        public String remark;
        public String sexName;
        public int type;
        public String imageUrl;
        public String applicantCompanyName;

        public String constellation;
        public String streetId;
        public String districtId;
        public String cityId;
        public String provinceId;
        public String professionId;
        public String birthday;

        public String token;
        public String companyName;
        public String submitReviewTime;
        public String companyStatus;
        public String district;
        public String major;
        public String reviewFailReason;
        public String professionName;
        public String idCardName;
        public String authFailReason;
        public String province;
        public String street;
        public String lifeView;
        public String workView;
        public String affectionView;
        public String education;
        public String schoolTime;
        public String idCardNumber;
        public String interest;
        public String school;
        public String speciality;
        public String address;

        public String idCard;
        public String city;
        public String reviewTime;
        public String authBizId;
        public String authFailDescribe;
        public String companyId;

        /**
         * Untyped lists: elements need casts, and serializing fails if any element is not
         * Serializable.
         */
        public List<Object> roleIds;
        public List<Object> roles;


    }

    public static class ActivityBean implements Serializable {

        public String id;
        public String name;
        public String sponsor;
        public String recruiter;
        public String recruiterId;
        public double price;
        public String phone;
        public int status;
        public String playerId;
        public String provinceId;
        public String cityId;
        public String districtId;
        public String streetId;
        public String province;
        public String city;
        public String district;
        public String street;
        public String address;
        public String companyId;
        public String startTime;
        public String endTime;
        public String enrollStopTime;
        public String tagId;
        public String keywords;
        public String banner;
        public String content;

        /**
         * Untyped, unlike the outer activityEnrolls, so elements read from it need casts.
         */
        public List<Object> activityEnrolls;
        public List<ActivityTagRelsBean> activityTagRels;
        public List<ActivityImagesBean> activityImages;

        /**
         * Links the activity, by activityId, to one tag by tagId and carries that tag's tagName
         * with it.
         */
        public static class ActivityTagRelsBean implements Serializable {
            /**
             * id : fdv
             * activityId : 1a6a3bd2331547abb6f8597b60334097
             * tagId : 5f87f6d3d67c4a599d1fe4cfe23b632c
             * tagName : 移动互联
             */

            public String id;
            public String activityId;
            public String tagId;
            public String tagName;
        }

        /**
         * activityId repeats the owning activity's id, so an entry still names its activity when
         * read apart from the bean that holds it.
         */
        public static class ActivityImagesBean implements Serializable {

            public String id;
            public String imageUrl;
            public String activityId;
        }
    }

    /**
     * createdDate is text, so ordering comments by time needs a numeric parse first.
     */
    public static class ActivityCommentsBean implements Serializable {


        /**
         * activityId : 1a6a3bd2331547abb6f8597b60334097
         * recruiterId : 6354ac5c218b4b0bb916a812099ca30f
         * recruiterName : 猎头
         * content : 不错
         * createdDate : 1535504471000
         */

        public String id;
        public String activityId;
        public String recruiterId;
        public String recruiterName;
        public String recruiterImage;
        public String content;
        public String createdDate;
    }

    /**
     * Joins payment fields with the enrolled recruiter's details; every field is a String, the
     * dates and payChannel included.
     */
    public static class ActivityEnrollsBean implements Serializable {


        /**
         * id : 58d97dad7f8c645a2b2f1de612f0771bd
         * pame : 七夕招聘会
         * payChannel : 1
         * outTradeNo : WKP1535504252AD93RU1234
         * payDate : 1535504470000
         * tradeType : pay
         * activityId : 1a6a3bd2331547abb6f8597b60334097
         * orderNo : 283589473cf64659bfdc239332a4c9e5
         * recruiterId : 6354ac5c218b4b0bb916a812099ca30f
         * recruiterName : 猎头
         * recruiterCompanyJob : 程序猿
         * recruiterProfessionName : IT互联网
         * createdDate : 1535504471000
         * verifyDate :
         * signBy :
         * signDate :
         */


        public String id;
        /**
         * pame and name are separate fields; nothing here copies one into the other.
         */
        public String pame;
        public String payChannel;
        public String outTradeNo;
        public String payDate;
        public String tradeType;
        public String activityId;
        public String orderNo;
        public String name;
        public String phone;
        public String recruiterId;
        public String recruiterName;
        public String recruiterImage;
        public String recruiterCompanyJob;
        public String recruiterProfessionName;
        public String createdDate;
        public String verifyDate;
        public String signBy;
        public String signDate;
    }
}
