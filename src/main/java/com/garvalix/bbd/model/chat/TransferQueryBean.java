/*
 * Transfer-query response whose data holds status and to, both strings. status stays unparsed, so
 * callers compare its exact string form.
 */
package com.garvalix.bbd.model.chat;

import com.lf.tempcore.model.ApiResult;

public class TransferQueryBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String status;
        private String to;

        public String getStatus() {
            return status;
        }

        public String getTo() {
            return to;
        }
    }
}
