/*
 * One callback per reply type: BankListBean, AddressListBean, GoodsPayBean, RechargeBean,
 * ShowALiPayBean and BooleanBean. A screen tells replies apart only by which method is called.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.BooleanBean;
import com.garvalix.bbd.model.goods.AddressListBean;
import com.garvalix.bbd.model.goods.GoodsPayBean;
import com.garvalix.bbd.model.wallet.BankListBean;
import com.garvalix.bbd.model.wallet.RechargeBean;
import com.garvalix.bbd.model.wallet.ShowALiPayBean;
import com.lf.tempcore.base.view.BaseView;

public interface GoodsPayView extends BaseView {
    void onGoodsBankList(BankListBean data);

    void onGoodsAddressList(AddressListBean data);


    void onGoodsPay(GoodsPayBean data);

    void onGoodsRecharge(RechargeBean data);

    void onAliPayShow(ShowALiPayBean data);

    void onGoodsBoolean(BooleanBean data);
}
