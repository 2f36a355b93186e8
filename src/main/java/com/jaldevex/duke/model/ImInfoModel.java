/*
 * Pairs two ImUserModel records, applicant and recruiter, with a company name, post name and
 * resume id.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;

public class ImInfoModel implements Serializable {

    public String companyName;
    public String postName;
    public String resumeId;
    public ImUserModel applicantUser;
    public ImUserModel recruiterUser;
}
