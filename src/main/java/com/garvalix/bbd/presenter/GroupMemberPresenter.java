/*
 * Wraps four group-member requests, each a single call through RequestRunner whose reply goes
 * straight to a GroupMemberCallback method. The member-list and removal calls take alias and token
 * from the caller. Loading current members and creating a group read them from UserSession.
 * Callers of the first two must therefore supply valid credentials themselves.
 */
package com.garvalix.bbd.presenter;

import com.garvalix.bbd.view.GroupMemberCallback;
import com.lf.tempcore.storage.UserSession;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.run;

/**
 * Lists of group members, member removal and group creation.
 */
public class GroupMemberPresenter {

    private GroupMemberCallback view;

    public GroupMemberPresenter(GroupMemberCallback view) {
        this.view = view;
    }

    /**
     * type and searchKey are forwarded to getMemberLeaveList unchanged; no values are checked
     * here.
     */
    public void getMemberList(String alias, String token, String groupId, int type, String searchKey) {
        run(view, api().getMemberLeaveList(alias, token, groupId, type, searchKey), bean -> view.onGroupMemberListLoaded(bean));
    }

    public void removeMember(String alias, String token, String groupId, String memberId) {
        run(view, api().removeGroupMember(alias, token, groupId, memberId), bean -> view.onRemoveMember(bean));
    }

    public void loadCurrentMembers(String groupId, String searchKey) {
        run(view, api().getCurrentGroupMembers(UserSession.getAlias(), UserSession.getToken(), groupId, searchKey), bean -> view.onGroupMemberLoaded(bean));
    }

    /** members: ids joined by ",". */
    public void createGroup(String members, String name) {
        run(view, api().createGroup(UserSession.getAlias(), UserSession.getToken(), members, name), bean -> view.onAddGroup(bean));
    }
}
