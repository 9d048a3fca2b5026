/*
 * Sends the friend requests of the logged-in user. Every call reads the alias and token from
 * UserSession at call time, builds one api() request and passes it to run with the view, and the
 * result goes to a FriendListView callback. queryFriendByPhone and loadFriendDetail both answer
 * through onFriendInfo, so a view that uses both cannot tell their results apart. The two apply
 * actions hand the apply and visible back unchanged, so the view knows which row the answer is
 * for.
 */
package com.garvalix.bbd.presenter;

import com.garvalix.bbd.model.FriendApplyListBean;
import com.garvalix.bbd.view.FriendListView;
import com.lf.tempcore.storage.UserSession;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.run;

/**
 * Friend lookups, friend requests (sent and received) and the blacklist of the logged-in user.
 */
public class FriendPresenter {

    private FriendListView view;

    public FriendPresenter(FriendListView view) {
        this.view = view;
    }

    /** key: a phone number (or an alias). */
    public void queryFriendByPhone(String key) {
        run(view, api().queryFriendByPhone(UserSession.getAlias(), UserSession.getToken(), key), bean -> view.onFriendInfo(bean));
    }

    public void addFriend(String friendId, String remark) {
        // The fourth argument is always an empty string here; the user's message travels as
        // remark.
        run(view, api().addFriend(UserSession.getAlias(), UserSession.getToken(), friendId, "", remark), bean -> view.onFriendAddResult(bean));
    }

    public void loadFriendDetail(String userId) {
        run(view, api().getFriendDetail(UserSession.getAlias(), UserSession.getToken(), userId), bean -> view.onFriendInfo(bean));
    }

    public void loadBlacklist() {
        run(view, api().getBlacklist(UserSession.getAlias(), UserSession.getToken()), bean -> view.onBlacklist(bean));
    }

    /** blockFriend type 0: off the blacklist (1 puts a friend on it). */
    public void removeFromBlacklist(String friendId) {
        run(view, api().blockFriend(UserSession.getAlias(), UserSession.getToken(), friendId, 0), bean -> view.onRemovedFromBlacklist(bean));
    }

    public void loadFriendApplyList() {
        run(view, api().getFriendApplyList(UserSession.getAlias(), UserSession.getToken()), bean -> view.onFriendApplyList(bean));
    }

    /** visible comes back with the result (onFriendApplyAction), as does the apply. */
    public void agreeFriendApply(FriendApplyListBean.DataBean.ListBean apply, int visible) {
        // Agreeing sends the sender's id (getFromId), while deleteApply below sends the apply's
        // own id.
        run(view, api().agreeFriendApply(UserSession.getAlias(), UserSession.getToken(), apply.getFromId()), bean -> view.onFriendApplyAction(bean, apply, visible));
    }

    public void deleteApply(FriendApplyListBean.DataBean.ListBean apply, int visible) {
        run(view, api().deleteApply(UserSession.getAlias(), UserSession.getToken(), apply.getId()), bean -> view.onFriendApplyAction(bean, apply, visible));
    }
}
