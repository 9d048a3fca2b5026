/*
 * Wraps four group-management requests: each method builds one api() call from the caller's alias,
 * token and ids, and hands it to run together with the view. The result bean goes to the matching
 * GroupManageView callback. Nothing is kept but the view given at construction, so the calls can
 * come in any order.
 */
package com.garvalix.bbd.presenter;

import com.garvalix.bbd.view.GroupManageView;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.run;

/**
 * Unfinished red packets, banned members and banning in a group.
 */
public class BannedMemberPresenter {

    private GroupManageView view;

    public BannedMemberPresenter(GroupManageView view) {
        this.view = view;
    }

    public void getUnfinishedPickers(String alias, String token, String groupId) {
        run(view, api().getUnfinishedRedPackets(alias, token, groupId), bean -> view.onUnfinishedPickers(bean));
    }

    public void searchMembers(String alias, String token, String groupId, String type, String searchKey) {
        // type and searchKey go to getBannedMembers unchanged, and the answer goes to
        // onBanGradMembers.
        run(view, api().getBannedMembers(alias, token, groupId, type, searchKey), bean -> view.onBanGradMembers(bean));
    }

    /** The ban duration options. */
    public void loadBannedList(String alias, String token) {
        run(view, api().getBannedList(alias, token), bean -> view.onBannedList(bean));
    }

    /** memberIds: comma-joined ids. */
    public void banMembers(String alias, String token, String groupId, String memberIds, int banCode) {
        run(view, api().setBannedUser(alias, token, groupId, memberIds, banCode), bean -> view.onBanMembersResult(bean));
    }
}
