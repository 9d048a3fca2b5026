/*
 * A server reply extending ApiResult whose data holds a list of code and description string pairs.
 * data and list are null until set.
 */
package com.garvalix.bbd.model.wallet;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class RecordTypeBean extends ApiResult {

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
         * Each entry pairs a code string with its desc text, and both are read-only.
         */
        public static class ListBean {

            private String code;
            private String desc;

            public String getCode() {
                return code;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
