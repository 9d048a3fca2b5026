/*
 * Response model that extends ApiResult with one DataBean describing a single order: goods, buyer
 * contact, address, amounts, times, and a status with a display name and color. All fields except
 * order_status are kept as Strings and returned unchanged. The underscore names carry through to
 * the accessors, such as getOrder_sn.
 */
package com.garvalix.bbd.model.goods;

import com.lf.tempcore.model.ApiResult;

public class OrderDetailBean extends ApiResult {


    /**
     * This field is null until setData runs, so readers of getData must handle a missing payload.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }


    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so new OrderDetailBean.DataBean() works without an outer instance. It shares
     * most field names with OrderListBean.DataBean but is a separate type, so one cannot be
     * assigned to the other.
     */
    public static class DataBean {
        private String addrInfo;
        private String address;
        private String create_time;
        private String goods_name;
        private String goods_num;
        private String goods_pic;
        private String goods_units;
        private String name;
        /**
         * order_amount and goods_num are Strings, so arithmetic on them needs parsing; compared as
         * text, "100" sorts before "20".
         */
        private String order_amount;
        private String order_create_time;
        private String order_sn;
        /**
         * This is the only int field here and reads 0 when never set, so 0 cannot tell an unset
         * status from a status coded 0.
         */
        private int order_status;
        private String phone;
        /**
         * status_color and status_name are stored separately from order_status and are not derived
         * from it here, so all three must be set together to stay consistent.
         */
        private String status_color;
        private String status_name;
        private String refundAddress;
        private String orderId;


        public String getAddrInfo() {
            return addrInfo;
        }


        public String getAddress() {
            return address;
        }


        public String getCreate_time() {
            return create_time;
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


        public String getName() {
            return name;
        }


        public String getOrder_amount() {
            return order_amount;
        }


        public String getOrder_create_time() {
            return order_create_time;
        }


        public String getOrder_sn() {
            return order_sn;
        }


        public int getOrder_status() {
            return order_status;
        }


        public String getPhone() {
            return phone;
        }


        public String getStatus_color() {
            return status_color;
        }


        public String getStatus_name() {
            return status_name;
        }


        public String getRefundAddress() {
            return refundAddress;
        }


        /**
         * orderId and order_sn are separate strings, and neither is derived from the other.
         */
        public String getOrderId() {
            return orderId;
        }


        public void setAddrInfo(String addrInfo) {
            this.addrInfo = addrInfo;
        }


        public void setAddress(String address) {
            this.address = address;
        }


        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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


        public void setName(String name) {
            this.name = name;
        }


        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }


        public void setOrder_create_time(String order_create_time) {
            this.order_create_time = order_create_time;
        }


        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }


        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }


        public void setPhone(String phone) {
            this.phone = phone;
        }


        public void setStatus_color(String status_color) {
            this.status_color = status_color;
        }


        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }


        public void setRefundAddress(String refundAddress) {
            this.refundAddress = refundAddress;
        }


        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
