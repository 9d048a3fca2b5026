/*
 * Mutable carrier that bundles a ChatBean list, one MessageBeanRealm, a position, an int type and
 * a window id into one object. Each field is set and read through plain accessors with no checks,
 * so unset references stay null and unset ints stay 0.
 */
package com.garvalix.bbd.model.eventBus;

import com.garvalix.bbd.model.daoBean.ChatBean;
import com.garvalix.bbd.model.realm.MessageBeanRealm;

import java.util.List;

public class ChatEventMessage {

    private List<ChatBean> chatList;
    /**
     * This field is public and also has getData/setData, so callers can bypass the accessors; both
     * routes read and write the same field.
     */
    public MessageBeanRealm data;
    private int position;
    private int type;
    private String WindowId;


    public List<ChatBean> getChatList() {
        return chatList;
    }


    public MessageBeanRealm getData() {
        return data;
    }


    public int getPosition() {
        return position;
    }


    public int getType() {
        return type;
    }


    public String getWindowId() {
        return WindowId;
    }


    public void setChatList(List<ChatBean> chatList) {
        this.chatList = chatList;
    }


    public void setData(MessageBeanRealm data) {
        this.data = data;
    }


    public void setPosition(int position) {
        this.position = position;
    }


    public void setType(int type) {
        this.type = type;
    }


    public void setWindowId(String windowId) {
        WindowId = windowId;
    }
}
