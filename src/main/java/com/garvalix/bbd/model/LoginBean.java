/*
 * Login response whose data carries identity strings, a token and three boolean flags. There are
 * only getters, so every field is filled reflectively.
 */
package com.garvalix.bbd.model;

import com.lf.tempcore.model.ApiResult;

public class LoginBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String alias;
        private String token;
        private String nickName;
        private String avatarUrl;
        /**
         * realName and idCard are plain strings with no masking or formatting here.
         */
        private String realName;
        private String idCard;
        /**
         * These are primitive booleans, so a value absent from the payload reads as false, the
         * same as an explicit false.
         */
        private boolean havePhone;
        private boolean haveWx;
        private boolean hasPayPass;

        public String getAlias() {
            return alias;
        }

        public String getToken() {
            return token;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getRealName() {
            return realName;
        }

        public String getIdCard() {
            return idCard;
        }

        public boolean isHavePhone() {
            return havePhone;
        }

        public boolean isHaveWx() {
            return haveWx;
        }

        public boolean isHasPayPass() {
            return hasPayPass;
        }
    }
}
