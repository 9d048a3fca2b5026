/*
 * The address list arrives as an AddressListBean. Add, load, set-default and delete each have
 * their own error callback taking the ApiResult.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.goods.AddressListBean;
import com.lf.tempcore.base.view.BaseView;
import com.lf.tempcore.model.ApiResult;

public interface AddressView extends BaseView {
    void onAddressList(AddressListBean data);

    void onAddressAddError(ApiResult result);

    void onAddressLoadError(ApiResult result);

    void onAddressSetDefaultError(ApiResult result);

    void onAddressDeleteError(ApiResult result);
}
