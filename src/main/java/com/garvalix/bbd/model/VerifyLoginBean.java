/*
 * Serializable login-check response in which data bundles a boolean flag, a message, and qq and
 * phone strings, each paired with a description string. DataBean implements Serializable too,
 * because serializing the outer object writes data, and a non-serializable member would throw
 * NotSerializableException.
 */
package com.garvalix.bbd.model;

import com.lf.tempcore.model.ApiResult;

import java.io.Serializable;

public class VerifyLoginBean extends ApiResult implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private boolean flag;
        private String msg;
        private String qq;
        private String qqDesc;
        private String phone;
        private String phoneDesc;

        public boolean isFlag() {
            return flag;
        }

        public String getMsg() {
            return msg;
        }

        public String getQq() {
            return qq;
        }

        public String getQqDesc() {
            return qqDesc;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoneDesc() {
            return phoneDesc;
        }
    }
}
