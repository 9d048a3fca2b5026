/*
 * Wallet operations for a WalletBalanceView: reading the account balance, and creating a paid red
 * packet. loadBalance sends the session alias and token to getWalletAccount, while recharge builds
 * a parameter map from its arguments and posts it to createRedPacket. Both handle results the same
 * way: an offline check before sending, a ShuApplication logout on code 6007, the bean to the view
 * otherwise, and onRequestError plus hideLoading on failure. Only recharge shows the loader itself
 * before sending.
 */
package com.garvalix.bbd.presenter;

import com.garvalix.bbd.R;
import com.garvalix.bbd.api.ApiService;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.model.wallet.RechargeBean;
import com.garvalix.bbd.model.wallet.UserBalanceBean;
import com.garvalix.bbd.view.WalletBalanceView;
import com.garvalix.bbd.util.text.TextUtil;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.storage.UserSession;

import java.util.HashMap;
import java.util.Map;

public class WalletPresenter {

    /**
     * Receives both the balance and the recharge results; it is assigned only in the constructor.
     */
    private WalletBalanceView view;

    public WalletPresenter(final WalletBalanceView view) {
        this.view = view;
    }

    /**
     * 加载用户钱包余额.
     */
    public void loadBalance() {
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        // The balance request uses the alias and token stored in UserSession, whereas recharge
        // takes them as arguments.
        HttpServiceFactory.execute(
                HttpServiceFactory.create(ApiService.class).getWalletAccount(UserSession.getAlias(), UserSession.getToken()),
                new HttpServiceFactory.Callback<UserBalanceBean>() {
                    @Override
                    public void onSuccess(UserBalanceBean bean) {
                        if (bean != null) {
                            if (bean.getCode() == 6007) {
                                ShuApplication.getInstance().logout(ShuApplication.getInstance().getString(R.string.logout_remote));
                            } else {
                                view.onBalance(bean);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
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

    /**
     * 发红包并支付.
     */
    public void recharge(String userId, String token, int packetType, int packetCount, String singleAmount, String amount, String gp, String receivedId, String receivedIds, String remark, String payPassword, int payType, String cardToken) {
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        // The loader is shown only after the offline check passes, so an offline call never leaves
        // it visible. onComplete or onError hides it again.
        if(view != null){
            view.showLoading();
        }
        // Each argument is stored under its own key, and userId goes under alias. Ints are boxed
        // as Integer and amounts stay as the caller's strings, so no number formatting happens
        // here.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("alias", userId);
        params.put("token", token);
        params.put("packetType", packetType);
        params.put("packetCount", packetCount);
        params.put("singleAmount", singleAmount);
        params.put("amount", amount);
        params.put("gp", gp);
        params.put("receivedId", receivedId);
        params.put("receivedIds", receivedIds);
        params.put("remark", remark);
        // Only the pay password is changed: it passes through TextUtil.encode before being sent,
        // while every other value is sent as given.
        params.put("payPassword", TextUtil.encode(payPassword));
        params.put("payType", payType);
        params.put("cardToken", cardToken);
        // The map goes to createRedPacket, and the RechargeBean reply is delivered to
        // onRechargeResult.
        HttpServiceFactory.execute(
                HttpServiceFactory.create(ApiService.class).createRedPacket(params),
                new HttpServiceFactory.Callback<RechargeBean>() {
                    @Override
                    public void onSuccess(RechargeBean bean) {
                        if (bean != null) {
                            if (bean.getCode() == 6007) {
                                ShuApplication.getInstance().logout(ShuApplication.getInstance().getString(R.string.logout_remote));
                            } else {
                                view.onRechargeResult(bean);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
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
