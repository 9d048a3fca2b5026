/*
 * Sends two requests with the session credentials, each through RequestRunner and with no loading
 * indicator. One reads whether the user may build a group and the other sends the apply. Each
 * reply goes to its own GroupApplyCallback method.
 */
package com.garvalix.bbd.presenter;

import com.garvalix.bbd.view.GroupApplyCallback;
import com.lf.tempcore.storage.UserSession;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.run;

/**
 * Whether the user may build a group, and the apply to do so.
 */
public class GroupApplyPresenter {

    private GroupApplyCallback view;

    public GroupApplyPresenter(GroupApplyCallback view) {
        this.view = view;
    }

    public void checkGroupStatus() {
        run(view, api().getGroupApplyStatus(UserSession.getAlias(), UserSession.getToken()), bean -> view.onGroupStatus(bean));
    }

    public void applyAddGroup() {
        run(view, api().applyToJoinGroup(UserSession.getAlias(), UserSession.getToken()), bean -> view.onAddGroupApply(bean));
    }
}
