package com.garvalix.bbd.mvp.presenter;

import com.garvalix.bbd.view.BannerView;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.run;

/**
 * The banners of a place in the mall.
 */
public class BannerPresenter {

    /** This app at the banner service. */
    private static final int APP = 1;

    private BannerView view;

    public BannerPresenter(BannerView view) {
        this.view = view;
    }

    /**
     * Each call sends a new request with APP fixed at 1; the reply goes to onBannerList.
     */
    public void loadBanners(int placeId) {
        run(view, api().getBanners(placeId, APP), bean -> view.onBannerList(bean));
    }
}
