/*
 * Fetches the about-us content for an AboutUsView. It first checks the network state, then runs
 * getAboutUs through HttpServiceFactory and sends the result, the completion and any failure back
 * to the view, clearing the loading state when the request completes or fails.
 */
package com.garvalix.bbd.presenter;

import com.garvalix.bbd.api.ApiService;
import com.garvalix.bbd.model.AboutUsBean;
import com.garvalix.bbd.view.AboutUsView;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;

/**
 * 操作类.
 */
public class AboutUsPresenter {

    private AboutUsView view;

    public AboutUsPresenter(AboutUsView view) {
        this.view = view;
    }

    /**
     * 获取关于我们页面.
     */
    public void loadAboutUs() {
        // When view is null the network check is skipped and the request is still sent.
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        HttpServiceFactory.execute(HttpServiceFactory.create(ApiService.class).getAboutUs(), new HttpServiceFactory.Callback<AboutUsBean>() {
            @Override
            public void onSuccess(AboutUsBean bean) {
                // A null body is dropped, so the view gets no onAboutUs call for that request.
                if (bean != null) {
                    view.onAboutUs(bean);
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.onRequestError();
                    view.hideLoading();
                }
            }
        });
    }
}
