/*
 * onBalance must be implemented, while onRechargeResult defaults to an empty body and is optional.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.wallet.RechargeBean;
import com.garvalix.bbd.model.wallet.UserBalanceBean;
import com.lf.tempcore.base.view.BaseView;

public interface WalletBalanceView extends BaseView {
    default void onRechargeResult(RechargeBean data) {}

    void onBalance(UserBalanceBean data);
}
