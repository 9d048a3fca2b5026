/*
 * Privacy-settings response in which data holds six independent boolean switches, each read
 * through its own is-getter. Because they are primitives, a switch missing from the payload reads
 * as false, so callers cannot tell a missing setting from a disabled one. getData itself is null
 * when data was never set.
 */
package com.garvalix.bbd.model;

import com.lf.tempcore.model.ApiResult;

public class PrivacySettingBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean friendVerify;
        private boolean groupVerify;
        private boolean hideGroup;
        private boolean hidePhone;
        private boolean hideQrcode;
        private boolean noticeSoundsTip;

        public boolean isFriendVerify() {
            return friendVerify;
        }

        public boolean isGroupVerify() {
            return groupVerify;
        }

        public boolean isHideGroup() {
            return hideGroup;
        }

        public boolean isHidePhone() {
            return hidePhone;
        }

        public boolean isHideQrcode() {
            return hideQrcode;
        }

        public boolean isNoticeSoundsTip() {
            return noticeSoundsTip;
        }
    }
}
