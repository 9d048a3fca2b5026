/*
 * A server reply extending ApiResult whose data holds a list of entries, each with a bank image
 * URL and a bank name. data and list are null until set, so callers check both.
 */
package com.garvalix.bbd.model.wallet;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class SupportBankBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Read-only pair of strings; nothing here has a setter.
         */
        public static class ListBean {

            private String bankUrlImg;
            private String bankName;

            public String getBankUrlImg() {
                return bankUrlImg;
            }

            public String getBankName() {
                return bankName;
            }
        }
    }
}
