/*
 * Carries a job for display with getters only; unlike RecruitModel, salary, experience and type
 * are Strings here rather than Integer codes, so they can be shown as they are but not compared
 * numerically.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;

/**
 * A job as the job seeker's lists show it.
 */
public class RecruitVO implements Serializable {
    public String id;
    public String name;
    public String salaryRange;
    public String companyAddress;
    public String experience;
    public String companyName;
    /**
     * companyBcStatus is passed through as a String; nothing here interprets its value.
     */
    public String companyBcStatus;
    public String companyScale;
    public String type;
    public String companyLogo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSalaryRange() {
        return salaryRange;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getExperience() {
        return experience;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyBcStatus() {
        return companyBcStatus;
    }

    public String getCompanyScale() {
        return companyScale;
    }

    public String getType() {
        return type;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }
}
