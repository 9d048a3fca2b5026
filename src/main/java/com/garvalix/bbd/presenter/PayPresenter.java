/*
 * Drives the goods checkout screen. loadAddressList, loadBankList and the two switch checks fill
 * in the choices, payGoods creates the order, and recharge pays for it. Every reply goes to its
 * own GoodsPayView method through RequestRunner, and only recharge shows the loading indicator.
 */
package com.garvalix.bbd.presenter;

import com.garvalix.bbd.util.text.TextUtil;
import com.garvalix.bbd.view.GoodsPayView;
import com.lf.tempcore.storage.UserSession;

import java.util.HashMap;
import java.util.Map;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.run;
import static com.garvalix.bbd.presenter.RequestRunner.runWithLoading;

/**
 * Buying goods: the order, the cards, addresses, pay switches and the payment.
 */
public class PayPresenter {

    private GoodsPayView view;

    public PayPresenter(GoodsPayView view) {
        this.view = view;
    }

    /** Creates the order; the reply's data is the order id. totalAmount in yuan ("29.70"). */
    public void payGoods(int addressId, int goodsId, int goodsNumber, String specification, String totalAmount) {
        // Keys are the server's field names. totalAmount is sent as the string given, with no
        // rounding and no check against goodsNumber.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("alias", UserSession.getAlias());
        params.put("token", UserSession.getToken());
        params.put("address_id", addressId);
        params.put("goods_id", goodsId);
        params.put("goods_num", goodsNumber);
        params.put("goods_units", specification);
        params.put("order_amount", totalAmount);
        run(view, api().createOrder(params), bean -> view.onGoodsPay(bean));
    }

    public void loadBankList() {
        run(view, api().getBankCardList(UserSession.getAlias(), UserSession.getToken()), bean -> view.onGoodsBankList(bean));
    }

    /**
     * params is passed on exactly as the caller built it, so it must already hold alias and token;
     * nothing from UserSession is added here.
     */
    public void loadAddressList(Map<String, Object> params) {
        run(view, api().getAddressList(params), bean -> view.onGoodsAddressList(bean));
    }

    public void loadAliPayInfo() {
        run(view, api().isAlipaySwitchOn(UserSession.getAlias(), UserSession.getToken()), bean -> view.onAliPayShow(bean));
    }

    /** Whether paying from the wallet balance is offered. */
    public void checkStatus() {
        run(view, api().isBalanceSwitchOn(UserSession.getAlias(), UserSession.getToken()), bean -> view.onGoodsBoolean(bean));
    }

    public void recharge(String alias, String token, String amount, String cardToken, String payPassword, int businessType, int payCode, String orderId, String goodsName) {
        // The pay password is encoded here, so callers pass it as typed; orderId and goodsName are
        // forwarded with the payment unchanged.
        runWithLoading(view, api().createRecharge(alias, token, amount, TextUtil.encode(payPassword), cardToken, businessType, payCode, orderId, goodsName), bean -> view.onGoodsRecharge(bean));
    }
}
