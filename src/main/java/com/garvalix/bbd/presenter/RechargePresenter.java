package com.garvalix.bbd.presenter;

import com.garvalix.bbd.util.text.TextUtil;
import com.garvalix.bbd.view.RechargeCallback;
import com.lf.tempcore.storage.UserSession;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.run;
import static com.garvalix.bbd.presenter.RequestRunner.runWithLoading;

/**
 * Wallet recharge: amounts, rules, cards, the Alipay switch, the recharge order and its payment.
 */
public class RechargePresenter {

    private RechargeCallback view;

    public RechargePresenter(RechargeCallback view) {
        this.view = view;
    }

    /**
     * The signature takes token first, but the API takes alias first; callers must pass token,
     * then alias.
     */
    public void getRechargeAmounts(String token, String alias) {
        run(view, api().getRechargeAmounts(alias, token), bean -> view.onRechargeAmounts(bean));
    }

    public void getBankList() {
        run(view, api().getBankCardList(UserSession.getAlias(), UserSession.getToken()), bean -> view.onBankList(bean));
    }

    /** The argument is not sent: the rules are a fixed file. */
    public void getRechargeTips(String unused) {
        // The rules request carries no credentials.
        run(view, api().getRechargeRules(), list -> view.onRechargeTips(list));
    }

    public void getAlipaySwitch() {
        run(view, api().isAlipaySwitchOn(UserSession.getAlias(), UserSession.getToken()), bean -> view.onAlipaySwitch(bean));
    }

    /** businessType 1: wallet recharge. */
    public void recharge(String token, String alias, String amount, String payPassword, String cardToken, int businessType, int payCode) {
        // Same (token, alias) order as getRechargeAmounts. The order id and goods name are always
        // sent empty, and the pay password is encoded.
        runWithLoading(view, api().createRecharge(alias, token, amount, TextUtil.encode(payPassword), cardToken, businessType, payCode, "", ""), bean -> view.onRecharge(bean));
    }

    /** code: what the user typed in the payment dialog for the order's SMS. */
    public void confirmRecharge(String alias, String token, String orderNo, String code, String smsId) {
        // Here alias comes first, unlike recharge and getRechargeAmounts.
        runWithLoading(view, api().confirmRechargePayment(alias, token, orderNo, code, smsId), bean -> view.onRechargeConfirm(bean));
    }
}
