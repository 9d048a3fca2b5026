/*
 * Response whose data is one boolean, false unless it was set.
 */
package com.garvalix.bbd.model;

import com.lf.tempcore.model.ApiResult;

public class BooleanBean extends ApiResult {

    private boolean data;

    public boolean getData() {
        return data;
    }
}
