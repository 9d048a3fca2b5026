/*
 * API response carrying a single string payload, exposed only through a getter.
 */
package com.garvalix.bbd.model;

import com.lf.tempcore.model.ApiResult;

public class AboutUsBean extends ApiResult {

    private String data;

    public String getData() {
        return data;
    }
}
