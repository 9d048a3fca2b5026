/*
 * A reply whose data is a single string, null when unset.
 */
package com.garvalix.bbd.model.wallet;

import com.lf.tempcore.model.ApiResult;

public class UserBalanceBean extends ApiResult {

    private String data;

    public String getData() {
        return data;
    }
}
