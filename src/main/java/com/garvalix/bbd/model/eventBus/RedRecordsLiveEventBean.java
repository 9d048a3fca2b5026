/*
 * Mutable pair of a message id and a serial number, both strings, stored and returned unchanged by
 * its accessors; each is null until set.
 */
package com.garvalix.bbd.model.eventBus;

public class RedRecordsLiveEventBean {


    private String messageId;
    private String serialNumber;


    public String getMessageId() {
        return messageId;
    }


    public String getSerialNumber() {
        return serialNumber;
    }


    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }


    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
