/*
 * Carries one int code; a message never given one reports 0.
 */
package com.garvalix.bbd.model.eventBus;

public class OrderEventMessage {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
