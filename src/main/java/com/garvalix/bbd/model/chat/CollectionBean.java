/*
 * Response listing saved items under data.list, each with a string id, an int type, string content
 * and a long createTime. Unlike the string times in other beans, createTime is numeric here, so it
 * can be compared directly; this class does not define its unit.
 */
package com.garvalix.bbd.model.chat;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class CollectionBean extends ApiResult {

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
            private int type;
            private String content;
            private long createTime;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
