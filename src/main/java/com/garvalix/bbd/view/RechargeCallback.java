/*
 * Lists the recharge screen's callbacks on top of BankListView. All five are abstract: amounts,
 * rule texts, the Alipay switch, the recharge order and its confirmation.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.wallet.RechargeAmountListBean;
import com.garvalix.bbd.model.wallet.RechargeBean;
import com.garvalix.bbd.model.wallet.RechargeConfirmBean;
import com.garvalix.bbd.model.wallet.ShowALiPayBean;

import java.util.List;

/**
 * Recharge amounts, rules, Alipay switch, recharge order and payment results.
 */
public interface RechargeCallback extends BankListView {
    void onRechargeAmounts(RechargeAmountListBean data);

    /**
     * The rules arrive as plain strings, one entry per line of text.
     */
    void onRechargeTips(List<String> data);

    void onAlipaySwitch(ShowALiPayBean data);

    void onRecharge(RechargeBean data);

    void onRechargeConfirm(RechargeConfirmBean data);
}
