/*
 * Shared friend record used inside list responses, holding user and friend ids, remark, nickname
 * and avatar URL as strings. It has only getters, so its values come from reflective filling.
 */
package com.garvalix.bbd.model;

public class FriendInfoBaseBean {

    private String userId;
    private String friendId;
    private String friendRemark;
    private String nickName;
    private String avatarUrl;

    public String getUserId() {
        return userId;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
