/*
 * Response type whose data wraps a list of entries, each pairing an int code with a text
 * description. Either wrapper level can be null if the response left it out.
 */
package com.garvalix.bbd.model.group;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class BannedListBean extends ApiResult {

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

            private int code;
            private String desc;

            public int getCode() {
                return code;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
