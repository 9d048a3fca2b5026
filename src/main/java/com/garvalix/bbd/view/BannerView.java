/*
 * Receives a BannerListBean through its single callback, onBannerList.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.BannerListBean;
import com.lf.tempcore.base.view.BaseView;

public interface BannerView extends BaseView {
    void onBannerList(BannerListBean data);

}
