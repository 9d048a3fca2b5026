/*
 * Every callback here has an empty default body, so an implementer overrides only the ones its
 * screen uses.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.FriendBookBean;
import com.garvalix.bbd.model.group.GroupListBean;
import com.lf.tempcore.base.view.BaseView;
import com.lf.tempcore.model.ApiResult;

public interface FriendGroupView extends BaseView {
    default void onFriendGroupError(ApiResult result) {}

    default void onGroupList(GroupListBean data) {}

    default void onFriendBook(FriendBookBean data) {}
}
