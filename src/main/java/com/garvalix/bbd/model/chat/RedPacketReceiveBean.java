/*
 * Plain holder for eleven string fields, including amount, serial number, status, show type,
 * target id, receive ids and message id. It has only getters and no ApiResult base, so it is
 * filled reflectively. Every field, amount and status included, stays unparsed text.
 */
package com.garvalix.bbd.model.chat;

public class RedPacketReceiveBean {

    private String amount;
    private String serialNumber;
    private String status;
    private String showType;
    private String toId;
    private String receiveIds;
    private String messageId;
    private String remark;
    private String nickName;
    private String avatarUrl;
    private String alias;

    public String getAmount() {
        return amount;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getShowType() {
        return showType;
    }

    public String getToId() {
        return toId;
    }

    public String getReceiveIds() {
        return receiveIds;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getRemark() {
        return remark;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getAlias() {
        return alias;
    }
}
