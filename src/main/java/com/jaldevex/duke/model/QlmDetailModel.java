/*
 * Holds one applicant's profile as public-field beans with no behavior: contact and personal
 * fields, job status, view and collect counts, a nested resume summary, and lists of education,
 * applicantHopes, project and work entries. Each nested type is static and Serializable, so the
 * outer object serializes as a whole. There is no serialVersionUID, so any field change breaks
 * reading back earlier serialized copies.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;
import java.util.List;

public class QlmDetailModel implements Serializable {

    /**
     * photoUrl and photo are filled independently; nothing here derives one from the other.
     */
    public String photoUrl;
    public String scUrl;
    public String id;
    public String applicantId;
    public String photo;
    public String video;
    public String videoImage;
    public String name;
    public String mobile;
    public String email;
    /**
     * A primitive boolean: an unfilled bean reads false, with no separate unset state.
     */
    public boolean sex;
    public String birthday;
    public String cityId;
    public String city;
    public String workYear;
    public String workDate;
    /**
     * jobStatus is an int code and jobStatusName its text; nothing keeps them consistent.
     */
    public int jobStatus;
    public String jobStatusName;
    public String title;
    public String introduce;
    public String isShelf;
    /**
     * check and collect are primitive ints, so an unfilled bean reads 0.
     */
    public int check;
    public int collect;
    /**
     * A resume summary, separate from the top-level name, city and workYear fields, which may
     * differ from it.
     */
    public ResumeBean resume;
    /**
     * A wildcard list: elements can only be read as Object, and nothing but null can be added.
     */
    public List<?> applicantAbilityRels;
    /**
     * The four typed lists are independent; nothing here orders them or links entries across
     * lists.
     */
    public List<ApplicantEducExpsBean> applicantEducExps;
    public List<ApplicantHopesBean> applicantHopes;
    public List<ApplicantProjectExpsBean> applicantProjectExps;
    public List<ApplicantWorkExpsBean> applicantWorkExps;


    /**
     * relCompanyId and relCompanyName are filled separately, and startDate and endDate are text
     * with no format enforced.
     */
    public static class ApplicantProjectExpsBean implements Serializable {
        /**
         * id : e7981af6da624abecfbaa759d8bd0e5d5e5932e4
         * applicantId : eeb4e4b51a81437e812dbdedb3148749
         * resumeId :
         * relCompanyId : 0737069e799f462f90eb58cf2f993eb5
         * attainment :   项目构建组织 、 项目过程 中及 交付后的 运营管理、利用公司专业技术团队，
         对项目的技术支持、采购、研发、等工程措施关系的沟通与协调
         * startDate : 2017
         * endDate : 2018
         * projectContent : 完成全体系认证体系建立，成人达到考试。完成创业街区的规划和定位，以及创业街区的运营维护方案的制定和部分场景实现，
         策划组织实施项目园区开园仪式，同年完成人才公寓的配套运营的落地
         * projectUrl :
         */

        public String id;
        public String applicantId;
        public String resumeId;
        public String relCompanyId;
        public String relCompanyName;
        public String projectName;
        public String attainment;
        public String startDate;
        public String endDate;
        public String projectContent;
        public String projectUrl;
    }

    /**
     * education is an int code with educationName as its text; the dates stay Strings.
     */
    public static class ApplicantEducExpsBean implements Serializable {
        /**
         * id : 18550f483e1f0597f51607b932adc54a8f5e8fa0
         * applicantId : a668db72ef7b4f25a45c4803b8433b43
         * resumeId :
         * schoolName : 北京邮电大学
         * majorName : 会计学
         * education : 4
         * startDate : 1900-01-01 12:09
         * endDate : 1900-01-01 12:09
         */
        public String id;
        public String applicantId;
        public String resumeId;
        public String schoolName;
        public String majorName;
        public int education;
        public String startDate;
        public String endDate;
        public String educationName;
    }

    /**
     * type, status and salaryRange are int codes, each paired with a text name; salaryStart and
     * salaryEnd are doubles that read 0.0 when unfilled.
     */
    public static class ApplicantHopesBean implements Serializable {
        /**
         * id :
         * resumeId :
         * professionId : zig
         * professionName : 服务相关
         * industryId : dmb
         * industryName : 通信/电子/电气
         * city : 北京
         * type : 0
         * typeName : 全职
         * status : 0
         * statusName : 其他
         * cityId : 10100
         * salaryRange : 2
         * salaryRangeName :
         * salaryStart : 0.0
         * salaryEnd : 0.0
         */

        public String id;
        public String resumeId;
        public String professionId;
        public String professionName;
        public String industryId;
        public String industryName;
        public String city;
        public int type;
        public String typeName;
        public int status;
        public String statusName;
        public String cityId;
        public int salaryRange;
        public String salaryRangeName;
        public double salaryStart;
        public double salaryEnd;
    }

    /**
     * hiredate and leavedate are text, and professionType pairs an int code with
     * professionTypeName.
     */
    public static class ApplicantWorkExpsBean implements Serializable {
        /**
         * id : de4f43ff60c348b47d69fde41319a7796a59930f
         * applicantId : ed5e6de6d8f40dc771577672f2f2e1b8
         * resumeId :
         * companyName : test
         * department :
         * hiredate : 1900-01-01 12:09
         * leavedate : 1900-01-01 12:09
         * industryId : djs
         * industryName : 环保
         * professionId : dbh
         * professionName : 证券/期货/投资
         * professionType : 1
         * professionTypeName : 测试
         * jobContent : test
         */

        public String id;
        public String applicantId;
        public String resumeId;
        public String companyName;
        public String department;
        public String hiredate;
        public String leavedate;
        public String industryId;
        public String industryName;
        public String professionId;
        public String professionName;
        public int professionType;
        public String professionTypeName;
        public String jobContent;
    }

    /**
     * Every field here is a String, workYear and age included, so numeric use needs a parse.
     */
    public static class ResumeBean implements Serializable {
        /**
         * id : 59af7c6ab7a44f92b2d36afacf00fcdf
         * applicantId : e6e939bd6cf912b4fdd26fafa6b9f009
         * name : 小帅
         * image : text.ss
         * startDate : 3年
         * endDate : 2
         * profession : Android开发
         * workYear : 1001
         * city : 北京
         * salaryRange : 1001
         * workStatus : 1001
         * age : 1001
         * education : 1001
         */

        public String id;
        public String applicantId;
        public String name;
        public String image;
        public String startDate;
        public String endDate;
        public String profession;
        public String workYear;
        public String city;
        public String company;
        public String salaryRange;
        public String workStatus;
        public String age;
        public String education;
    }
}
