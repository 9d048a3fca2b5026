/*
 * Four callbacks: the OneKeyGradSwitchBean switch state, a list of UnfinishedRedPickerBean items
 * with one item and its position, a GrabRedPacketBean with that same list, item and position, and
 * a plain GrabRedPacketBean.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.chat.GrabRedPacketBean;
import com.garvalix.bbd.model.chat.UnfinishedRedPickerBean;
import com.garvalix.bbd.model.wallet.OneKeyGradSwitchBean;
import com.lf.tempcore.base.view.BaseView;

import java.util.List;

public interface RedPacketPickerView extends BaseView {
    void onOneKeySwitch(OneKeyGradSwitchBean data);
    void onPickerList(List<UnfinishedRedPickerBean.DataBean.ListBean> list, UnfinishedRedPickerBean.DataBean.ListBean bean, int position);
    void onPickerGrabDetail(GrabRedPacketBean data,List<UnfinishedRedPickerBean.DataBean.ListBean> list,UnfinishedRedPickerBean.DataBean.ListBean bean,int position);

    void onPickerGrab(GrabRedPacketBean data);
}
