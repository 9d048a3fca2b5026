/*
 * A server reply extending ApiResult whose data holds ten read-only strings for one record:
 * amount, completion time, direction, order status, payment type, remark, request id, serial
 * number, summary and trade type. Every value, including the amount and the time, is text, so
 * arithmetic or date handling needs parsing first. getData() returns null when data was never set.
 */
package com.garvalix.bbd.model.wallet;

import com.lf.tempcore.model.ApiResult;

public class RecordDetailBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String amount;
        private String completeDateTime;
        private String direction;
        private String orderStatus;
        private String paymentType;
        private String remark;
        private String requestId;
        private String serialNumber;
        private String summary;
        private String tradeType;

        public String getAmount() {
            return amount;
        }

        public String getCompleteDateTime() {
            return completeDateTime;
        }

        public String getDirection() {
            return direction;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getRemark() {
            return remark;
        }

        public String getRequestId() {
            return requestId;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getSummary() {
            return summary;
        }

        public String getTradeType() {
            return tradeType;
        }
    }
}
