/*
 * Holds one comment on a circle activity as public fields with getters only; nothing in the class
 * sets them, so values arrive by assigning the fields directly.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;

/**
 * A comment on a circle activity.
 */
public class CircleCommentModel implements Serializable {
    public String id;
    public String content;
    public String recruiterName;
    public String recruiterImage;
    /**
     * createdDate stays a String, and no date parsing happens here.
     */
    public String createdDate;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getRecruiterName() {
        return recruiterName;
    }

    public String getRecruiterImage() {
        return recruiterImage;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
