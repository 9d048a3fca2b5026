/*
 * Sends red packet and transfer requests through HttpServiceFactory and hands each reply to one
 * RedPacketView callback. When the view is non-null, every public method first checks its network
 * state. On NET_DISABLED it reports ApiError.ERROR_FAILED through onError and sends nothing.
 * Otherwise it builds an ApiService call and passes an anonymous callback. In all but the switch
 * query, a non-null reply with code 6007 logs the user out through ShuApplication. Other non-null
 * replies go to the view, and failures call onRequestError and then hideLoading on a non-null
 * view. The view field, set once in the constructor, is the only state the methods share.
 */
package com.garvalix.bbd.presenter;

import com.garvalix.bbd.R;
import com.garvalix.bbd.api.ApiService;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.model.chat.GrabRedPacketBean;
import com.garvalix.bbd.model.chat.RedPacketSwitchBean;
import com.garvalix.bbd.model.chat.TransferQueryBean;
import com.garvalix.bbd.model.realm.ChatBeanRealm;
import com.garvalix.bbd.model.wallet.RechargeBean;
import com.garvalix.bbd.model.wallet.RedPacketIsOverBean;
import com.garvalix.bbd.view.RedPacketView;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;

/**
 * Presenter for red packet and transfer requests; every call reports back through the
 * RedPacketView given at construction, which may be null.
 */
public class RedPacketPresenter2 {
    /**
     * May be null. Each network check, hideLoading call and error report tests it first. With a
     * null view, every method except getRedPacketSwitch still sends its request, and any failure
     * then reaches no one.
     */
    private RedPacketView view;
    /**
     * Stores the view as given; no request is made until one of the methods below is called.
     */
    public RedPacketPresenter2(RedPacketView view){
        this.view = view;
    }

    /**
     * Sends the refuseTransfer request; the result arrives in onTransferRefused. No loading indicator is
     * shown first, but hideLoading still runs on completion or error.
     */
    public void refuseTransfer(String alias,String token,String serialNumber,String messageId){
        // A null view skips this check, so the request goes out whatever the network state. Only a
        // non-null view that reports NET_DISABLED gets onError and stops the call here.
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        // HttpServiceFactory.create is called for each request. execute takes the refuseTransfer
        // call together with the callback that receives its RechargeBean reply.
        HttpServiceFactory.execute(HttpServiceFactory.create(ApiService.class).refuseTransfer(alias, token, serialNumber,messageId)
                , new HttpServiceFactory.Callback<RechargeBean>() {
                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.hideLoading();
                    }

                    @Override
                    public void onSuccess(RechargeBean data) {

                        if (data != null) {
                            // A reply with code 6007 logs the user out with the login_by_others
                            // string and returns, so onTransferRefused never sees it. A null reply
                            // reaches neither branch and is dropped.
                            if (data.getCode()==6007){
                                ShuApplication.getInstance().logout(ShuApplication.getInstance().getString(R.string.login_by_others));
                                return;

                            }


                            view.onTransferRefused(data);
                        }


                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            // The view gets onRequestError first and then hideLoading. With a null
                            // view both are skipped and the failure goes unreported.
                            view.onRequestError();
                            view.hideLoading();
                        }
                    }
                });
    }

    /**
     * The only request here that shows a loading indicator first. chatBeanRealm and position are
     * not sent to the server; they are passed back unchanged with the result so the caller can
     * find the message it belongs to.
     */
    public void checkRedPacketOver(String alias,String token,String groupId,String serialNumber,int riskTime,int riskNum,final ChatBeanRealm chatBeanRealm,final int position) {
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        if (view != null) {
            // This comes after the network check, so a NET_DISABLED view gets onError without the
            // indicator ever appearing. onComplete and onError are the places that hide it again.
            view.showLoading();
        }
        // riskTime and riskNum reach isRedPacketOver exactly as passed, with no range check in
        // this presenter.
        HttpServiceFactory.execute(HttpServiceFactory.create(ApiService.class).isRedPacketOver(alias, token, groupId, serialNumber, riskTime, riskNum)
                , new HttpServiceFactory.Callback<RedPacketIsOverBean>() {
                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.hideLoading();
                    }

                    @Override
                    public void onSuccess(RedPacketIsOverBean data) {
                        if (data != null){
                            // The early return for 6007 only leaves onSuccess, so onRedPacketOver
                            // is skipped for that reply. Hiding the indicator is left to
                            // onComplete and onError.
                            if (data.getCode()==6007){
                                ShuApplication.getInstance().logout(ShuApplication.getInstance().getString(R.string.login_by_others));
                                return;

                            }
                            // chatBeanRealm and position are the enclosing method's parameters.
                            // Java lets this anonymous class read them because they are declared
                            // final.
                            view.onRedPacketOver(data,chatBeanRealm,position);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            view.onRequestError();
                            view.hideLoading();
                        }
                    }
                });
    }

    /**
     * Fetches the transfer with this serialNumber, without a messageId; the result arrives in onTransferQuery.
     */
    public void queryTransfer(String alias,String token,String serialNumber){
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        // queryTransferRecord receives only alias, token and serialNumber, so the transfer is
        // looked up by its serial number alone.
        HttpServiceFactory.execute(HttpServiceFactory.create(ApiService.class).queryTransferRecord(alias, token, serialNumber)
                , new HttpServiceFactory.Callback<TransferQueryBean>() {
                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.hideLoading();
                    }

                    @Override
                    public void onSuccess(TransferQueryBean data) {
                        if (data != null) {

                            if (data.getCode()==6007){
                                ShuApplication.getInstance().logout(ShuApplication.getInstance().getString(R.string.login_by_others));
                                return;

                            }
                            // Any code other than 6007, success or failure, is passed on
                            // unchanged, so the view must read the TransferQueryBean's code
                            // itself.
                            view.onTransferQuery(data);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            view.onRequestError();
                            view.hideLoading();
                        }
                    }
                });
    }

    /**
     * riskTime, riskNum and groupId are forwarded exactly as given; this presenter neither computes nor
     * checks them. The result arrives in onGrabResult.
     */
    public void grabRedPacket(String alias,String token,String messageId,String serialNumber,int type,int riskTime,int  riskNum,String groupId ){
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        // groupId goes last here but right after token in the isRedPacketOver call, so the two
        // argument lists are not interchangeable.
        HttpServiceFactory.execute(HttpServiceFactory.create(ApiService.class).grabRedPacket(alias, token, messageId,serialNumber,type,riskTime,riskNum,groupId)
                , new HttpServiceFactory.Callback<GrabRedPacketBean>() {
                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.hideLoading();
                    }

                    @Override
                    public void onSuccess(GrabRedPacketBean data) {

                        if (data != null) {

                            if (data.getCode()==6007){
                                ShuApplication.getInstance().logout(ShuApplication.getInstance().getString(R.string.login_by_others));
                                return;

                            }
                            // This answers grabRedPacket. queryGrabDetail delivers the same
                            // GrabRedPacketBean type to onGrabRedPacket, so the callback name is
                            // what tells the two replies apart.
                            view.onGrabResult(data);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            view.onRequestError();
                            view.hideLoading();
                        }
                    }
                });
    }



    /**
     * Requests getRedPacketRecords for this serialNumber without showing a loading indicator
     * first. The GrabRedPacketBean reply goes to onGrabRedPacket, not onGrabResult, unless its
     * code is 6007, in which case the user is logged out instead. A null reply is dropped.
     */
    public void queryGrabDetail(String alias,String token,String serialNumber){
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        HttpServiceFactory.execute(HttpServiceFactory.create(ApiService.class).getRedPacketRecords(alias, token, serialNumber)
                , new HttpServiceFactory.Callback<GrabRedPacketBean>() {
                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.hideLoading();
                    }

                    @Override
                    public void onSuccess(GrabRedPacketBean data) {

                        if (data != null) {

                            if (data.getCode()==6007){
                                ShuApplication.getInstance().logout(ShuApplication.getInstance().getString(R.string.login_by_others));
                                return;

                            }
                            view.onGrabRedPacket(data);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            view.onRequestError();
                            view.hideLoading();
                        }
                    }
                });
    }

    /**
     * Sends confirmTransfer with the same arguments as refuseTransfer; the result arrives in
     * onTransferAccepted.
     */
    public void acceptTransfer(String alias,String token,String serialNumber,String messageId){
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        HttpServiceFactory.execute(HttpServiceFactory.create(ApiService.class).confirmTransfer(alias, token, serialNumber,messageId)
                , new HttpServiceFactory.Callback<RechargeBean>() {
                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.hideLoading();
                    }

                    @Override
                    public void onSuccess(RechargeBean data) {

                        if (data != null) {

                            if (data.getCode()==6007){
                                ShuApplication.getInstance().logout(ShuApplication.getInstance().getString(R.string.login_by_others));
                                return;

                            }
                            // Both transfer replies are RechargeBean, so which callback fires,
                            // onTransferAccepted or onTransferRefused, is the only thing that
                            // tells accept from refuse.
                            view.onTransferAccepted(data);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            view.onRequestError();
                            view.hideLoading();
                        }
                    }
                });
    }



    /**
     * Asks getPinRedPacketSwitch for the switch state and passes each non-null RedPacketSwitchBean
     * to onRedPacketSwitch. Unlike the other methods, it returns at once when the view is null and
     * sends no request. Its reply has no 6007 branch, so every non-null reply reaches the view
     * whatever its code. No loading indicator is shown first.
     */
    public void getRedPacketSwitch(String token){
        if (view == null) {
            return;
        }
        if (view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        HttpServiceFactory.execute(HttpServiceFactory.create(ApiService.class).getPinRedPacketSwitch()
                , new HttpServiceFactory.Callback<RedPacketSwitchBean>() {
                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.hideLoading();
                    }

                    @Override
                    public void onSuccess(RedPacketSwitchBean data) {

                        if (data != null) {

                            view.onRedPacketSwitch(data);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            view.onRequestError();
                            view.hideLoading();
                        }
                    }
                });
    }



}
