/*
 * Receives a BankListBean through its single callback, onBankList.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.wallet.BankListBean;
import com.lf.tempcore.base.view.BaseView;

public interface BankListView extends BaseView {
    void onBankList(BankListBean data);

}
