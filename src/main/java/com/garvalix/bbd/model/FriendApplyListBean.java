package com.garvalix.bbd.model;

import com.lf.tempcore.model.ApiResult;

public class FriendApplyListBean extends ApiResult {

    public static class DataBean {

        public static class ListBean {
        }
    }
}
