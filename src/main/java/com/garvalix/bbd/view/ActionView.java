package com.garvalix.bbd.view;

import com.lf.tempcore.base.view.BaseView;
import com.lf.tempcore.bean.ApiResult;

/**
 * Two error outcomes of a generic action.
 */
public interface ActionView extends BaseView {
    void onActionT(ApiResult e);

    void onActionE(ApiResult e);
}
