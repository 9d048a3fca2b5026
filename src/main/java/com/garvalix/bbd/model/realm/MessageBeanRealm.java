/*
 * Stores one Realm row of the chat list, keyed by a boxed Long id. Each row holds account fields,
 * sender and group fields, the message text in data, read and unread state, flags and a draft.
 * accountAvatar, accountName, from, groupRemarkName, messageId, nickName, remark, soundSeconds,
 * isListen, toMembers, isSeeAt and createTimeMillis have setters only. They can be written, and
 * used in Realm queries by field name, but this class cannot return them.
 */
package com.garvalix.bbd.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 会话列表的一行（每个聊天窗口一条）
 */
public class MessageBeanRealm extends RealmObject {

    /**
     * A boxed Long, so the key may be null. Realm allows at most one row with a null key, and
     * getId then returns null, which unboxing into a long would turn into a NullPointerException.
     */
    @PrimaryKey
    private Long id;
    private String accountId;
    private String accountAvatar;
    private String accountName;
    private String partnerId;
    private int code;
    private String from;
    private String userName;
    private String friendRemark;
    private String groupRemarkName;
    private String data;
    /**
     * Kept as text. The number in createTimeMillis, at the end of the class, is the field Realm
     * can sort on numerically, and it has no getter.
     */
    private String createTime;
    /**
     * The class comment ties one row to one chat window, but the primary key is id, so Realm does
     * not stop two rows from sharing a windowId.
     */
    private String windowId;
    /**
     * isRead and unreadCount are stored separately, and nothing here keeps them in step, so a
     * writer that changes one must also set the other.
     */
    private boolean isRead;
    private String messageId;
    private int unreadCount;
    private String nickName;
    /**
     * groupAvatarUrl and groupPic are two separate fields, each with a getter and a setter, and
     * neither is derived from the other.
     */
    private String groupAvatarUrl;
    private String groupPic;
    private String groupName;
    /**
     * A String here but a long in MemberBeanRealm, so joining the two classes on groupId needs a
     * conversion.
     */
    private String groupId;
    private String avatarUrl;
    private String remark;
    private boolean disturb;
    /**
     * Held as text, not as a number, so any arithmetic on it needs parsing first.
     */
    private String soundSeconds;
    private boolean isListen;
    private String toMembers;
    private boolean isSeeAt;
    /**
     * An int like MemberBeanRealm.isTopping, read and written unchanged.
     */
    private int isTopping;
    /**
     * Has both a getter and a setter and stays null until it is set.
     */
    private String draftContent;
    private long createTimeMillis;

    public MessageBeanRealm() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getAccountId() {
        return this.accountId;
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
    public int getCode() {
        return this.code;
    }
    public void setCode(int code) {
        this.code = code;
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
    public void setGroupRemarkName(String groupRemarkName) {
        this.groupRemarkName = groupRemarkName;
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
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
    public int getUnreadCount() {
        return this.unreadCount;
    }
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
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
    public String getGroupId() {
        return this.groupId;
    }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    public String getAvatarUrl() {
        return this.avatarUrl;
    }
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public boolean getDisturb() {
        return this.disturb;
    }
    public void setDisturb(boolean disturb) {
        this.disturb = disturb;
    }
    public void setSoundSeconds(String soundSeconds) {
        this.soundSeconds = soundSeconds;
    }
    public void setIsListen(boolean isListen) {
        this.isListen = isListen;
    }
    public void setToMembers(String toMembers) {
        this.toMembers = toMembers;
    }
    public void setIsSeeAt(boolean isSeeAt) {
        this.isSeeAt = isSeeAt;
    }
    public int getIsTopping() {
        return this.isTopping;
    }
    public void setIsTopping(int isTopping) {
        this.isTopping = isTopping;
    }
    public String getDraftContent() {
        return this.draftContent;
    }
    public void setDraftContent(String draftContent) {
        this.draftContent = draftContent;
    }
    public void setCreateTimeMillis(long createTimeMillis) {
        this.createTimeMillis = createTimeMillis;
    }

}
