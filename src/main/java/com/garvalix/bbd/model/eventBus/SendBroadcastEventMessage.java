/*
 * Mutable holder pairing a ChatBean list with an int type. The setter keeps the given list
 * reference, so the holder and the caller share one list.
 */
package com.garvalix.bbd.model.eventBus;

import com.garvalix.bbd.model.daoBean.ChatBean;

import java.util.List;

public class SendBroadcastEventMessage {

    private List<ChatBean> chatList;
    private int type;


    public List<ChatBean> getChatList() {
        return chatList;
    }


    public int getType() {
        return type;
    }


    public void setChatList(List<ChatBean> chatList) {
        this.chatList = chatList;
    }


    public void setType(int type) {
        this.type = type;
    }
}
