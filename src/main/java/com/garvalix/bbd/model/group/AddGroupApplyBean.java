/*
 * Response type carrying a single String payload, null when missing.
 */
package com.garvalix.bbd.model.group;

import com.lf.tempcore.model.ApiResult;

public class AddGroupApplyBean extends ApiResult {

    private String data;

    public String getData() {
        return data;
    }
}
