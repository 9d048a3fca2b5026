/*
 * Handles friend-grouping requests for a FriendGroupView: fetching the group list for a friend,
 * adding a friend to a group, and fetching the friend book. Callers pass the user id and token in
 * directly; nothing here reads them from UserSession. Each method checks the view's network state
 * and runs one ApiService call through HttpServiceFactory. It logs out via ShuApplication on code
 * 6007 and otherwise forwards the bean to a view callback. No state besides the view is kept, so
 * the methods can be called in any order.
 */
package com.garvalix.bbd.presenter;

import com.garvalix.bbd.R;
import com.garvalix.bbd.api.ApiService;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.model.FriendBookBean;
import com.garvalix.bbd.model.group.GroupListBean;
import com.garvalix.bbd.view.FriendGroupView;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.model.ApiResult;

public class FriendGroupPresenter {

    /**
     * Receives all results; it is assigned only in the constructor.
     */
    private FriendGroupView view;

    public FriendGroupPresenter(final FriendGroupView view) {
        this.view = view;
    }

    /**
     * 加载好友下拉分组.
     */
    public void loadGroupList(final String userId, final String token, String friendId) {
        // If a view is present and offline, it gets onError with ApiError.ERROR_FAILED and the
        // method returns before any request is made.
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        // friendId is sent with userId and token to getGroupList, and the whole GroupListBean goes
        // to onGroupList.
        HttpServiceFactory.execute(
                HttpServiceFactory.create(ApiService.class).getGroupList(userId, token, friendId),
                new HttpServiceFactory.Callback<GroupListBean>() {
                    @Override
                    public void onSuccess(GroupListBean bean) {
                        // Null beans are dropped, leaving the view without a group-list callback.
                        if (bean != null) {
                            if (bean.getCode() == 6007) {
                                ShuApplication.getInstance().logout(ShuApplication.getInstance().getString(R.string.logout_remote));
                            } else {
                                view.onGroupList(bean);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onRequestError();
                            view.hideLoading();
                        }
                    }
                }
        );
    }

    /**
     * Despite its name, this calls addGroupMember, moving friendId into groupId.
     */
    public void loadUserDetail(String userId, String token, String groupId, String friendId) {
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        // groupId comes before friendId to match the parameter order of addGroupMember. Both are
        // Strings, so a swap would still compile.
        HttpServiceFactory.execute(
                HttpServiceFactory.create(ApiService.class).addGroupMember(userId, token, groupId, friendId),
                new HttpServiceFactory.Callback<ApiResult>() {
                    @Override
                    public void onSuccess(ApiResult bean) {
                        if (bean != null) {
                            // Any reply without code 6007, including a success, reaches
                            // onFriendGroupError as the raw ApiResult.
                            if (bean.getCode() == 6007) {
                                ShuApplication.getInstance().logout(ShuApplication.getInstance().getString(R.string.logout_remote));
                            } else {
                                view.onFriendGroupError(bean);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onRequestError();
                            view.hideLoading();
                        }
                    }
                }
        );
    }

    /**
     * Fetches the friend book by sending userId, token and alias to getFriendsList and handing the
     * FriendBookBean to onFriendBook. It uses the same offline guard, 6007 logout and error
     * handling as the other methods.
     */
    public void loadFriendBook(final String userId, final String token, String alias) {
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        // alias is a separate argument from userId, so the caller must supply both; neither is
        // taken from the session here.
        HttpServiceFactory.execute(
                HttpServiceFactory.create(ApiService.class).getFriendsList(userId, token, alias),
                new HttpServiceFactory.Callback<FriendBookBean>() {
                    @Override
                    public void onSuccess(FriendBookBean bean) {
                        if (bean != null) {
                            if (bean.getCode() == 6007) {
                                ShuApplication.getInstance().logout(ShuApplication.getInstance().getString(R.string.logout_remote));
                            } else {
                                view.onFriendBook(bean);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // Request failures go to onRequestError, after which the loader is
                            // hidden.
                            view.onRequestError();
                            view.hideLoading();
                        }
                    }
                }
        );
    }
}
