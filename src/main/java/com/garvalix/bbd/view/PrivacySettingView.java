package com.garvalix.bbd.view;

import com.garvalix.bbd.model.PrivacySettingBean;
import com.lf.tempcore.base.view.BaseView;
import com.lf.tempcore.model.ApiResult;

/**
 * Each privacy operation has its own result callback.
 */
public interface PrivacySettingView extends BaseView {
    void onPrivacySetting(PrivacySettingBean data);

    default void onBindWxResult(ApiResult e) {}

    default void onSubmitRecord(ApiResult e) {}

    default void onSetPrivacyResult(ApiResult e) {}

    // Overridden by screens; no request reports to these.
    default void onPrivacyResult(ApiResult e) {}

    default void onPrivacyStatusResult(ApiResult e) {}

    default void onPrivacySet(ApiResult e) {}

    default void onPrivacyChanged(ApiResult e) {}

    default void onRemoveBlackListResult(ApiResult e) {}

    default void onBlackListResult(ApiResult e) {}

}
