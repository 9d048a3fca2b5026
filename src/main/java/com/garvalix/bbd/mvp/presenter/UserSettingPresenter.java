/*
 * Sends one base-info update through RequestRunner.run and passes the reply to
 * onModifyUserInfoResult.
 */
package com.garvalix.bbd.mvp.presenter;

import com.garvalix.bbd.mvp.view.UserSettingView;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.run;

/**
 * Edits of the user's base info.
 */
public class UserSettingPresenter {

    private UserSettingView view;

    public UserSettingPresenter(UserSettingView view) {
        this.view = view;
    }

    /** type 4: Alipay account. */
    public void modifyUserInfo(String token, String alias, int type, String value) {
        // The parameters arrive as token, alias, but the api takes alias, token. Type and value
        // are forwarded unchanged.
        run(view, api().updateBaseInfo(alias, token, type, value), bean -> view.onModifyUserInfoResult(bean));
    }
}
