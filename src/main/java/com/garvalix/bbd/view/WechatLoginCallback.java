package com.garvalix.bbd.view;

import com.lf.tempcore.base.view.BaseView;

/**
 * View of the WeChat login presenter.
 */
public interface WechatLoginCallback extends BaseView {
    // 6007 is handled by the presenters (logout), so this is not called.
    default void onLoginInvalid() {}
}
