package com.garvalix.bbd.listener;

import com.garvalix.bbd.model.FriendApplyListBean;

/**
 * Callbacks for one row of the friend request list; position is the row index so the caller can
 * update that row.
 */
public interface FriendApplyItemListener {
    /**
     * on accept friend apply item.
     */
    void onAccept(FriendApplyListBean.DataBean.ListBean apply, int position);

    /**
     * on refuse friend apply item.
     */
    void onRefuse(FriendApplyListBean.DataBean.ListBean apply, int position);

    /**
     * on ignore friend apply item.
     */
    void onIgnore(FriendApplyListBean.DataBean.ListBean apply, int position);
}
