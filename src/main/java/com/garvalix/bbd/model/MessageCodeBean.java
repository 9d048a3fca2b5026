/*
 * Response with a boolean payload read through isData, false unless set.
 */
package com.garvalix.bbd.model;

import com.lf.tempcore.model.ApiResult;

public class MessageCodeBean extends ApiResult {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
