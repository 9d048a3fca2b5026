/*
 * A server reply extending ApiResult whose data holds a list of entries. Each entry has seven
 * read-only strings: addTime, alias, amount, nickName, redId, size and type. data and list stay
 * null until set, so callers check both before iterating.
 */
package com.garvalix.bbd.model.wallet;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class RedPacketRecordBean extends ApiResult {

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

            private String addTime;
            private String alias;
            private String amount;
            private String nickName;
            private String redId;
            /**
             * size and type are strings rather than numbers, so counting or switching on them
             * needs parsing or string comparison.
             */
            private String size;
            private String type;

            public String getAddTime() {
                return addTime;
            }

            public String getAlias() {
                return alias;
            }

            public String getAmount() {
                return amount;
            }

            public String getNickName() {
                return nickName;
            }

            public String getRedId() {
                return redId;
            }

            public String getSize() {
                return size;
            }

            public String getType() {
                return type;
            }
        }
    }
}
