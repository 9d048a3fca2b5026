/*
 * The sync methods do not call one another. Each sends one request through RequestRunner.run and
 * reports to its own view callback, so the view decides when to start the next step. logout uses
 * HttpServiceFactory.execute directly so it can handle success, completion and error itself.
 * querySoundEnabled blocks the calling thread until the reply arrives.
 */
package com.garvalix.bbd.mvp.presenter;

import com.garvalix.bbd.model.PrivacySettingBean;
import com.garvalix.bbd.view.PrivacyFriendView;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.model.ApiResult;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.run;

/**
 * The application's account sync (groups, then friends; group members, then privacy), the
 * logout request and the notice-sound setting.
 */
public class PrivacyPresenter {

    private PrivacyFriendView view;

    public PrivacyPresenter(PrivacyFriendView view) {
        this.view = view;
    }

    public void startSync(String alias, String token) {
        // The search key is fixed to an empty string here, while continueGroupSync passes the
        // caller's key.
        run(view, api().getGroupList(alias, token, ""), bean -> view.onPrivacyGroupList(bean));
    }

    public void continueGroupSync(String alias, String token, String searchKey) {
        run(view, api().getFriendsList(alias, token, searchKey), bean -> view.onPrivacyFriendBook(bean));
    }

    public void startMemberSync(String alias, String token) {
        run(view, api().getAllGroupMembersInfo(alias, token), bean -> view.onFriendBookUpdated(bean));
    }

    public void continueMemberSync(String alias, String token, String searchKey) {
        // Sends the privacy-settings request and hands the bean to checkPrivacy, whose boolean
        // result is dropped here. querySoundEnabled uses the same pair and returns that boolean.
        run(view, api().getPrivacySettings(alias, token), bean -> view.checkPrivacy(bean));
    }

    /**
     * Every reply goes to onPrivacyError with the message (code 0: logged out); a 6007 reply must
     * not log out again.
     */
    public void logout(String alias, String token, final String message) {
        HttpServiceFactory.execute(api().logout(alias, token), new HttpServiceFactory.Callback<ApiResult>() {
            @Override
            public void onSuccess(ApiResult bean) {
                // A null reply is dropped without any view callback, so only the loading state is
                // cleared.
                if (bean != null) {
                    view.onPrivacyError(bean, message);
                }
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Reports the failure before hiding loading, so the view sees the error while its
                // loading state is still up.
                view.onRequestError();
                view.hideLoading();
            }
        });
    }

    /** Blocking; false when the setting cannot be read. */
    public boolean querySoundEnabled(String alias, String token) {
        try {
            // toBlocking().first() waits on the calling thread and throws a RuntimeException when
            // the call fails or emits nothing. The catch turns either case into false, and because
            // the call blocks it must not run on the main thread.
            PrivacySettingBean bean = api().getPrivacySettings(alias, token).toBlocking().first();
            // The result is whatever view.checkPrivacy returns for the bean, so the view also
            // receives the settings as a side effect.
            return bean != null && view.checkPrivacy(bean);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
