/*
 * Requests for the withdraw screen, each run through RequestRunner with its reply sent to a
 * WalletView method. Only withdraw shows the loading indicator. withdraw and unbindBankCard both
 * encode the pay password with TextUtil.encode, so callers pass it as typed.
 */
package com.garvalix.bbd.presenter;

import com.garvalix.bbd.util.text.TextUtil;
import com.garvalix.bbd.view.WalletView;
import com.lf.tempcore.storage.UserSession;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.run;
import static com.garvalix.bbd.presenter.RequestRunner.runWithLoading;

/**
 * Withdrawal: cards (list, unbind), rules, the withdraw order and its result.
 */
public class WalletPresenter3 {

    private WalletView view;

    public WalletPresenter3(WalletView view) {
        this.view = view;
    }

    public void getBankList() {
        run(view, api().getBankCardList(UserSession.getAlias(), UserSession.getToken()), bean -> view.onBankList(bean));
    }

    public void getWithdrawRules() {
        run(view, api().getWithholdingRules(), list -> view.onWithdrawRules(list));
    }

    /**
     * Credentials come from the caller here, unlike getBankList and unbindBankCard, which read
     * UserSession.
     */
    public void withdraw(String alias, String token, String amount, String payPassword, String cardToken) {
        runWithLoading(view, api().createTransferOrder(alias, token, amount, TextUtil.encode(payPassword), cardToken), bean -> view.onWithdraw(bean));
    }

    public void getWithdrawResult(String alias, String token, String orderSn) {
        run(view, api().queryWithdrawResult(alias, token, orderSn), bean -> view.onWithdrawResult(bean));
    }

    public void unbindBankCard(String cardToken, String payPassword) {
        // The API takes the password before the card token, the reverse of this method's parameter
        // order.
        run(view, api().unbindBankCard(UserSession.getAlias(), UserSession.getToken(), TextUtil.encode(payPassword), cardToken), bean -> view.onUnbindBankCard(bean));
    }
}
