/*
 * Upload-credential response in which data holds key, secret, token, expiration, bucket name and
 * endpoint, all as strings. expiration stays text here, so any expiry check must parse it first.
 * Nothing in this class checks or refreshes it.
 */
package com.garvalix.bbd.model;

import com.lf.tempcore.model.ApiResult;

public class UpdateFileBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String key;
        private String secret;
        private String token;
        private String expiration;
        private String bucketName;
        private String endPoint;

        public String getKey() {
            return key;
        }

        public String getSecret() {
            return secret;
        }

        public String getToken() {
            return token;
        }

        public String getExpiration() {
            return expiration;
        }

        public String getBucketName() {
            return bucketName;
        }

        public String getEndPoint() {
            return endPoint;
        }
    }
}
