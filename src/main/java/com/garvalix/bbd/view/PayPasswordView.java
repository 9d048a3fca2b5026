/*
 * Delivers the SMS code and the pay-password reset result to a screen; validation is optional
 * through its default method.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.MessageCodeBean;
import com.garvalix.bbd.model.wallet.CheckPasswordBean;
import com.lf.tempcore.base.view.BaseView;
import com.lf.tempcore.model.ApiResult;

/**
 * Pay password SMS code and reset results.
 */
public interface PayPasswordView extends BaseView {
    void onPayPasswordResult(ApiResult data);

    void onSendCode(MessageCodeBean data);

    default void onValidatePayPassword(CheckPasswordBean data) {}
}
