/*
 * Static helpers shared by the presenters: api builds the ApiService, and run or runWithLoading
 * execute an Observable with the common network, logout and loading handling.
 */
package com.garvalix.bbd.presenter;

import com.garvalix.bbd.R;
import com.garvalix.bbd.api.ApiService;
import com.garvalix.bbd.application.ShuApplication;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.base.view.BaseView;
import com.lf.tempcore.model.ApiResult;

import rx.Observable;
import rx.functions.Action1;

/**
 * The presenters' request routine: no network -> onError and no request; code 6007 -> logout;
 * every other body -> result; hideLoading when done, onRequestError + hideLoading on failure.
 */
public final class RequestRunner {

    private RequestRunner() {
    }

    /**
     * Asks HttpServiceFactory for a service on every call; nothing is cached in this class.
     */
    public static ApiService api() {
        return HttpServiceFactory.create(ApiService.class);
    }

    public static <T> void run(BaseView view, Observable<T> request, Action1<T> result) {
        run(view, false, request, result);
    }

    /** As run, with showLoading first. */
    public static <T> void runWithLoading(BaseView view, Observable<T> request, Action1<T> result) {
        run(view, true, request, result);
    }

    /**
     * view may be null. Every view call is guarded, and with a null view the request still runs,
     * skipping the network check.
     */
    private static <T> void run(final BaseView view, boolean loading, Observable<T> request, final Action1<T> result) {
        // The offline check comes before showLoading, so no indicator is left showing when no
        // request is made.
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        if (loading && view != null) {
            view.showLoading();
        }
        HttpServiceFactory.execute(request, new HttpServiceFactory.Callback<T>() {
            @Override
            public void onSuccess(T bean) {
                // A null body is dropped without calling result, so presenter callbacks never
                // receive null.
                if (bean == null) {
                    return;
                }
                // Only ApiResult bodies are checked. Code 6007 logs out with the logout_remote
                // string, and the presenter's result is not called.
                if (bean instanceof ApiResult && ((ApiResult) bean).getCode() == 6007) {
                    ShuApplication.getInstance().logout(ShuApplication.getInstance().getString(R.string.logout_remote));
                } else {
                    result.call(bean);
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
                // Errors go to onRequestError and never to result, so presenter callbacks only see
                // bodies that arrived.
                if (view != null) {
                    view.onRequestError();
                    view.hideLoading();
                }
            }
        });
    }
}
