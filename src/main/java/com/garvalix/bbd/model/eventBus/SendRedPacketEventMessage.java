/*
 * Mutable holder for a balance kept as a String, not a number, and an int type that is 0 until
 * set.
 */
package com.garvalix.bbd.model.eventBus;

public class SendRedPacketEventMessage {

    private String balance;
    private int type;


    public String getBalance() {
        return balance;
    }


    public int getType() {
        return type;
    }


    public void setBalance(String balance) {
        this.balance = balance;
    }


    public void setType(int type) {
        this.type = type;
    }
}
