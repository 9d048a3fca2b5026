package com.garvalix.bbd.mvp.view;

import com.garvalix.bbd.model.chat.GrabRedPacketBean;
import com.lf.tempcore.base.view.BaseView;

/**
 * Result of opening a red packet's record (RedPacketGrabPresenter).
 */
public interface GrabRedPacketView extends BaseView {
    /**
     * The only callback added on top of BaseView.
     */
    void onGrabRedPacket(GrabRedPacketBean data);
}
