/*
 * Response holding a list of banners, each exposing only its URL. There are no setters, so only
 * reflection, such as JSON parsing, fills these fields.
 */
package com.garvalix.bbd.model;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class BannerListBean extends ApiResult {

    private List<Banners> data;

    public List<Banners> getData() {
        return data;
    }

    public static class Banners {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
