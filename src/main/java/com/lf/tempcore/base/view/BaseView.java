package com.lf.tempcore.base.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.tempApplication.TempApplication;

/**
 * Callbacks a presenter gives its view around each request. All are optional.
 */
public interface BaseView {

    /**
     * Null for views without a loading view.
     */
    default LoadingView getLoadingView() {
        return null;
    }

    /**
     * LoadingView.NET_DISABLED when the device has no connected network.
     */
    default int getNetworkState() {
        TempApplication app = TempApplication.getInstance();
        // Before the application is created there is no way to ask, so the network is taken as up
        // and requests are not blocked.
        if (app == null) {
            return LoadingView.NET_ENABLED;
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or no active network counts as disabled.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? LoadingView.NET_ENABLED : LoadingView.NET_DISABLED;
    }

    /**
     * A request has started.
     */
    default void showLoading() {
    }

    /**
     * A request has finished, with or without a result.
     */
    default void hideLoading() {
    }

    /**
     * Default does nothing. Views that want to show server errors override it.
     */
    default void onError(ApiError error, String msg) {
    }

    /**
     * The request failed before any reply arrived.
     */
    default void onRequestError() {
    }
}
