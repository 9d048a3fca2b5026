/*
 * Response type whose data wraps a list of GroupBaseBean records. getList returns the stored list,
 * or null.
 */
package com.garvalix.bbd.model.group;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class GroupListBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<GroupBaseBean> list;

        public List<GroupBaseBean> getList() {
            return list;
        }
    }
}
