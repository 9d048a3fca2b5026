package com.garvalix.bbd.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 本地记录的消息 id
 */
public class LocalMessageIdBeanRealm extends RealmObject {

    @PrimaryKey
    private long id;
    private String messageId;
    private long pushTime;
    private String accountId;

    public LocalMessageIdBeanRealm() {
    }
    public long getId() {
        return this.id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public String getMessageId() {
        return this.messageId;
    }
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
    public long getPushTime() {
        return this.pushTime;
    }
    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }
    public String getAccountId() {
        return this.accountId;
    }
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

}
