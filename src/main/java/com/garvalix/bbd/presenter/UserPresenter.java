/*
 * Sends the user's real name and ID card number with the loading indicator shown and passes the
 * reply to ToggleView.onToggleError.
 */
package com.garvalix.bbd.presenter;

import com.garvalix.bbd.view.ToggleView;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.runWithLoading;

/**
 * Real-name verification.
 */
public class UserPresenter {

    private ToggleView view;

    public UserPresenter(ToggleView view) {
        this.view = view;
    }

    public void submitRequest(String token, String alias, String realName, String idCard) {
        runWithLoading(view, api().submitRealName(alias, token, realName, idCard), bean -> view.onToggleError(bean));
    }
}
