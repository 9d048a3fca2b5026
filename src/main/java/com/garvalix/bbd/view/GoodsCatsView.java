/*
 * Receives a GoodsCatsBean through its single callback, onGoodsCats.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.goods.GoodsCatsBean;
import com.lf.tempcore.base.view.BaseView;

public interface GoodsCatsView extends BaseView {
    void onGoodsCats(GoodsCatsBean data);

}
