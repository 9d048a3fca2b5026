package com.garvalix.bbd.presenter;

import com.garvalix.bbd.model.chat.UnfinishedRedPickerBean;
import com.garvalix.bbd.view.RedPacketPickerView;

import java.util.List;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.run;

/**
 * Grabbing the unfinished red packets of a group, one or a batch, and opening one.
 */
public class RedPacketPresenter {

    private RedPacketPickerView view;

    public RedPacketPresenter(RedPacketPickerView view) {
        this.view = view;
    }

    /**
     * type 1 self, 2 for another, 3 batch. list, selected and position are handed back with the
     * reply: onPickerGrabDetail, then onPickerList, which goes on with the batch.
     */
    public void grabRedPacket(String alias, String token, String messageId, String serialNumber, int type, int riskTime, int riskNum, String groupId,
                              final List<UnfinishedRedPickerBean.DataBean.ListBean> list, final UnfinishedRedPickerBean.DataBean.ListBean selected, final int position) {
        // Both callbacks run for every non-null reply, whatever its code, with onPickerGrabDetail
        // before onPickerList. riskTime and riskNum are passed through unchanged.
        run(view, api().grabRedPacket(alias, token, messageId, serialNumber, type, riskTime, riskNum, groupId), bean -> {
            view.onPickerGrabDetail(bean, list, selected, position);
            view.onPickerList(list, selected, position);
        });
    }

    public void checkOneKeySwitch(String alias, String token) {
        // alias and token come from the caller, not the session.
        run(view, api().getOneKeyGradSwitch(alias, token), bean -> view.onOneKeySwitch(bean));
    }

    public void openRedPacket(String alias, String token, String serialNumber) {
        // Only fetches the packet's records by serial number; no grab request is made.
        run(view, api().getRedPacketRecords(alias, token, serialNumber), bean -> view.onPickerGrab(bean));
    }
}
