/*
 * A server reply extending ApiResult whose data holds six read-only strings: card number, bank
 * name, fee, orderStatus, remark and status. getData() returns null when data was never set.
 */
package com.garvalix.bbd.model.wallet;

import com.lf.tempcore.model.ApiResult;

public class WithDrawResultBean extends ApiResult {

    private ResultBean data;

    public ResultBean getData() {
        return data;
    }

    /**
     * Named ResultBean rather than DataBean, unlike the other replies here. It holds both
     * orderStatus and status, and nothing links the two.
     */
    public static class ResultBean {

        private String bankCardNumber;
        private String bankName;
        private String fee;
        private String orderStatus;
        private String remark;
        private String status;

        public String getBankCardNumber() {
            return bankCardNumber;
        }

        public String getBankName() {
            return bankName;
        }

        public String getFee() {
            return fee;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getRemark() {
            return remark;
        }

        public String getStatus() {
            return status;
        }
    }
}
