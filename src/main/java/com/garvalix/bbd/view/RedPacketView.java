/*
 * RedPacketPresenter2 fills these callbacks, one per request. The loading, network-state and error
 * methods it also calls come from BaseView.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.chat.GrabRedPacketBean;
import com.garvalix.bbd.model.chat.RedPacketSwitchBean;
import com.garvalix.bbd.model.chat.TransferQueryBean;
import com.garvalix.bbd.model.realm.ChatBeanRealm;
import com.garvalix.bbd.model.wallet.RechargeBean;
import com.garvalix.bbd.model.wallet.RedPacketIsOverBean;
import com.lf.tempcore.base.view.BaseView;

public interface RedPacketView extends BaseView {

    /**
     * Called for refuseTransfer replies, while onTransferAccepted answers acceptTransfer; both
     * receive a RechargeBean.
     */
    void onTransferRefused(RechargeBean data);

    /**
     * chatBeanRealm and position are the values the caller passed to checkRedPacketOver, returned
     * unchanged.
     */
    void onRedPacketOver(RedPacketIsOverBean data,ChatBeanRealm chatBeanRealm,int position);

    void onTransferQuery(TransferQueryBean data);

    /**
     * onGrabResult answers grabRedPacket and onGrabRedPacket answers queryGrabDetail; both carry a
     * GrabRedPacketBean.
     */
    void onGrabResult(GrabRedPacketBean data);

    void onGrabRedPacket(GrabRedPacketBean records);

    void onTransferAccepted(RechargeBean data);


    /**
     * Reached for every non-null switch reply, code 6007 included.
     */
    void onRedPacketSwitch(RedPacketSwitchBean data);
}
