/*
 * Holds one message id recorded for an account in Realm, with a push time and a long primary key.
 * Of its four fields, only pushTime can be read back through this class; the others have setters
 * only.
 */
package com.garvalix.bbd.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 本地记录的消息 id
 */
public class LocalMessageIdBeanRealm extends RealmObject {

    /**
     * Realm keeps at most one row per id and does not generate ids, so the caller must choose a
     * unique one.
     */
    @PrimaryKey
    private long id;
    private String messageId;
    private long pushTime;
    private String accountId;

    public LocalMessageIdBeanRealm() {
    }
    public void setId(long id) {
        this.id = id;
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
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

}
