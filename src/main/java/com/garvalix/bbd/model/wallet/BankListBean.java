/*
 * A server reply extending ApiResult whose data holds a list of cards, each with bank name, card
 * number, image URL, token and two int codes. Both data and list stay null unless they are filled,
 * so callers check each level before iterating.
 */
package com.garvalix.bbd.model.wallet;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class BankListBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * bankName, cardToken, payCode and payType have setters, so an entry can be changed after
         * it is read. cardNo and bankUrlImg have getters only.
         */
        public static class ListBean {

            private String bankName;
            private String cardNo;
            private String bankUrlImg;
            private String cardToken;
            private int payCode;
            /**
             * payType has a setter but no getter, so this class cannot return it.
             */
            private int payType;

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getCardNo() {
                return cardNo;
            }

            public String getBankUrlImg() {
                return bankUrlImg;
            }

            public String getCardToken() {
                return cardToken;
            }

            public void setCardToken(String cardToken) {
                this.cardToken = cardToken;
            }

            public int getPayCode() {
                return payCode;
            }

            public void setPayCode(int payCode) {
                this.payCode = payCode;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }
        }
    }
}
