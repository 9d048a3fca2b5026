package com.garvalix.bbd.presenter;

import com.garvalix.bbd.view.WechatLoginCallback;

/**
 * Held by the code login screen; WeChat authorisation itself is LoginPresenter.loginWeChat.
 */
public class WechatLoginPresenter {

    /**
     * The view is not kept, and this presenter makes no requests.
     */
    public WechatLoginPresenter(WechatLoginCallback view) {
    }
}
