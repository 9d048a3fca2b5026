/*
 * Stores one Realm row for a contact of an account, keyed by dataId. The same class carries both
 * person fields (friendId, nickName, avatarUrl, gender) and group fields (groupId, groupName,
 * groupPic, notice). gender, groupPic, userId, status, notice and createTime have setters only, so
 * they can be written and queried by field name but not read back through this class.
 */
package com.garvalix.bbd.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 好友、群和陌生人
 */
public class MemberBeanRealm extends RealmObject {

    /**
     * Realm keeps at most one row per dataId, so copyToRealmOrUpdate with an existing dataId
     * overwrites that row instead of adding one.
     */
    @PrimaryKey
    private long dataId;
    private String accountId;
    private String friendId;
    private String friendRemark;
    private String friendDesc;
    private String nickName;
    private String avatarUrl;
    private String gender;
    /**
     * The getter is named getIsFriend rather than isFriend, and setIsFriend matches it, so both
     * names must change together.
     */
    private boolean isFriend;
    private boolean disturb;
    /**
     * Stored as a long here, while MessageBeanRealm keeps groupId as a String, so matching rows of
     * the two classes needs a conversion in one direction.
     */
    private long groupId;
    private String groupName;
    private String groupPic;
    private String userId;
    private boolean status;
    private String notice;
    /**
     * Kept as text only; unlike MessageBeanRealm there is no numeric copy to sort on.
     */
    private String createTime;
    private String partnerId;
    /**
     * An int rather than a boolean, like isTopping in MessageBeanRealm, so any int value can be
     * stored and returned unchanged.
     */
    private int isTopping;

    public MemberBeanRealm() {
    }
    public void setDataId(long dataId) {
        this.dataId = dataId;
    }
    public String getAccountId() {
        return this.accountId;
    }
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
    public String getFriendId() {
        return this.friendId;
    }
    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }
    public String getFriendRemark() {
        return this.friendRemark;
    }
    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }
    public String getFriendDesc() {
        return this.friendDesc;
    }
    public void setFriendDesc(String friendDesc) {
        this.friendDesc = friendDesc;
    }
    public String getNickName() {
        return this.nickName;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public String getAvatarUrl() {
        return this.avatarUrl;
    }
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
    public void setGender(String gender) {
        this.gender = gender;
    }
    public boolean getIsFriend() {
        return this.isFriend;
    }
    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }
    public boolean getDisturb() {
        return this.disturb;
    }
    public void setDisturb(boolean disturb) {
        this.disturb = disturb;
    }
    public long getGroupId() {
        return this.groupId;
    }
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
    public String getGroupName() {
        return this.groupName;
    }
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    public void setGroupPic(String groupPic) {
        this.groupPic = groupPic;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void setStatus(boolean status) {
        this.status = status;
    }
    public void setNotice(String notice) {
        this.notice = notice;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getPartnerId() {
        return this.partnerId;
    }
    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }
    public int getIsTopping() {
        return this.isTopping;
    }
    public void setIsTopping(int isTopping) {
        this.isTopping = isTopping;
    }

}
