/*
 * Response type whose data wraps a list of MemberBaseBean entries. getData and getList return the
 * stored references, which are null when absent.
 */
package com.garvalix.bbd.model.group;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class GroupMemberListBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<MemberBaseBean> list;

        public List<MemberBaseBean> getList() {
            return list;
        }
    }
}
