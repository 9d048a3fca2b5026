/*
 * Response model that extends ApiResult with a single DataBean payload describing one goods item.
 * DataBean holds only text fields plus a list of picture strings, and every accessor stores or
 * returns values unchanged. Any numeric use of prices, coupon amounts or remaining coupons needs
 * parsing by the caller.
 */
package com.garvalix.bbd.model.goods;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class GoodsDetailBean extends ApiResult {


    /**
     * This field is null until setData is called, so callers of getData must handle a missing
     * payload.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }


    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared as an inner class, not static, so each DataBean is tied to an enclosing
     * GoodsDetailBean instance and can only be created through one, as in outer.new DataBean().
     */
    public   class DataBean {
        /**
         * Amounts and counts in this class are Strings, so comparing or summing them needs parsing
         * first; compared as text, "10" sorts before "9".
         */
        private String couponAmount;
        private String couponEndTime;
        private String couponPrice;
        private String descTxt;
        private String goodsSign;
        private String img;
        private String lgstTxt;
        private String price;
        private String remainCoupon;
        private String salesTip;
        private String servTxt;
        private String title;
        private String tuanId;
        /**
         * setPics keeps the caller's list reference, so getPics returns that same list and any
         * change to it is shared.
         */
        private List<String> pics;


        public String getCouponAmount() {
            return couponAmount;
        }


        public String getCouponEndTime() {
            return couponEndTime;
        }


        public String getCouponPrice() {
            return couponPrice;
        }


        public String getDescTxt() {
            return descTxt;
        }


        public String getGoodsSign() {
            return goodsSign;
        }


        public String getImg() {
            return img;
        }


        public String getLgstTxt() {
            return lgstTxt;
        }


        public List<String> getPics() {
            return pics;
        }


        public String getPrice() {
            return price;
        }


        public String getRemainCoupon() {
            return remainCoupon;
        }


        public String getSalesTip() {
            return salesTip;
        }


        public String getServTxt() {
            return servTxt;
        }


        public String getTitle() {
            return title;
        }


        public String getTuanId() {
            return tuanId;
        }


        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }


        public void setCouponEndTime(String couponEndTime) {
            this.couponEndTime = couponEndTime;
        }


        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }


        public void setDescTxt(String descTxt) {
            this.descTxt = descTxt;
        }


        public void setGoodsSign(String goodsSign) {
            this.goodsSign = goodsSign;
        }


        public void setImg(String img) {
            this.img = img;
        }


        public void setLgstTxt(String lgstTxt) {
            this.lgstTxt = lgstTxt;
        }


        public void setPics(List<String> pics) {
            this.pics = pics;
        }


        public void setPrice(String price) {
            this.price = price;
        }


        public void setRemainCoupon(String remainCoupon) {
            this.remainCoupon = remainCoupon;
        }


        public void setSalesTip(String salesTip) {
            this.salesTip = salesTip;
        }


        public void setServTxt(String servTxt) {
            this.servTxt = servTxt;
        }


        public void setTitle(String title) {
            this.title = title;
        }


        public void setTuanId(String tuanId) {
            this.tuanId = tuanId;
        }
    }
}
