package com.garvalix.bbd.view;

import com.garvalix.bbd.model.PrivacySettingBean;
import com.lf.tempcore.base.view.BaseView;
import com.lf.tempcore.bean.ApiResult;

/**
 * Each privacy operation has its own error callback, keyed by letter suffix.
 */
public interface PrivacySettingView extends BaseView {
    void onPrivacySetting(PrivacySettingBean data);

    void onPrivacyJError(ApiResult e);

    void onPrivacyHError(ApiResult e);

    void onPrivacyQError(ApiResult e);

}
