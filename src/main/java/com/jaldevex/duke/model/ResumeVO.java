/*
 * Summarizes a resume as String fields with getters only, so every value, including age and
 * workYear, is text and must be parsed before any numeric comparison. CollectionModel reuses it by
 * extending it, and DeliverRecModel holds one as a field.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;

/**
 * The resume summary a delivery or a saved candidate shows.
 */
public class ResumeVO implements Serializable {
    public String id;
    public String name;
    public String city;
    public String workYear;
    public String education;
    public String age;
    public String company;
    public String profession;
    public String salaryRange;
    /**
     * startDate and endDate are plain strings; no format or order is checked here.
     */
    public String startDate;
    public String endDate;
    public String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getWorkYear() {
        return workYear;
    }

    public String getEducation() {
        return education;
    }

    public String getAge() {
        return age;
    }

    public String getCompany() {
        return company;
    }

    public String getProfession() {
        return profession;
    }

    public String getSalaryRange() {
        return salaryRange;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getImage() {
        return image;
    }
}
