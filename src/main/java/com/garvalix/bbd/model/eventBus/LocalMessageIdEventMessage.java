/*
 * Mutable holder for a message id, an int code and a from string, set and read through plain
 * accessors. The code is 0 and the strings are null until set.
 */
package com.garvalix.bbd.model.eventBus;

public class LocalMessageIdEventMessage {

    private String messageId;
    private int code;
    private String from;

    public int getCode() {
        return code;
    }

    public String getFrom() {
        return from;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
