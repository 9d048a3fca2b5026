/*
 * Response model that extends ApiResult with a list of order summaries. Each summary is a DataBean
 * holding text fields for goods, amounts, contact and addresses, plus an int order_status. Both
 * classes implement Serializable so a whole result, list included, can go through Java
 * serialization. Accessors store and return values unchanged, including the list reference.
 */
package com.garvalix.bbd.model.goods;

import com.lf.tempcore.model.ApiResult;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape; adding or
 * removing fields changes it, and older serialized forms then fail to read with
 * InvalidClassException.
 */
public class OrderListBean extends ApiResult implements Serializable {


    /**
     * This field is null until set. When serialized, the list is written only if its
     * implementation is Serializable, as ArrayList is.
     */
    private List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }


    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean must stay Serializable, because serializing the outer object walks every element of
     * data and throws NotSerializableException on any element that is not.
     */
    public static class DataBean implements Serializable {
        private String address;
        private String goods_name;
        private String goods_num;
        private String goods_pic;
        private String goods_units;
        private String order_amount;
        private String order_create_time;
        /**
         * This field reads 0 when absent. status_color and status_name beside it are separate
         * strings and are not computed from it.
         */
        private int order_status;
        private String status_color;
        private String status_name;
        private String order_sn;
        private String orderId;
        private String name;
        private String phone;
        private String addrInfo;
        /**
         * All other fields are Strings, including order_amount and goods_num, so numeric use needs
         * parsing first.
         */
        private String refundAddress;


        public String getAddress() {
            return address;
        }


        public String getGoods_name() {
            return goods_name;
        }


        public String getGoods_num() {
            return goods_num;
        }


        public String getGoods_pic() {
            return goods_pic;
        }


        public String getGoods_units() {
            return goods_units;
        }


        public String getOrder_amount() {
            return order_amount;
        }


        public String getOrder_create_time() {
            return order_create_time;
        }


        public int getOrder_status() {
            return order_status;
        }


        public String getStatus_color() {
            return status_color;
        }


        public String getStatus_name() {
            return status_name;
        }


        public String getOrderId() {
            return orderId;
        }


        public String getOrder_sn() {
            return order_sn;
        }


        public String getName() {
            return name;
        }


        public String getPhone() {
            return phone;
        }


        public String getAddrInfo() {
            return addrInfo;
        }


        public String getRefundAddress() {
            return refundAddress;
        }


        public void setAddress(String address) {
            this.address = address;
        }


        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }


        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }


        public void setGoods_pic(String goods_pic) {
            this.goods_pic = goods_pic;
        }


        public void setGoods_units(String goods_units) {
            this.goods_units = goods_units;
        }


        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }


        public void setOrder_create_time(String order_create_time) {
            this.order_create_time = order_create_time;
        }


        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }


        public void setStatus_color(String status_color) {
            this.status_color = status_color;
        }


        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }


        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }


        /**
         * The parameter is named order_Id but sets orderId; getOrderId and getOrder_sn return two
         * different fields.
         */
        public void setOrderId(String order_Id) {
            this.orderId = order_Id;
        }


        public void setName(String name) {
            this.name = name;
        }


        public void setPhone(String phone) {
            this.phone = phone;
        }


        public void setAddrInfo(String addrInfo) {
            this.addrInfo = addrInfo;
        }


        public void setRefundAddress(String refundAddress) {
            this.refundAddress = refundAddress;
        }
    }
}
