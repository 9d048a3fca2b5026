/*
 * Response type whose data is a list of addresses, each holding an id, a name, a phone, address
 * text, extra detail and an int default flag. getData returns the stored list itself, not a copy,
 * and returns null when nothing was filled.
 */
package com.garvalix.bbd.model.goods;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class AddressListBean extends ApiResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String phone;
        private String address;
        private String addrInfo;
        private int is_default;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getAddrInfo() {
            return addrInfo;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
