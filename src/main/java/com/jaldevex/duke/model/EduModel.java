/*
 * Holds one education entry of a resume as public String fields, each with a getter and setter, so
 * it can be built up one field at a time and serialized whole.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;

/**
 * An education entry of the job seeker's resume.
 */
public class EduModel implements Serializable {
    public String id;
    public String schoolName;
    public String majorName;
    /**
     * education and educationName are separate fields with separate setters; setting one leaves
     * the other unchanged, so a caller that changes one must update both.
     */
    public String education;
    public String educationName;
    /**
     * startDate and endDate are plain Strings; no format or order between them is checked here.
     */
    public String startDate;
    public String endDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEducationName() {
        return educationName;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
