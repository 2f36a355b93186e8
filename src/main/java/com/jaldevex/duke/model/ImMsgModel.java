package com.jaldevex.duke.model;

import java.io.Serializable;

/**
 * One message of a chat between a job seeker and a recruiter.
 */
public class ImMsgModel implements Serializable {
    public String id;
    public String senderId;
    public String senderImage;
    public String content;
    public String createdDate;

    public String getId() {
        return id;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderImage() {
        return senderImage;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
