/*
 * Adds friend info, delete, apply, remark, blacklist and add callbacks to FriendGroupView. As in
 * the parent, every method is a default no-op, so an implementing screen overrides only what it
 * needs.
 */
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
    default void onFriendInfo(FriendInfoBean data) {}

    default void onFriendDeleteResult(ApiResult result) {}

    default void onFriendApplyResult(ApiResult result) {}

    default void onFriendRemarkResult(ApiResult result) {}

    default void onBlacklist(BlacklistBean data) {}

    default void onRemovedFromBlacklist(ApiResult result) {}

    default void onFriendAddResult(ApiResult result) {}

    default void onFriendApplyList(FriendApplyListBean data) {}

    /**
     * Besides the ApiResult, hands over a FriendApplyListBean.DataBean.ListBean and an int named
     * visible.
     */
    default void onFriendApplyAction(ApiResult result, FriendApplyListBean.DataBean.ListBean friend, int visible) {}


    /**
     * onFriendInfoUpdated and onFriendInfoChanged share a signature, so which one fires is set by
     * the caller, not by the data.
     */
    default void onFriendInfoUpdated(FriendInfoBean data) {}

    default void onFriendInfoChanged(FriendInfoBean data) {}
}
