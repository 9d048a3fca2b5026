/*
 * Reports a delete result and a general action result, each as an ApiResult.
 */
package com.garvalix.bbd.view;

import com.lf.tempcore.base.view.BaseView;
import com.lf.tempcore.model.ApiResult;

public interface ActionView extends BaseView {
    void onDeleteResult(ApiResult result);

    void onActionResult(ApiResult result);
}
