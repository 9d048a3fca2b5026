package com.garvalix.bbd.view;

import com.garvalix.bbd.model.BlacklistBean;
import com.garvalix.bbd.model.FriendApplyListBean;
import com.garvalix.bbd.model.FriendBookBean;
import com.garvalix.bbd.model.FriendInfoBean;
import com.lf.tempcore.base.view.BaseView;
import com.lf.tempcore.bean.ApiResult;

/**
 * Each friend operation has its own error callback, keyed by letter suffix.
 */
public interface FriendListView extends BaseView {
    void onFriendInfo(FriendInfoBean data);

    void onFriendSError(ApiResult e);

    void onFriendWError(ApiResult e);

    void onFriendNError(ApiResult e);

    void onBlacklist(BlacklistBean data);

    void onFriendBlacklistError(ApiResult e);

    void onFriendOError(ApiResult e);

    void onFriendApplyList(FriendApplyListBean data);

    /**
     * Returns the applicant entry and the visible value with the result, so the caller can update
     * that entry.
     */
    void onFriendApplyAction(ApiResult e, FriendApplyListBean.DataBean.ListBean friend, int visible);

    void onFriendListBook(FriendBookBean data);

    void onFriendInfoUpdated(FriendInfoBean data);

    void onFriendInfoChanged(FriendInfoBean data);
}
