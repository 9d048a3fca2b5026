/*
 * Outbound holder with setters only. code, from and messageId can be written but not read here, so
 * they leave the object only through reflective serialization.
 */
package com.garvalix.bbd.model.chat;

public class ReplyServerBean {

    private int code;
    private String from;
    private String messageId;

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
