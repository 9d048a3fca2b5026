/*
 * Asks the server to confirm an SMS code for a bank card on behalf of a SmsCodeView. After an
 * offline check it sends bankCard, phone and sign, along with the alias and token read from
 * UserSession, to confirmSmsCode through HttpServiceFactory. A 6007 reply triggers a
 * ShuApplication logout. Any other SmsCodeBean goes to onSmsCode, and request failures call
 * onRequestError and then hideLoading.
 */
package com.garvalix.bbd.presenter;

import com.garvalix.bbd.R;
import com.garvalix.bbd.api.ApiService;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.model.wallet.SmsCodeBean;
import com.garvalix.bbd.view.SmsCodeView;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.storage.UserSession;

public class SmsCodePresenter {

    private SmsCodeView view;

    public SmsCodePresenter(final SmsCodeView view) {
        this.view = view;
    }

    /**
     * Despite the name, the request made is confirmSmsCode; sign is forwarded unchanged.
     */
    public void sendSmsCode(String bankCard, String phone, String sign) {
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        // The alias and token are read from UserSession each time this runs; the presenter does
        // not keep them.
        HttpServiceFactory.execute(
                HttpServiceFactory.create(ApiService.class).confirmSmsCode(UserSession.getAlias(), UserSession.getToken(), bankCard, phone, sign),
                new HttpServiceFactory.Callback<SmsCodeBean>() {
                    @Override
                    public void onSuccess(SmsCodeBean bean) {
                        if (bean != null) {
                            if (bean.getCode() == 6007) {
                                ShuApplication.getInstance().logout(ShuApplication.getInstance().getString(R.string.logout_remote));
                            } else {
                                view.onSmsCode(bean);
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
                }
        );

    }
}
