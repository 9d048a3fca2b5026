package com.garvalix.bbd.mvp.view;

import com.garvalix.bbd.model.PrivacySettingBean;
import com.garvalix.bbd.model.UserAlipayInfoBean;
import com.lf.tempcore.base.view.BaseView;
import com.lf.tempcore.model.ApiResult;

/**
 * User setting results. UserSettingPresenter reports to onModifyUserInfoResult; the screen
 * overrides the others too.
 */
public interface UserSettingView extends BaseView {
    void onModifyUserInfoResult(ApiResult data);

    void onBindAlipayResult(ApiResult data);

    void onUnbindAlipayResult(ApiResult data);

    void onSetPrivacyResult(ApiResult data);

    void onPrivacySetting(PrivacySettingBean data);

    void onUserAlipayInfo(UserAlipayInfoBean data);
}
