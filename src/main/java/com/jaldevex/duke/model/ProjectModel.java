/*
 * Holds one project entry of a resume as public String fields, each with a getter and setter, so
 * it can be filled one field at a time and serialized whole.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;

/**
 * A project entry of the job seeker's resume.
 */
public class ProjectModel implements Serializable {
    public String id;
    public String projectName;
    /**
     * relCompanyName is free text; the class keeps no company id beside it.
     */
    public String relCompanyName;
    public String projectContent;
    /**
     * attainment is stored apart from projectContent, and neither is length-checked here.
     */
    public String attainment;
    /**
     * startDate and endDate are plain Strings; no format or order between them is enforced.
     */
    public String startDate;
    public String endDate;
    /**
     * projectUrl is stored as given; nothing here checks that it is a valid URL.
     */
    public String projectUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getRelCompanyName() {
        return relCompanyName;
    }

    public void setRelCompanyName(String relCompanyName) {
        this.relCompanyName = relCompanyName;
    }

    public String getProjectContent() {
        return projectContent;
    }

    public void setProjectContent(String projectContent) {
        this.projectContent = projectContent;
    }

    public String getAttainment() {
        return attainment;
    }

    public void setAttainment(String attainment) {
        this.attainment = attainment;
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

    public String getProjectUrl() {
        return projectUrl;
    }

    public void setProjectUrl(String projectUrl) {
        this.projectUrl = projectUrl;
    }
}
