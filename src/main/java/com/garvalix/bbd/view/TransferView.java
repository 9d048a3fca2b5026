/*
 * Four callbacks, one per reply type: UserBalanceBean, FriendInfoBean, RechargeBean and
 * TransferResultBean. A screen tells replies apart by which one fires.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.FriendInfoBean;
import com.garvalix.bbd.model.TransferResultBean;
import com.garvalix.bbd.model.wallet.RechargeBean;
import com.garvalix.bbd.model.wallet.UserBalanceBean;
import com.lf.tempcore.base.view.BaseView;

public interface TransferView extends BaseView {
    void onTransferBalance(UserBalanceBean data);

    void onTransferFriend(FriendInfoBean data);

    void onTransferRecharge(RechargeBean data);

    void onTransferResult(TransferResultBean data);

}
