/*
 * Holds the server root and the relative endpoint paths of the older screens in a lazily created
 * singleton. The root is resolved once, on the first getInstance call, through ContextProvider's
 * context, so ContextProvider must be initialised before that call. The path fields are public and
 * non-final, so any caller can change them for every user of the instance.
 */
package com.jaldevex.duke.global;

import com.jaldevex.duke.R;
import com.jaldevex.duke.provider.ContextProvider;

/**
 * The server's address and the paths the older screens post to. BASE_URL comes from the
 * string resource base_url; the system property duke.baseUrl overrides it.
 */
public class BaseUrl {
    private static BaseUrl instance;

    /**
     * Fixed when the instance is built; a later change to the system property has no effect.
     */
    public final String BASE_URL;

    /**
     * Paths are stored without a leading slash. Most start with v1, but updateInfo and userInfo
     * use v2.
     */
    public String applicantDeliverList = "v1/applicantDeliverRecs/list";
    public String applicantSearch = "v1/applicantResumes/search";
    public String applicantsCount = "v1/applicants/count";
    public String bindEmail = "v1/recruiters/bindEmail";
    public String bindPhone = "v1/recruiters/bindPhone";
    public String checkRegister = "v1/users/checkRegister";
    public String circleCommentList = "v1/activityComments/list";
    public String circleEnrollList = "v1/activityEnrolls/list";
    public String collectionList = "v1/recruiterCollections/list";
    public String companyInfo = "v1/companys/info";
    public String companyUpdate = "v1/companys/update";
    public String createCompany = "v1/companys/add";
    public String deliverCount = "v1/applicantDeliverRecs/count";
    public String deliverList = "v1/applicantDeliverRecs/recruiterList";
    public String forgetPassword = "v1/users/forgetPassword";
    public String idCodeLogin = "v1/users/idCodeLogin";
    public String joinCompany = "v1/companys/join";
    public String msgList = "v1/recruiterChatRecs/msgList";
    public String professionTree = "v1/professions/tree";
    public String recruitList = "v1/companyRecruits/list";
    public String recruitSearch = "v1/companyRecruits/search";
    public String recruiterChatRecsList = "v1/recruiterChatRecs/list";
    public String register = "v1/users/register";
    public String sendCode = "v1/users/sendCode";
    public String sendEmailCode = "v1/users/sendEmailCode";
    public String shareActivity = "v1/shareRecs/activity";
    public String shareGoods = "v1/shareRecs/goods";
    public String shareRecruit = "v1/shareRecs/recruit";
    public String shareResume = "v1/shareRecs/resume";
    public String upFile = "v1/fileInfos/upload";
    public String updateInfo = "v2/recruiters/updateInfo";
    public String updateType = "v1/recruiters/updateType";
    public String userInfo = "v2/recruiters/info";
    public String userLogin = "v1/users/login";
    public String wxLogin = "v1/users/wxLogin";
    public String wxRegister = "v1/users/wxRegister";

    private BaseUrl() {
        // The resource string is read even when the property is set, because Java evaluates the
        // default argument before the call.
        BASE_URL = System.getProperty("duke.baseUrl",
                ContextProvider.get().getContext().getString(R.string.base_url));
    }

    /**
     * Synchronized, so two first calls at the same moment still build only one instance.
     */
    public static synchronized BaseUrl getInstance() {
        if (instance == null) {
            instance = new BaseUrl();
        }
        return instance;
    }
}
