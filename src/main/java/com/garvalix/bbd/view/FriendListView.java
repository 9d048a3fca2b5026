package com.garvalix.bbd.view;

import com.garvalix.bbd.model.BlacklistBean;
import com.garvalix.bbd.model.FriendApplyListBean;
import com.garvalix.bbd.model.FriendBookBean;
import com.garvalix.bbd.model.FriendInfoBean;
import com.lf.tempcore.base.view.BaseView;
import com.lf.tempcore.model.ApiResult;

/**
 * Each friend operation has its own result callback.
 */
public interface FriendListView extends FriendGroupView {
    void onFriendInfo(FriendInfoBean data);

    void onFriendDeleteResult(ApiResult e);

    void onFriendApplyResult(ApiResult e);

    void onFriendRemarkResult(ApiResult e);

    void onBlacklist(BlacklistBean data);

    void onFriendBlacklistError(ApiResult e);

    void onFriendAddResult(ApiResult e);

    void onFriendApplyList(FriendApplyListBean data);

    /**
     * Returns the applicant entry and the visible value with the result, so the caller can update
     * that entry.
     */
    void onFriendApplyAction(ApiResult e, FriendApplyListBean.DataBean.ListBean friend, int visible);


    void onFriendInfoUpdated(FriendInfoBean data);

    void onFriendInfoChanged(FriendInfoBean data);
}
