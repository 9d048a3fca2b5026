/*
 * A reply whose data holds two booleans, over and grabbed. Both are false when unset, and
 * getData() returns null when data itself is missing.
 */
package com.garvalix.bbd.model.wallet;

import com.lf.tempcore.model.ApiResult;

public class RedPacketIsOverBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean over;
        private boolean grabbed;

        public boolean isOver() {
            return over;
        }

        public boolean isGrabbed() {
            return grabbed;
        }
    }
}
