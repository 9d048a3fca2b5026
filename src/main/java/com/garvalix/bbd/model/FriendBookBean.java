/*
 * Friend-list response with data.list of FriendInfoBaseBean rows. It has the same shape as the
 * blacklist response but is a separate type.
 */
package com.garvalix.bbd.model;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class FriendBookBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<FriendInfoBaseBean> list;

        public List<FriendInfoBaseBean> getList() {
            return list;
        }
    }
}
