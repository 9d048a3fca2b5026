/*
 * Stores one chat message as a Realm row keyed by a Long id. The row holds sender and recipient
 * ids, the message body, timing, names and avatars, amount and serial-number text, group
 * restriction flags and send-state flags. Every accessor only reads or writes its field, with no
 * checks. On an object already stored in Realm, the setters must run inside a write transaction,
 * and reads and writes go through Realm's generated accessors. Serializable lets an instance be
 * written with standard Java serialization.
 */
package com.garvalix.bbd.model.realm;

import java.io.Serializable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 聊天记录（一条消息）
 */
public class ChatBeanRealm extends RealmObject implements Serializable {

    /**
     * Boxed Long primary key: it must be unique among stored messages, an unset bean holds null,
     * and Realm refuses to change it once the object is managed.
     */
    @PrimaryKey
    private Long id;
    /**
     * No range check: any int is stored, and an unset message holds 0.
     */
    private int code;
    private String from;
    private String userName;
    private String friendRemark;
    private String data;
    /**
     * Kept as text alongside createTimeMillis. Sorting on this column compares characters, so "10"
     * sorts before "9", while the long column orders numerically.
     */
    private String createTime;
    private String windowId;
    /**
     * Defaults to false. Its accessors are getIsRead and setIsRead, and Realm queries refer to it
     * by the field name isRead.
     */
    private boolean isRead;
    private String avatarUrl;
    private String groupId;
    private String to;
    private String messageId;
    /**
     * Has a setter but no getter in this class. Realm still persists the value, and it can be
     * matched in queries by field name.
     */
    private String oldMessageId;
    private boolean isLast;
    private String accountId;
    private String accountAvatar;
    private String accountName;
    private String partnerId;
    /**
     * Stored exactly as given. Nothing ties it to isRead or keeps it at zero or above.
     */
    private int unreadCount;
    private String groupAvatarUrl;
    private String groupPic;
    private String groupName;
    private boolean isFriend;
    private String groupRemarkName;
    private boolean isOpen;
    /**
     * Text, not a number, so "12.50" keeps both decimals exactly. Any arithmetic needs the caller
     * to parse it first, and parsing fails on null or non-numeric text.
     */
    private String amount;
    private String serialNumber;
    /**
     * Free text; no set of allowed values is enforced here.
     */
    private String status;
    private String showType;
    private String toId;
    private String remark;
    /**
     * One String rather than a list, like toMembers. Any structure inside it is left to the code
     * that writes and reads it.
     */
    private String receiveIds;
    private String nickName;
    private boolean isSendError;
    /**
     * Independent of isSendError: nothing here clears this text when the flag goes back to false.
     */
    private String sendErrorText;
    private boolean isBannedSend;
    /**
     * A plain long with no unit recorded in this class; an unset message holds 0.
     */
    private long bannedSendTime;
    private boolean isBannedAllSend;
    private boolean isBannedRedPacket;
    private boolean isBannedAd;
    private boolean isProtectMembers;
    /**
     * Separate from isSending and isSendError. Nothing here stops more than one of the three from
     * being true at once.
     */
    private boolean isSendSuccess;
    private boolean isSending;
    /**
     * Held as text, so it must be parsed before any numeric use; null and non-numeric values are
     * kept as they are.
     */
    private String soundSeconds;
    private boolean isListen;
    private boolean isSave;
    private boolean isScreenNotice;
    private String toMembers;
    private boolean isSeeAt;
    private String notice;
    private boolean isSeeNotice;
    /**
     * An int rather than a boolean. No allowed values are enforced, and an unset message holds 0.
     */
    private int isTopping;
    /**
     * A long, so Realm sorts it numerically. It is not derived from createTime here, and the two
     * can disagree if only one of them is set.
     */
    private long createTimeMillis;

    /**
     * Realm needs this public no-argument constructor to build objects when it reads rows. It
     * leaves id null, booleans false and numbers 0.
     */
    public ChatBeanRealm() {
    }
    public Long getId() {
        return this.id;
    }
    /**
     * Call this before the object is stored: on a managed object Realm throws if the primary key
     * is changed.
     */
    public void setId(Long id) {
        this.id = id;
    }
    public int getCode() {
        return this.code;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public String getFrom() {
        return this.from;
    }
    public void setFrom(String from) {
        this.from = from;
    }
    public String getUserName() {
        return this.userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getFriendRemark() {
        return this.friendRemark;
    }
    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }
    public String getData() {
        return this.data;
    }
    public void setData(String data) {
        this.data = data;
    }
    public String getCreateTime() {
        return this.createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getWindowId() {
        return this.windowId;
    }
    public void setWindowId(String windowId) {
        this.windowId = windowId;
    }
    public boolean getIsRead() {
        return this.isRead;
    }
    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
    public String getAvatarUrl() {
        return this.avatarUrl;
    }
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
    public String getGroupId() {
        return this.groupId;
    }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    public String getTo() {
        return this.to;
    }
    public void setTo(String to) {
        this.to = to;
    }
    public String getMessageId() {
        return this.messageId;
    }
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
    public void setOldMessageId(String oldMessageId) {
        this.oldMessageId = oldMessageId;
    }
    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
    public void setAccountAvatar(String accountAvatar) {
        this.accountAvatar = accountAvatar;
    }
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
    public String getPartnerId() {
        return this.partnerId;
    }
    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }
    public int getUnreadCount() {
        return this.unreadCount;
    }
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
    public String getGroupAvatarUrl() {
        return this.groupAvatarUrl;
    }
    public void setGroupAvatarUrl(String groupAvatarUrl) {
        this.groupAvatarUrl = groupAvatarUrl;
    }
    public String getGroupPic() {
        return this.groupPic;
    }
    public void setGroupPic(String groupPic) {
        this.groupPic = groupPic;
    }
    public String getGroupName() {
        return this.groupName;
    }
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }
    public void setGroupRemarkName(String groupRemarkName) {
        this.groupRemarkName = groupRemarkName;
    }
    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
    public String getAmount() {
        return this.amount;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }
    public String getSerialNumber() {
        return this.serialNumber;
    }
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
    public String getStatus() {
        return this.status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getShowType() {
        return this.showType;
    }
    public void setShowType(String showType) {
        this.showType = showType;
    }
    public String getToId() {
        return this.toId;
    }
    public void setToId(String toId) {
        this.toId = toId;
    }
    public String getRemark() {
        return this.remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getReceiveIds() {
        return this.receiveIds;
    }
    public void setReceiveIds(String receiveIds) {
        this.receiveIds = receiveIds;
    }
    public String getNickName() {
        return this.nickName;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public boolean getIsSendError() {
        return this.isSendError;
    }
    public void setIsSendError(boolean isSendError) {
        this.isSendError = isSendError;
    }
    public String getSendErrorText() {
        return this.sendErrorText;
    }
    public void setSendErrorText(String sendErrorText) {
        this.sendErrorText = sendErrorText;
    }
    public void setIsBannedSend(boolean isBannedSend) {
        this.isBannedSend = isBannedSend;
    }
    public void setBannedSendTime(long bannedSendTime) {
        this.bannedSendTime = bannedSendTime;
    }
    public void setIsBannedAllSend(boolean isBannedAllSend) {
        this.isBannedAllSend = isBannedAllSend;
    }
    public void setIsBannedRedPacket(boolean isBannedRedPacket) {
        this.isBannedRedPacket = isBannedRedPacket;
    }
    public void setIsBannedAd(boolean isBannedAd) {
        this.isBannedAd = isBannedAd;
    }
    public void setIsProtectMembers(boolean isProtectMembers) {
        this.isProtectMembers = isProtectMembers;
    }
    public boolean getIsSendSuccess() {
        return this.isSendSuccess;
    }
    public void setIsSendSuccess(boolean isSendSuccess) {
        this.isSendSuccess = isSendSuccess;
    }
    public boolean getIsSending() {
        return this.isSending;
    }
    public void setIsSending(boolean isSending) {
        this.isSending = isSending;
    }
    public void setSoundSeconds(String soundSeconds) {
        this.soundSeconds = soundSeconds;
    }
    public void setIsListen(boolean isListen) {
        this.isListen = isListen;
    }
    public void setIsSave(boolean isSave) {
        this.isSave = isSave;
    }
    public void setIsScreenNotice(boolean isScreenNotice) {
        this.isScreenNotice = isScreenNotice;
    }
    public String getToMembers() {
        return this.toMembers;
    }
    public void setToMembers(String toMembers) {
        this.toMembers = toMembers;
    }
    public void setIsSeeAt(boolean isSeeAt) {
        this.isSeeAt = isSeeAt;
    }
    public String getNotice() {
        return this.notice;
    }
    public void setNotice(String notice) {
        this.notice = notice;
    }
    public void setIsSeeNotice(boolean isSeeNotice) {
        this.isSeeNotice = isSeeNotice;
    }
    public int getIsTopping() {
        return this.isTopping;
    }
    public void setIsTopping(int isTopping) {
        this.isTopping = isTopping;
    }
    /**
     * Returns 0 for a message whose millisecond time was never set, which sorts before every
     * positive time.
     */
    public long getCreateTimeMillis() {
        return this.createTimeMillis;
    }
    public void setCreateTimeMillis(long createTimeMillis) {
        this.createTimeMillis = createTimeMillis;
    }

}
