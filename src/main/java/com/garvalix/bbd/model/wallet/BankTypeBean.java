/*
 * A server reply extending ApiResult whose data holds three strings: bankCode, bankName and
 * cardType. getData() returns null when data was never set.
 */
package com.garvalix.bbd.model.wallet;

import com.lf.tempcore.model.ApiResult;

public class BankTypeBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String bankCode;
        private String bankName;
        private String cardType;

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardType() {
            return cardType;
        }
    }
}
