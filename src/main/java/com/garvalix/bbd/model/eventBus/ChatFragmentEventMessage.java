/*
 * Mutable holder pairing a MessageBean with a type, a friend remark, a window id and a position,
 * whose accessors store and return values unchanged.
 */
package com.garvalix.bbd.model.eventBus;

import com.garvalix.bbd.model.daoBean.MessageBean;

public class ChatFragmentEventMessage {

    /**
     * This field has no getter or setter, so it is read and written only by direct field access.
     */
    public MessageBean data;
    private int type;
    private String friendRemark;
    private String WindowId;
    private int position;


    public String getFriendRemark() {
        return friendRemark;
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


    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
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
