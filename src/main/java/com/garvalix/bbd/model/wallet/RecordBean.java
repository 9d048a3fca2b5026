/*
 * A server reply extending ApiResult whose data holds two summary strings, add and sub, plus a
 * list of flow entries. Each entry has amount, balance, createTime, two int codes and a typeDesc
 * text. Every field is read-only, and data, the list and each string stay null until set.
 */
package com.garvalix.bbd.model.wallet;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class RecordBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * add and sub are strings, not numbers, so any sum or comparison needs parsing first.
         */
        private String add;
        private String sub;
        private List<UserFlowListBean> userFlowList;

        public String getAdd() {
            return add;
        }

        public String getSub() {
            return sub;
        }

        public List<UserFlowListBean> getUserFlowList() {
            return userFlowList;
        }

        public static class UserFlowListBean {

            private String amount;
            private String balance;
            private String createTime;
            /**
             * flag and type are plain ints returned unchanged. typeDesc carries the matching text,
             * so a display need not map the int itself.
             */
            private int flag;
            private int type;
            private String typeDesc;

            public String getAmount() {
                return amount;
            }

            public String getBalance() {
                return balance;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getFlag() {
                return flag;
            }

            public int getType() {
                return type;
            }

            public String getTypeDesc() {
                return typeDesc;
            }
        }
    }
}
