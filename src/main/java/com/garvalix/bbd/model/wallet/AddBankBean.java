/*
 * A server reply extending ApiResult whose data object holds two strings, authSn and requestNo,
 * read through getData(), which returns null when data was never set.
 */
package com.garvalix.bbd.model.wallet;

import com.lf.tempcore.model.ApiResult;

public class AddBankBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String authSn;
        private String requestNo;

        public String getAuthSn() {
            return authSn;
        }

        public String getRequestNo() {
            return requestNo;
        }
    }
}
