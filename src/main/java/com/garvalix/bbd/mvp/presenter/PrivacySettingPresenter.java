/*
 * Reads and sets privacy switches, each through one RequestRunner.run call, with the reply passed
 * to the matching view callback.
 */
package com.garvalix.bbd.mvp.presenter;

import com.garvalix.bbd.view.PrivacySettingView;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.run;

/**
 * The user's privacy switches.
 */
public class PrivacySettingPresenter {

    private PrivacySettingView view;

    public PrivacySettingPresenter(PrivacySettingView view) {
        this.view = view;
    }

    public void getPrivacySetting(String token, String alias) {
        // The caller passes token then alias, but the api takes alias then token, so the order is
        // swapped here on purpose.
        run(view, api().getPrivacySettings(alias, token), bean -> view.onPrivacySetting(bean));
    }

    /** type 1 phone, 2 QR code, 3 friend verify, 4 groups, 5 join verify; status 0/1. */
    public void setPrivacySetting(String token, String alias, int type, int status) {
        // The same swap of token and alias applies; type and status are forwarded as given.
        run(view, api().setPrivacyConfig(alias, token, type, status), bean -> view.onSetPrivacyResult(bean));
    }
}
