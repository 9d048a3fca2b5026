/*
 * Response carrying one boolean; a missing value reads as false.
 */
package com.garvalix.bbd.model.group;

import com.lf.tempcore.model.ApiResult;

public class GroupStatusApplyBean extends ApiResult {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
