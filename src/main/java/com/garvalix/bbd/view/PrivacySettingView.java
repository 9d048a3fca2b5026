/*
 * onPrivacySetting is the only method declared here without a default, so an implementer must
 * supply it. Every other callback defaults to an empty body.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.PrivacySettingBean;
import com.lf.tempcore.base.view.BaseView;
import com.lf.tempcore.model.ApiResult;

/**
 * Each privacy operation has its own result callback.
 */
public interface PrivacySettingView extends BaseView {
    void onPrivacySetting(PrivacySettingBean data);

    /**
     * Binding, record submission and privacy setting each report through their own callback, each
     * with an ApiResult.
     */
    default void onBindWxResult(ApiResult result) {}

    default void onSubmitRecord(ApiResult result) {}

    default void onSetPrivacyResult(ApiResult result) {}

    // Overridden by screens; no request reports to these.
    default void onPrivacyResult(ApiResult result) {}

    default void onPrivacyStatusResult(ApiResult result) {}

    default void onPrivacySet(ApiResult result) {}

    default void onPrivacyChanged(ApiResult result) {}

    /**
     * Blacklist removal and blacklist results get separate callbacks, both with an ApiResult.
     */
    default void onRemoveBlackListResult(ApiResult result) {}

    default void onBlackListResult(ApiResult result) {}

}
