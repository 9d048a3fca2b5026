/*
 * Receives an SmsCodeBean through its single callback, onSmsCode.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.wallet.SmsCodeBean;
import com.lf.tempcore.base.view.BaseView;

public interface SmsCodeView extends BaseView {
    void onSmsCode(SmsCodeBean data);
}
