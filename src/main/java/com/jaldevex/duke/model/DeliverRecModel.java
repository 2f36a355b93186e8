package com.jaldevex.duke.model;

import java.io.Serializable;

/**
 * A delivery of a resume to one of the recruiter's jobs.
 */
public class DeliverRecModel implements Serializable {
    public String id;
    public String createdDate;
    public String recruitName;
    public ResumeVO resumeVO;

    public String getId() {
        return id;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getRecruitName() {
        return recruitName;
    }

    public ResumeVO getResumeVO() {
        return resumeVO;
    }
}
