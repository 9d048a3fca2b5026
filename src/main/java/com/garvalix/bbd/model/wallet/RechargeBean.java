/*
 * A server reply extending ApiResult whose data holds four strings: orderNo, prepayNo, smsId and
 * state. All are read-only here, and getData() returns null when data was never set.
 */
package com.garvalix.bbd.model.wallet;

import com.lf.tempcore.model.ApiResult;

public class RechargeBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderNo;
        private String prepayNo;
        private String smsId;
        /**
         * Kept as text, so a comparison against it must be a string comparison.
         */
        private String state;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPrepayNo() {
            return prepayNo;
        }

        public String getSmsId() {
            return smsId;
        }

        public String getState() {
            return state;
        }
    }
}
