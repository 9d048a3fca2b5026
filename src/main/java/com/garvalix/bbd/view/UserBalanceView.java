/*
 * Receives a UserBalanceBean through its single callback, onUserBalance.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.wallet.UserBalanceBean;
import com.lf.tempcore.base.view.BaseView;

public interface UserBalanceView extends BaseView {
    void onUserBalance(UserBalanceBean data);

}
