/*
 * Sends three pay-password requests with the session credentials: sending an SMS code, resetting
 * the password with that code, and checking a password. Both password paths run the value through
 * TextUtil.encode before sending, so callers pass the password as typed.
 */
package com.garvalix.bbd.presenter;

import com.garvalix.bbd.util.text.TextUtil;
import com.garvalix.bbd.view.PayPasswordView;
import com.lf.tempcore.storage.UserSession;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.run;

/**
 * SMS code to the account's phone and the pay password reset.
 */
public class PayPasswordPresenter {

    private PayPasswordView view;

    public PayPasswordPresenter(PayPasswordView view) {
        this.view = view;
    }

    public void sendCode(int type) {
        run(view, api().checkPhonePassVerify(UserSession.getAlias(), UserSession.getToken(), type), bean -> view.onSendCode(bean));
    }

    public void resetPayPassword(String smsCode, String password) {
        run(view, api().setPayPassword(UserSession.getAlias(), UserSession.getToken(), smsCode, TextUtil.encode(password)), bean -> view.onPayPasswordResult(bean));
    }

    public void validatePayPassword(String password) {
        run(view, api().validatePayPassword(UserSession.getAlias(), UserSession.getToken(), TextUtil.encode(password)), bean -> view.onValidatePayPassword(bean));
    }
}
