/*
 * Declares only onToggleError, taking an ApiResult; there is no data callback.
 */
package com.garvalix.bbd.view;

import com.lf.tempcore.base.view.BaseView;
import com.lf.tempcore.model.ApiResult;

public interface ToggleView extends BaseView {
    void onToggleError(ApiResult result);
}
