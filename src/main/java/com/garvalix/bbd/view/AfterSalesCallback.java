package com.garvalix.bbd.view;

import com.garvalix.bbd.model.goods.OrderDetailBean;
import com.garvalix.bbd.model.wallet.RechargeBean;
import com.garvalix.bbd.model.wallet.RechargeConfirmBean;
import com.lf.tempcore.model.ApiResult;

/**
 * Order detail, payment, cancel, after-sales and receipt results.
 */
public interface AfterSalesCallback extends BankListView {
    void onOrderDetail(OrderDetailBean data);

    void onRecharge(RechargeBean data);

    void onRechargeConfirm(RechargeConfirmBean data);

    /** After-sales apply and express submit results. */
    void onSuccess(ApiResult data);

    /**
     * Only the cancel, receipt, result and failure callbacks have defaults. Order detail,
     * recharge, confirm and onSuccess must be implemented.
     */
    default void onCancelResult(ApiResult data) {}

    default void onConfirmReceiveResult(ApiResult data) {}

    // Overridden by screens; no request reports to these.
    default void onResult(ApiResult data) {}

    default void onFailure(ApiResult data) {}
}
