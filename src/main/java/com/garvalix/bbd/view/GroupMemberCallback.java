/*
 * Lists the group and member results a screen can receive. Only the member-list and removal
 * methods are abstract. Every other method has an empty default body, so a call to one that a
 * screen did not override does nothing. Loaded data arrives as a group or friend bean, and plain
 * outcomes arrive as ApiResult.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.FriendBookBean;
import com.garvalix.bbd.model.group.AddGroupBean;
import com.garvalix.bbd.model.group.CurrentGroupSetForUserBean;
import com.garvalix.bbd.model.group.GroupDetailBean;
import com.garvalix.bbd.model.group.GroupInfoBean;
import com.garvalix.bbd.model.group.GroupListBean;
import com.garvalix.bbd.model.group.GroupMemberInfoBean;
import com.garvalix.bbd.model.group.GroupMemberListBean;
import com.garvalix.bbd.model.group.GroupNumberBean;
import com.garvalix.bbd.model.group.MemberInactiveListBean;
import com.lf.tempcore.base.view.BaseView;
import com.lf.tempcore.model.ApiResult;

/**
 * Group member results. GroupMemberPresenter reports to onGroupMemberListLoaded, onRemoveMember,
 * onGroupMemberLoaded and onAddGroup; the others are overridden by screens but not called.
 */
public interface GroupMemberCallback extends BaseView {
    /**
     * Must be implemented; it receives the member list bean.
     */
    void onGroupMemberListLoaded(GroupMemberListBean data);

    void onRemoveMember(ApiResult data);

    default void onGroupDetail(GroupDetailBean data) {}

    /**
     * Shares its bean type with onGroupMemberListLoaded and the paging, filter, search and update
     * callbacks, so a screen tells these results apart only by which method is called.
     */
    default void onGroupMemberLoaded(GroupMemberListBean data) {}

    default void onGroupMemberPage(GroupMemberListBean data) {}

    default void onGroupMemberFilter(GroupMemberListBean data) {}

    default void onGroupMemberSearch(GroupMemberListBean data) {}

    default void onGroupMemberUpdated(GroupMemberListBean data) {}

    default void onInactiveMembers(MemberInactiveListBean data) {}

    default void onInviteMembers(ApiResult data) {}

    default void onKickMembers(ApiResult data) {}

    default void onQuitGroup(ApiResult data) {}

    default void onAdminSet(ApiResult data) {}

    default void onMuteSet(ApiResult data) {}

    default void onUnmuteSet(ApiResult data) {}

    default void onTransferSet(ApiResult data) {}

    /**
     * A generic outcome hook next to the specific ones above; which request reaches it depends on
     * the caller.
     */
    default void onGroupOpResult(ApiResult data) {}

    default void onGroupSetResult(ApiResult data) {}

    default void onResult(ApiResult data) {}

    default void onFriendListBook(FriendBookBean data) {}

    default void onGroupList(GroupListBean data) {}

    default void onGroupInfo(GroupInfoBean data) {}

    default void onAddGroup(AddGroupBean data) {}

    default void onGroupNumber(GroupNumberBean data) {}

    default void onCurrentGroupSet(CurrentGroupSetForUserBean data) {}

    default void onGroupMemberInfo(GroupMemberInfoBean data) {}
}
