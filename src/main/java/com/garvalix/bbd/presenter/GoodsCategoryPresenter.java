/*
 * Fetches the first level of mall goods categories through RequestRunner and hands the reply to
 * GoodsCatsView.onGoodsCats.
 */
package com.garvalix.bbd.presenter;

import com.garvalix.bbd.view.GoodsCatsView;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.run;

/**
 * Top level goods categories of the mall.
 */
public class GoodsCategoryPresenter {

    /**
     * Fixed level argument: loadGoodsCats never asks for any other level.
     */
    private static final int TOP_LEVEL = 1;

    private GoodsCatsView view;

    public GoodsCategoryPresenter(GoodsCatsView view) {
        this.view = view;
    }

    public void loadGoodsCats() {
        run(view, api().getGoodsCategories(TOP_LEVEL), bean -> view.onGoodsCats(bean));
    }
}
