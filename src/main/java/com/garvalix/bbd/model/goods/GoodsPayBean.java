/*
 * Response type whose only payload is one String, null when absent.
 */
package com.garvalix.bbd.model.goods;

import com.lf.tempcore.model.ApiResult;

public class GoodsPayBean extends ApiResult {

    private String data;

    public String getData() {
        return data;
    }
}
