/*
 * Stand-in for the Hyphenate IM SDK (native library plus a chat server, neither to be had here).
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A text message with string attributes.
 */
public class EMMessage {
    final String msgId = UUID.randomUUID().toString();
    final long msgTime = System.currentTimeMillis();
    final String content;
    String from;
    final String to;
    boolean unread;
    private final Map<String, String> attributes = new HashMap<>();

    private EMMessage(String content, String to) {
        this.content = content;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(content, to);
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value == null ? defaultValue : value;
    }

    void copyAttributes(EMMessage other) {
        attributes.putAll(other.attributes);
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
