/*
 * Plain holder for one stored row. The id is a nullable Long so an unsaved entity can be told
 * apart by hasKey, while pushTime is a primitive that cannot be null, which matches its NOT NULL
 * column.
 */
package com.garvalix.bbd.model.daoBean;

/**
 * 本地消息 id（旧 greenDAO 表 LOCAL_MESSAGE_ID_BEAN）
 */
public class LocalMessageIdBean {

    /**
     * Stays null until insert; LocalMessageIdBeanDao.updateKeyAfterInsert then fills in the row
     * id.
     */
    private Long id;
    private String messageId;
    private long pushTime;
    private String accountId;

    /**
     * The argument order matches the column order that LocalMessageIdBeanDao.readEntity passes
     * positionally.
     */
    public LocalMessageIdBean(Long id, String messageId, long pushTime, String accountId) {
        this.id = id;
        this.messageId = messageId;
        this.pushTime = pushTime;
        this.accountId = accountId;
    }
    public LocalMessageIdBean() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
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
