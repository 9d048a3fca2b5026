/*
 * Serializable grab result in which data carries an avatar, nickname, remark, total amount and
 * size, plus one ListBean per recorded entry with its own user, amount, time and best flag. Both
 * nested classes implement Serializable because serializing the outer object writes data and its
 * list elements. A non-serializable member among them would throw NotSerializableException.
 */
package com.garvalix.bbd.model.chat;

import com.lf.tempcore.model.ApiResult;

import java.io.Serializable;
import java.util.List;

public class GrabRedPacketBean extends ApiResult implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String avatarUrl;
        private String nickName;
        private String remark;
        /**
         * Amounts are strings, so sums or comparisons need parsing, since "1.0" and "1.00" differ
         * as text.
         */
        private String amount;
        /**
         * size is stored independently of list, and nothing here keeps it equal to list.size().
         */
        private int size;
        private List<ListBean> list;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRemark() {
            return remark;
        }

        public String getAmount() {
            return amount;
        }

        public int getSize() {
            return size;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            private String userId;
            private String avatarUrl;
            private String nickName;
            private String amount;
            private String createTime;
            /**
             * Primitive flag, false for any entry where it was not set.
             */
            private boolean best;

            public String getUserId() {
                return userId;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAmount() {
                return amount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public boolean isBest() {
                return best;
            }
        }
    }
}
