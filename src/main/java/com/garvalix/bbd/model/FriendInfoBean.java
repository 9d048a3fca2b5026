/*
 * Single-friend response whose data holds user id, nickname, avatar URL and friend remark. These
 * fields overlap FriendInfoBaseBean, but this nested type is separate and has no friendId, so the
 * two are not interchangeable.
 */
package com.garvalix.bbd.model;

import com.lf.tempcore.model.ApiResult;

public class FriendInfoBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String userId;
        private String nickName;
        private String avatarUrl;
        private String friendRemark;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getFriendRemark() {
            return friendRemark;
        }
    }
}
