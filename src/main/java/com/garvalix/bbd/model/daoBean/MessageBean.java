/*
 * Holds one conversation row as a mutable bean in which every field is private and read or written
 * through a matching getter and setter, with nothing computed or checked on the way in or out. A
 * bean can be made empty and filled by setters, or filled at once through the thirty-argument
 * constructor, whose parameters follow the field declaration order. Boolean accessors use the
 * getIsX form instead of isX. Equality is inherited from Object, so two beans with the same id are
 * still unequal objects.
 */
package com.garvalix.bbd.model.daoBean;

/**
 * 会话（旧 greenDAO 表 MESSAGE_BEAN）
 */
public class MessageBean {

    /**
     * Boxed, so it can be null. The other numeric fields are primitives and default to 0 when the
     * no-argument constructor is used.
     */
    private Long id;
    private String accountId;
    private String accountAvatar;
    private String accountName;
    private String partnerId;
    /**
     * A plain int with no range check: any value passed in is kept, and an unset bean reports 0.
     */
    private int code;
    private String from;
    private String userName;
    private String friendRemark;
    private String groupRemarkName;
    private String data;
    /**
     * Kept as text, so sorting beans on this field compares characters rather than numbers, and
     * "10" sorts before "9".
     */
    private String createTime;
    private String windowId;
    /**
     * Defaults to false. Its accessors are getIsRead and setIsRead, so tools that derive property
     * names from accessors see a property called isRead.
     */
    private boolean isRead;
    private String messageId;
    /**
     * Stored exactly as given. Nothing here keeps it in step with isRead or stops it from going
     * below zero.
     */
    private int unreadCount;
    private String nickName;
    private String groupAvatarUrl;
    private String groupPic;
    private String groupName;
    private String groupId;
    private String avatarUrl;
    private String remark;
    private boolean disturb;
    /**
     * A String, so any numeric use needs parsing by the caller; null or non-numeric text is stored
     * as it is.
     */
    private String soundSeconds;
    private boolean isListen;
    private String toMembers;
    private boolean isSeeAt;
    /**
     * An int rather than a boolean. No set of allowed values is enforced, and an unset bean holds
     * 0.
     */
    private int isTopping;
    /**
     * Null and an empty string are both accepted and kept distinct.
     */
    private String draftContent;

    /**
     * Assigns each argument to the field of the same name, in declaration order. Many neighbouring
     * parameters are Strings, so a caller that swaps two of them still compiles and silently fills
     * the wrong fields. Adding a field means inserting a parameter at the matching position and
     * updating every call.
     */
    public MessageBean(Long id, String accountId, String accountAvatar, String accountName, String partnerId, int code, String from, String userName, String friendRemark, String groupRemarkName, String data, String createTime, String windowId, boolean isRead, String messageId, int unreadCount, String nickName, String groupAvatarUrl, String groupPic, String groupName, String groupId, String avatarUrl, String remark, boolean disturb, String soundSeconds, boolean isListen, String toMembers, boolean isSeeAt, int isTopping, String draftContent) {
        this.id = id;
        this.accountId = accountId;
        this.accountAvatar = accountAvatar;
        this.accountName = accountName;
        this.partnerId = partnerId;
        this.code = code;
        this.from = from;
        this.userName = userName;
        this.friendRemark = friendRemark;
        this.groupRemarkName = groupRemarkName;
        this.data = data;
        this.createTime = createTime;
        this.windowId = windowId;
        this.isRead = isRead;
        this.messageId = messageId;
        this.unreadCount = unreadCount;
        this.nickName = nickName;
        this.groupAvatarUrl = groupAvatarUrl;
        this.groupPic = groupPic;
        this.groupName = groupName;
        this.groupId = groupId;
        this.avatarUrl = avatarUrl;
        this.remark = remark;
        this.disturb = disturb;
        this.soundSeconds = soundSeconds;
        this.isListen = isListen;
        this.toMembers = toMembers;
        this.isSeeAt = isSeeAt;
        this.isTopping = isTopping;
        this.draftContent = draftContent;
    }
    /**
     * Leaves id null, booleans false, ints 0 and Strings null until setters run.
     */
    public MessageBean() {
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
    public String getAccountAvatar() {
        return this.accountAvatar;
    }
    public void setAccountAvatar(String accountAvatar) {
        this.accountAvatar = accountAvatar;
    }
    public String getAccountName() {
        return this.accountName;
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
    public String getGroupRemarkName() {
        return this.groupRemarkName;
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
    public String getMessageId() {
        return this.messageId;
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
    public String getNickName() {
        return this.nickName;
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
    public String getRemark() {
        return this.remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    /**
     * Unlike the other booleans this field has no is prefix, so its accessor pair is getDisturb
     * and setDisturb.
     */
    public boolean getDisturb() {
        return this.disturb;
    }
    public void setDisturb(boolean disturb) {
        this.disturb = disturb;
    }
    public String getSoundSeconds() {
        return this.soundSeconds;
    }
    public void setSoundSeconds(String soundSeconds) {
        this.soundSeconds = soundSeconds;
    }
    public boolean getIsListen() {
        return this.isListen;
    }
    public void setIsListen(boolean isListen) {
        this.isListen = isListen;
    }
    public String getToMembers() {
        return this.toMembers;
    }
    public void setToMembers(String toMembers) {
        this.toMembers = toMembers;
    }
    public boolean getIsSeeAt() {
        return this.isSeeAt;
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

}
