/*
 * The group list and friend book arrive in separate callbacks, and errors carry a message string
 * with the ApiResult.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.FriendBookBean;
import com.garvalix.bbd.model.PrivacySettingBean;
import com.garvalix.bbd.model.group.GroupListBean;
import com.lf.tempcore.base.view.BaseView;
import com.lf.tempcore.model.ApiResult;

public interface PrivacyFriendView extends BaseView {
    void onPrivacyError(ApiResult result, String message);

    /**
     * The only member that returns a value: a boolean the implementing screen computes from a
     * PrivacySettingBean.
     */
    boolean checkPrivacy(PrivacySettingBean data);

    void onPrivacyGroupList(GroupListBean data);

    void onPrivacyFriendBook(FriendBookBean data);

    void onFriendBookUpdated(FriendBookBean data);

    default void onEmptyData() {}
}
