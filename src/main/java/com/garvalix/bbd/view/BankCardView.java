/*
 * Three data callbacks, one each for a BankTypeBean, an AddBankBean and a SupportBankBean, so each
 * reply type has its own method.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.wallet.AddBankBean;
import com.garvalix.bbd.model.wallet.BankTypeBean;
import com.garvalix.bbd.model.wallet.SupportBankBean;
import com.lf.tempcore.base.view.BaseView;

public interface BankCardView extends BaseView {
    void onBankTypes(BankTypeBean data);

    void onBankAdded(AddBankBean data);

    void onSupportBanks(SupportBankBean data);

}
