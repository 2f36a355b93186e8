/*
 * Holds one enrollment entry behind private fields, each with a plain getter and setter that store
 * and return values unchanged and validate nothing, so null is accepted everywhere.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;

public class CircleEnrollModel implements Serializable {

    /**
     * The fields are private, so access goes only through the accessors below; no setter touches
     * any other field.
     */
    private String recruiterId; //猎头ID
    private String recruiterName;
    private String id;
    private String createdDate;
    private String recruiterImage;
    private String recruiterProfessionName;
    private String activityId;
    private String name;
    private String recruiterCompanyJob;

    /**
     * A fixed serialVersionUID: fields may be added or removed and old serialized copies still
     * read back, with fields absent from the stream left at defaults; changing this number makes
     * those copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1015L;


    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * createdDate is held as text; nothing here parses it.
     */
    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecruiterCompanyJob() {
        return recruiterCompanyJob;
    }

    public void setRecruiterCompanyJob(String recruiterCompanyJob) {
        this.recruiterCompanyJob = recruiterCompanyJob;
    }

    public String getRecruiterId() {
        return recruiterId;
    }

    public void setRecruiterId(String recruiterId) {
        this.recruiterId = recruiterId;
    }

    public String getRecruiterImage() {
        return recruiterImage;
    }

    public void setRecruiterImage(String recruiterImage) {
        this.recruiterImage = recruiterImage;
    }

    public String getRecruiterName() {
        return recruiterName;
    }

    public void setRecruiterName(String recruiterName) {
        this.recruiterName = recruiterName;
    }

    public String getRecruiterProfessionName() {
        return recruiterProfessionName;
    }

    public void setRecruiterProfessionName(String recruiterProfessionName) {
        this.recruiterProfessionName = recruiterProfessionName;
    }
}
