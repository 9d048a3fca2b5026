/*
 * Response type nested three levels deep: data holds a list, and each entry describes a member by
 * user id, avatar, nickname and group remark. Reaching an entry takes getData().getList().get(i),
 * and either of the first two calls may return null if the response lacked that level.
 */
package com.garvalix.bbd.model.group;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class BanGradMembersListBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String userId;
            private String avatarUrl;
            private String nickName;
            private String userGroupRemark;

            /**
             * Only userId has no setter, so the display fields can be overwritten after loading
             * while the id stays as it was delivered.
             */
            public String getUserId() {
                return userId;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getUserGroupRemark() {
                return userGroupRemark;
            }

            public void setUserGroupRemark(String userGroupRemark) {
                this.userGroupRemark = userGroupRemark;
            }
        }
    }
}
