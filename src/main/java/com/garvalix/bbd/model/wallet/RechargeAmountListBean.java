/*
 * A server reply extending ApiResult whose data holds a list of strings. Both data and the list
 * are null until set, so callers check each level.
 */
package com.garvalix.bbd.model.wallet;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class RechargeAmountListBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
