/*
 * Carries one int type, which is set through its only method and is 0 if never set.
 */
package com.garvalix.bbd.model.eventBus;

public class ChangeNameEventMessage {

    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
