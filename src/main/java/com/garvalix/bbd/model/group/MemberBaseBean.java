/*
 * Read-only member entry of user id, nickname and avatar, with getters only and no setters.
 */
package com.garvalix.bbd.model.group;

public class MemberBaseBean {

    private String userId;
    private String nickName;
    private String avatarUrl;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
