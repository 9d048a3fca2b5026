/*
 * Receives a GroupTokenBean and a GroupApiInfoBean through two separate callbacks, one per reply
 * type.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.chat.GroupApiInfoBean;
import com.garvalix.bbd.model.chat.GroupTokenBean;
import com.lf.tempcore.base.view.BaseView;

public interface GroupTokenView extends BaseView {
    void onGroupToken(GroupTokenBean data);

    void onGroupApiInfo(GroupApiInfoBean data);
}
