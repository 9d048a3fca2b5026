package com.garvalix.bbd.presenter;

import com.garvalix.bbd.view.BindPhoneView;
import com.lf.tempcore.storage.UserSession;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.run;

/**
 * Login by SMS code, password or WeChat, phone binding and the account check after login.
 */
public class BindPhonePresenter {

    private BindPhoneView view;

    public BindPhonePresenter(BindPhoneView view) {
        this.view = view;
    }

    /** The reply tells whether an invite code is needed (isData). */
    public void sendCode(String phone, int type) {
        // The reply goes to onSendCodeResult whatever its code; only a code 6007 reply is diverted
        // to the logout.
        run(view, api().verifyPhone(phone, type), bean -> view.onSendCodeResult(bean));
    }

    public void sendLoginCode(String phone) {
        run(view, api().sendSms(phone), bean -> view.onLoginCodeResult(bean));
    }

    public void bindPhone(String alias, String token, String phone, String code, String inviteCode) {
        // alias and token are taken from the caller, not from UserSession, so this works before a
        // session is stored.
        run(view, api().bindPhone(alias, token, phone, code, inviteCode), bean -> view.onBindPhoneResult(bean));
    }

    /** Checks the stored account; a false flag in the reply means the account is banned. */
    public void verifyLogin() {
        // Reads the stored session credentials. If the reply is an ApiResult with code 6007, it
        // forces a logout and onVerifyLoginResult is not called.
        run(view, api().validateUser(UserSession.getAlias(), UserSession.getToken()), bean -> view.onVerifyLoginResult(bean));
    }

    public void verifyAndLogin(String phone, String code, String inviteCode) {
        // inviteCode is passed through unchanged.
        run(view, api().loginByPhoneCode(phone, code, inviteCode), bean -> view.onCodeLoginResult(bean));
    }

    public void wechatLogin(String code, String inviteCode) {
        run(view, api().loginByWechat(code, inviteCode), bean -> view.onWechatLoginResult(bean));
    }

    /** The password goes in the code field of the phone login. */
    public void passwordLogin(String phone, String password, String inviteCode) {
        run(view, api().loginByPhone(phone, password, inviteCode), bean -> view.onPasswordLoginResult(bean));
    }

    /** sms: a code from sendLoginCode; the new password is sent as typed, like passwordLogin. */
    public void forgetPassword(String phone, String sms, String password) {
        run(view, api().forgetPassword(phone, sms, password), bean -> view.onForgetPasswordResult(bean));
    }
}
