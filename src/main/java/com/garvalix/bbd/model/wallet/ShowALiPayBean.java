/*
 * A reply whose data is one boolean, read by isData() and false when unset.
 */
package com.garvalix.bbd.model.wallet;

import com.lf.tempcore.model.ApiResult;

public class ShowALiPayBean extends ApiResult {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
