/*
 * Sends a red-packet grab request for a GrabRedPacketView. After the offline check it passes
 * userId, token and packetId to getRedPacketRecords and delivers the GrabRedPacketBean to
 * onGrabRedPacket. A reply coded 6007 logs the user out through ShuApplication instead, and
 * request failures call onRequestError and hide the loader.
 */
package com.garvalix.bbd.presenter;

import com.garvalix.bbd.R;
import com.garvalix.bbd.api.ApiService;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.model.chat.GrabRedPacketBean;
import com.garvalix.bbd.mvp.view.GrabRedPacketView;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;

public class RedPacketGrabPresenter {

    private GrabRedPacketView view;

    public RedPacketGrabPresenter(final GrabRedPacketView view) {
        this.view = view;
    }

    /**
     * 领取红包.
     */
    public void grabRedPacket(String userId, String token, String packetId) {
        // With no view, the network check is skipped and the request is sent anyway.
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        // The grab goes through getRedPacketRecords, so the bean passed to onGrabRedPacket is that
        // endpoint's reply.
        HttpServiceFactory.execute(
                HttpServiceFactory.create(ApiService.class).getRedPacketRecords(userId, token, packetId),
                new HttpServiceFactory.Callback<GrabRedPacketBean>() {
                    @Override
                    public void onSuccess(GrabRedPacketBean bean) {
                        if (bean != null) {
                            if (bean.getCode() == 6007) {
                                ShuApplication.getInstance().logout(ShuApplication.getInstance().getString(R.string.logout_remote));
                            } else {
                                view.onGrabRedPacket(bean);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Clears the loader, even though this method never calls showLoading
                        // itself.
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onRequestError();
                            view.hideLoading();
                        }
                    }
                }
        );
    }
}
