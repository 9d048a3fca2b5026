/*
 * Carries a group's apply status and the outcome of an apply request to a screen; both methods are
 * abstract.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.group.AddGroupApplyBean;
import com.garvalix.bbd.model.group.GroupStatusApplyBean;
import com.lf.tempcore.base.view.BaseView;

/**
 * Group apply status and apply results.
 */
public interface GroupApplyCallback extends BaseView {
    void onGroupStatus(GroupStatusApplyBean data);

    void onAddGroupApply(AddGroupApplyBean data);
}
