/*
 * Runs the bank-card requests of a BankCardView: looking up the bank for a card number, listing
 * the supported banks, and binding a card. Each method reads the alias and token from UserSession
 * when it is called rather than taking them as arguments, so the values sent are whatever the
 * session holds at that moment. Every request goes through HttpServiceFactory after an offline
 * check. Code 6007 causes a ShuApplication logout, and any other reply goes to the matching view
 * callback. Transport failures call onRequestError and hide the loader.
 */
package com.garvalix.bbd.presenter;

import com.garvalix.bbd.R;
import com.garvalix.bbd.api.ApiService;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.model.wallet.AddBankBean;
import com.garvalix.bbd.model.wallet.BankTypeBean;
import com.garvalix.bbd.model.wallet.SupportBankBean;
import com.garvalix.bbd.view.BankCardView;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.storage.UserSession;

public class BankCardPresenter {

    /**
     * Target of every callback; it is set once in the constructor and never replaced.
     */
    private BankCardView view;

    public BankCardPresenter(final BankCardView view) {
        this.view = view;
    }

    /**
     * 获取银行编码.
     */
    public void loadBankTypes(String cardNo) {
        // The offline check runs only when a view exists. With NET_DISABLED it reports onError
        // with ApiError.ERROR_FAILED and sends nothing.
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        // Sends cardNo together with the session alias and token to queryBankBin; the BankTypeBean
        // reply goes to onBankTypes.
        HttpServiceFactory.execute(
                HttpServiceFactory.create(ApiService.class).queryBankBin(UserSession.getAlias(), UserSession.getToken(), cardNo),
                new HttpServiceFactory.Callback<BankTypeBean>() {
                    @Override
                    public void onSuccess(BankTypeBean bean) {
                        // A null bean is ignored, so no view callback fires from onSuccess.
                        if (bean != null) {
                            if (bean.getCode() == 6007) {
                                ShuApplication.getInstance().logout(ShuApplication.getInstance().getString(R.string.logout_remote));
                            } else {
                                view.onBankTypes(bean);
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

    /**
     * 加载支持的银行.
     */
    public void loadSupportBanks() {
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        // Takes no card data: only the session alias and token are sent to getSupportBankList.
        HttpServiceFactory.execute(
                HttpServiceFactory.create(ApiService.class).getSupportBankList(UserSession.getAlias(), UserSession.getToken()),
                new HttpServiceFactory.Callback<SupportBankBean>() {
                    @Override
                    public void onSuccess(SupportBankBean bean) {
                        if (bean != null) {
                            if (bean.getCode() == 6007) {
                                ShuApplication.getInstance().logout(ShuApplication.getInstance().getString(R.string.logout_remote));
                            } else {
                                view.onSupportBanks(bean);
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

    /**
     * 添加银行卡.
     */
    public void addBankCard(String mobile, String cardNo, String userName, String idCardNum, String bankName, String bankCode) {
        if (view != null && view.getNetworkState() == LoadingView.NET_DISABLED) {
            view.onError(ApiError.ERROR_FAILED, "网络异常");
            return;
        }
        // Arguments are passed to submitBankCardBind by position: alias, token, mobile, cardNo,
        // userName, idCardNum, bankName, bankCode. They are all Strings, so if a caller swaps two
        // of them the compiler will not catch it.
        HttpServiceFactory.execute(
                HttpServiceFactory.create(ApiService.class).submitBankCardBind(UserSession.getAlias(), UserSession.getToken(), mobile, cardNo, userName, idCardNum, bankName, bankCode),
                new HttpServiceFactory.Callback<AddBankBean>() {
                    @Override
                    public void onSuccess(AddBankBean bean) {
                        if (bean != null) {
                            // A 6007 reply logs the user out instead of calling onBankAdded, so
                            // the view gets no result for that bind attempt.
                            if (bean.getCode() == 6007) {
                                ShuApplication.getInstance().logout(ShuApplication.getInstance().getString(R.string.logout_remote));
                            } else {
                                view.onBankAdded(bean);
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
                        // Failures of the request itself call onRequestError first and then hide
                        // the loader.
                        if (view != null) {
                            view.onRequestError();
                            view.hideLoading();
                        }
                    }
                }
        );
    }
}
