/*
 * Lists the login, SMS code and phone-binding results a presenter hands to a screen. Only
 * onVerifyLoginResult is abstract. Every other method has an empty default body, so a screen
 * overrides just the results it shows, and a call to any other method does nothing.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.LoginBean;
import com.garvalix.bbd.model.MessageCodeBean;
import com.garvalix.bbd.model.VerifyLoginBean;
import com.lf.tempcore.base.view.BaseView;
import com.lf.tempcore.model.ApiResult;

/**
 * Login, phone binding and SMS code results.
 */
public interface BindPhoneView extends BaseView {
    /**
     * The one method every implementer must supply.
     */
    void onVerifyLoginResult(VerifyLoginBean data);

    default void onSendCodeResult(MessageCodeBean data) {}

    default void onLoginCodeResult(MessageCodeBean data) {}

    default void onBindPhoneResult(LoginBean data) {}

    default void onCodeLoginResult(LoginBean data) {}

    default void onWechatLoginResult(LoginBean data) {}

    default void onPasswordLoginResult(LoginBean data) {}

    default void onForgetPasswordResult(ApiResult data) {}

    // Overridden by screens; 6007 is handled by the presenters (logout), so these are not called.
    default void onLoginInvalid() {}

    default void onTokenInvalid(ApiResult data) {}

    default void onRequestFailed(ApiResult data) {}

    // Overridden by screens; no request reports to these.
    default void onCheckCodeResult(MessageCodeBean data) {}

    default void onLoginResult(LoginBean data) {}

    default void onRegisterResult(LoginBean data) {}

    /**
     * Overloads the LoginBean version of onBindPhoneResult, so the argument's static type picks
     * which one runs; a bare null argument needs a cast.
     */
    default void onBindPhoneResult(ApiResult data) {}

    default void onBindPhoneCodeResult(MessageCodeBean data) {}

    default void onBindWechatResult(ApiResult data) {}

    default void onCodeSent(MessageCodeBean data) {}

    default void onCodeSentAlternate(MessageCodeBean data) {}

    default void onVerifyError(ApiResult data) {}

    default void onLoginPrepared(LoginBean data) {}

    default void onLoginAlternate(LoginBean data) {}

    default void onLoginError(ApiResult data) {}
}
