package com.lf.tempcore.base;

/**
 * Network states reported by BaseView.getNetworkState().
 */
public interface LoadingView {
    /**
     * getNetworkState also returns NET_ENABLED when the state cannot be read.
     */
    int NET_DISABLED = 0;
    int NET_ENABLED = 1;
}
