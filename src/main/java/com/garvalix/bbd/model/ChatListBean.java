/*
 * Serializable holder for a list of ChatBeanRealm records. Unlike the API responses, it has a
 * setter and does not extend ApiResult.
 */
package com.garvalix.bbd.model;

import com.garvalix.bbd.model.realm.ChatBeanRealm;

import java.io.Serializable;
import java.util.List;

public class ChatListBean implements Serializable {

    private List<ChatBeanRealm> data;

    public List<ChatBeanRealm> getData() {
        return data;
    }

    public void setData(List<ChatBeanRealm> data) {
        this.data = data;
    }
}
