/*
 * Mutable holder for a ChatBean list plus an int position and an int type.
 */
package com.garvalix.bbd.model.eventBus;

import com.garvalix.bbd.model.daoBean.ChatBean;

import java.util.List;

public class SearchChatEventMessage {

    /**
     * setData keeps the caller's list reference rather than a copy, so later changes to that list
     * show through getData.
     */
    private List<ChatBean> data;
    private int position;
    private int type;


    public List<ChatBean> getData() {
        return data;
    }


    public int getPosition() {
        return position;
    }


    public int getType() {
        return type;
    }


    public void setData(List<ChatBean> data) {
        this.data = data;
    }


    public void setPosition(int position) {
        this.position = position;
    }


    public void setType(int type) {
        this.type = type;
    }
}
