/*
 * Describes one chat row of a message list as public fields; receiverId alone has a setter, so it
 * is the only value that can change other than by assigning a field.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;

/**
 * One chat in the recruiter's message list; the receiver is the other side.
 */
public class MsgListModel implements Serializable {
    public String id;
    public String receiverId;
    public String receiverName;
    public String receiverImage;
    public String content;
    /**
     * createdDate is a String; nothing here orders or parses it.
     */
    public String createdDate;

    public String getId() {
        return id;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverImage() {
        return receiverImage;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
