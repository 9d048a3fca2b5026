/*
 * A server reply extending ApiResult whose data holds two strings, state and message. getData()
 * returns null when data was never set.
 */
package com.garvalix.bbd.model.wallet;

import com.lf.tempcore.model.ApiResult;

public class SmsCodeBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String state;
        private String message;

        public String getState() {
            return state;
        }

        public String getMessage() {
            return message;
        }
    }
}
