/*
 * Response listing friend applications under data.list. Each entry carries its own id, the fromId,
 * a nickname and an avatar URL, all as strings. The nested types have only getters, so they are
 * filled reflectively, and either container level stays null when not set.
 */
package com.garvalix.bbd.model;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class FriendApplyListBean extends ApiResult {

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

            private String id;
            private String fromId;
            private String nickName;
            private String avatarUrl;

            public String getId() {
                return id;
            }

            public String getFromId() {
                return fromId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }
        }
    }
}
