/*
 * Each method sends one order request through RequestRunner and passes the reply to a matching
 * AfterSalesCallback method. applyAfterSales and submitExpress both report to onSuccess, so the
 * view cannot tell them apart by callback. Only rechargeOrder and payOrder, the two payment steps,
 * show the loading indicator. rechargeOrder creates the recharge, and payOrder sends
 * confirmRechargePayment with the order number, the typed SMS code and the smsId.
 */
package com.garvalix.bbd.presenter;

import com.garvalix.bbd.view.AfterSalesCallback;
import com.lf.tempcore.storage.UserSession;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.run;
import static com.garvalix.bbd.presenter.RequestRunner.runWithLoading;

/**
 * Order detail, order payment, cancel, after-sales and receipt; credentials from the session unless given.
 */
public class OrderPresenter {

    private AfterSalesCallback view;

    public OrderPresenter(AfterSalesCallback view) {
        this.view = view;
    }

    /** By order number or order id: the server's order_id takes either. */
    public void loadOrderDetail(String orderId) {
        run(view, api().getOrderDetail(UserSession.getAlias(), UserSession.getToken(), orderId), bean -> view.onOrderDetail(bean));
    }

    public void loadBankList() {
        run(view, api().getBankCardList(UserSession.getAlias(), UserSession.getToken()), bean -> view.onBankList(bean));
    }

    /** payCode 1 card, 2 Alipay; no pay password. */
    public void rechargeOrder(String alias, String token, String amount, String cardToken, int businessType, int payCode, String orderId, String goodsName) {
        // The empty string fills the pay-password slot of createRecharge, which
        // PayPresenter.recharge fills with an encoded password.
        runWithLoading(view, api().createRecharge(alias, token, amount, "", cardToken, businessType, payCode, orderId, goodsName), bean -> view.onRecharge(bean));
    }

    public void cancelOrder(String orderSn) {
        run(view, api().cancelOrder(UserSession.getAlias(), UserSession.getToken(), orderSn), bean -> view.onCancelResult(bean));
    }

    /** code: what the user typed in the payment dialog for the order's SMS. */
    public void payOrder(String alias, String token, String orderNo, String code, String smsId) {
        runWithLoading(view, api().confirmRechargePayment(alias, token, orderNo, code, smsId), bean -> view.onRechargeConfirm(bean));
    }

    /**
     * status and reason pass through as given; neither is checked here.
     */
    public void applyAfterSales(String orderSn, String status, String reason) {
        run(view, api().cancelOrderApply(UserSession.getAlias(), UserSession.getToken(), orderSn, status, reason), bean -> view.onSuccess(bean));
    }

    public void submitExpress(String orderSn, String expressName, String expressNo) {
        run(view, api().cancelOrderWithExpress(UserSession.getAlias(), UserSession.getToken(), orderSn, expressName, expressNo), bean -> view.onSuccess(bean));
    }

    public void confirmReceive(String orderSn) {
        run(view, api().confirmReceipt(UserSession.getAlias(), UserSession.getToken(), orderSn), bean -> view.onConfirmReceiveResult(bean));
    }
}
