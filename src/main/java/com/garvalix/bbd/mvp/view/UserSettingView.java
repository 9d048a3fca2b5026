package com.garvalix.bbd.mvp.view;

import com.garvalix.bbd.model.PrivacySettingBean;
import com.garvalix.bbd.model.UserAlipayInfoBean;
import com.lf.tempcore.base.view.BaseView;
import com.lf.tempcore.model.ApiResult;

/**
 * User setting results. UserSettingPresenter reports to onModifyUserInfoResult.
 */
public interface UserSettingView extends BaseView {
    /**
     * The only method without a default, so every implementing screen must handle it; the rest may
     * be left out.
     */
    void onModifyUserInfoResult(ApiResult data);

    // Overridden by screens; no request reports to these.
    default void onBindAlipayResult(ApiResult data) {}

    default void onUnbindAlipayResult(ApiResult data) {}

    default void onSetPrivacyResult(ApiResult data) {}

    default void onPrivacySetting(PrivacySettingBean data) {}

    default void onUserAlipayInfo(UserAlipayInfoBean data) {}
}
