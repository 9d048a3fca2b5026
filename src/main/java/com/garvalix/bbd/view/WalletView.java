/*
 * Adds the withdraw rule texts, the withdraw request and its result to BankListView; unbinding a
 * card is optional.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.wallet.WithDrawResultBean;
import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * Withdraw rules, withdraw order and withdraw result.
 */
public interface WalletView extends BankListView {
    void onWithdrawRules(List<String> data);

    void onWithdraw(ApiResult data);

    void onWithdrawResult(WithDrawResultBean data);

    default void onUnbindBankCard(ApiResult data) {}
}
