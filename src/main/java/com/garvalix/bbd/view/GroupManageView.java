/*
 * Mixes five callbacks that take an ApiResult with data callbacks for GradInfoBean,
 * GroupScreenListBean, UnfinishedRedPickerBean, BannedListBean and BanGradMembersListBean.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.chat.GradInfoBean;
import com.garvalix.bbd.model.chat.UnfinishedRedPickerBean;
import com.garvalix.bbd.model.group.BanGradMembersListBean;
import com.garvalix.bbd.model.group.BannedListBean;
import com.garvalix.bbd.model.group.GroupScreenListBean;
import com.lf.tempcore.base.view.BaseView;
import com.lf.tempcore.model.ApiResult;

public interface GroupManageView extends BaseView {
    void onGroupGError(ApiResult result);

    void onBanMembersResult(ApiResult result);

    void onGroupUError(ApiResult result);

    void onGroupOError(ApiResult result);

    /**
     * The only error callback that also carries an id and a mobile string beside the ApiResult.
     */
    void onGroupManageError(ApiResult result, String id,String mobile);

    /**
     * onBanGradMembersUpdated and onBanGradMembers take the same bean, so which one fires is up to
     * the caller.
     */
    void onBanGradMembersUpdated(BanGradMembersListBean data);

    void onGradInfo(GradInfoBean data);

    void onGroupScreenList(GroupScreenListBean data);

    void onUnfinishedPickers(UnfinishedRedPickerBean data);

    void onBannedList(BannedListBean data);

    void onBanGradMembers(BanGradMembersListBean data);
}
