/*
 * Drives the address screens of an AddressView by sending caller-supplied parameter maps to
 * ApiService address endpoints through HttpServiceFactory. All five public methods follow one
 * pattern: stop when the view reports NET_DISABLED, otherwise run one request and hand the reply
 * to one view callback. A reply with code 6007 never reaches the view; it logs the user out
 * through ShuApplication with the logout_remote string instead. The view field is the only state,
 * set once in the constructor, so the methods keep nothing between calls and can be called in any
 * order.
 */
package com.garvalix.bbd.presenter;

import com.garvalix.bbd.R;
import com.garvalix.bbd.api.ApiService;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.model.goods.AddressListBean;
import com.garvalix.bbd.view.AddressView;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.model.ApiResult;

import java.util.Map;

/**
 * 操作类.
 */
public class AddressPresenter {

    /**
     * Receives every result. When it is null, the network check and the completion and error
     * callbacks are skipped.
     */
    private AddressView view;

    public AddressPresenter(AddressView view) {
        this.view = view;
    }

    /**
     * 获取用户地址草稿信息.
     */
    public void loadAddressDetail(Map<String, Object> params) {
        // Example: if the view reports NET_DISABLED, it gets onError(ApiError.ERROR_FAILED, the
        // network message) and no request is made, so no callback runs, including the ones that
        // call hideLoading.
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        // Sends params unchanged to setDefaultAddress. No keys are added here, so the map holds
        // only what the caller put in.
        HttpServiceFactory.execute(HttpServiceFactory.create(ApiService.class).setDefaultAddress(params), new HttpServiceFactory.Callback<ApiResult>() {
            @Override
            public void onSuccess(ApiResult bean) {
                if (bean != null) {
                    // Any code other than 6007, success or failure alike, goes to
                    // onAddressAddError, so the view must read the bean's code itself.
                    if (bean.getCode() == 6007) {
                        ShuApplication.getInstance().logout(ShuApplication.getInstance().getString(R.string.logout_remote));
                    } else {
                        view.onAddressAddError(bean);
                    }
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
                // Failures of the request itself reach the view as onRequestError, which is
                // separate from the onError used by the offline check, and they also clear the
                // loading state.
                if (view != null) {
                    view.onRequestError();
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * 保存用户地址草稿信息.
     */
    public void saveAddressDraft(Map<String, Object> params) {
        // Same offline guard as loadAddressDetail: when offline, the view gets an onError call and
        // the method returns early.
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        // Posts to the same saveAddress endpoint that the saveAddress method uses; only the view
        // callback differs, which here is onAddressLoadError.
        HttpServiceFactory.execute(HttpServiceFactory.create(ApiService.class).saveAddress(params), new HttpServiceFactory.Callback<ApiResult>() {
            @Override
            public void onSuccess(ApiResult bean) {
                if (bean != null) {
                    // 6007 is checked first, so a draft-save reply with that code logs the user
                    // out instead of reaching onAddressLoadError.
                    if (bean.getCode() == 6007) {
                        ShuApplication.getInstance().logout(ShuApplication.getInstance().getString(R.string.logout_remote));
                    } else {
                        view.onAddressLoadError(bean);
                    }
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

    /**
     * 删除用户地址.
     */
    public void loadAddressOptions(Map<String, Object> params) {
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        // Sends params unchanged to the deleteAddress endpoint.
        HttpServiceFactory.execute(HttpServiceFactory.create(ApiService.class).deleteAddress(params), new HttpServiceFactory.Callback<ApiResult>() {
            @Override
            public void onSuccess(ApiResult bean) {
                if (bean != null) {
                    // Code 6007 forces logout and skips onAddressSetDefaultError.
                    if (bean.getCode() == 6007) {
                        ShuApplication.getInstance().logout(ShuApplication.getInstance().getString(R.string.logout_remote));
                    } else {
                        view.onAddressSetDefaultError(bean);
                    }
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

    /**
     * 编辑用户地址信息.
     */
    public void saveAddress(final Map<String, Object> params) {
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        // Uses saveAddress and passes the reply to onAddressDeleteError.
        HttpServiceFactory.execute(HttpServiceFactory.create(ApiService.class).saveAddress(params), new HttpServiceFactory.Callback<ApiResult>() {
            @Override
            public void onSuccess(ApiResult bean) {
                if (bean != null) {
                    if (bean.getCode() == 6007) {
                        ShuApplication.getInstance().logout(ShuApplication.getInstance().getString(R.string.logout_remote));
                    } else {
                        view.onAddressDeleteError(bean);
                    }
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

    /**
     * 获取用户地址列表.
     */
    public void loadAddressList(Map<String, Object> params) {
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        // Unlike the other methods, this one expects an AddressListBean, and a list reply without
        // code 6007 goes straight to onAddressList.
        HttpServiceFactory.execute(HttpServiceFactory.create(ApiService.class).getAddressList(params), new HttpServiceFactory.Callback<AddressListBean>() {
            @Override
            public void onSuccess(AddressListBean bean) {
                if (bean != null) {
                    if (bean.getCode() == 6007) {
                        ShuApplication.getInstance().logout(ShuApplication.getInstance().getString(R.string.logout_remote));
                    } else {
                        view.onAddressList(bean);
                    }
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
