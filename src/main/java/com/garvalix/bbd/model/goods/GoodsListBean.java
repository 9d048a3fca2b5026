/*
 * Response type listing goods, each with display text, a cover image string, a price, a sold count
 * and three lists of strings. The getters return the stored objects directly, so changing a
 * returned list changes the bean.
 */
package com.garvalix.bbd.model.goods;

import com.lf.tempcore.model.ApiResult;

import java.util.ArrayList;
import java.util.List;

public class GoodsListBean extends ApiResult {

    private List<GoodsData> data;

    public List<GoodsData> getData() {
        return data;
    }

    public static class GoodsData {

        private int id;
        private String name;
        private String cover_pic;
        /**
         * A float: 19.99 is held as about 19.98999977, so a total built by adding many prices can
         * drift away from exact cents.
         */
        private float price;
        private int sold_quantity;
        private String desc_str;
        private ArrayList<String> banner;
        private ArrayList<String> units;
        private ArrayList<String> desc_pic;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover_pic() {
            return cover_pic;
        }

        public float getPrice() {
            return price;
        }

        public int getSold_quantity() {
            return sold_quantity;
        }

        public String getDesc_str() {
            return desc_str;
        }

        public ArrayList<String> getBanner() {
            return banner;
        }

        public ArrayList<String> getUnits() {
            return units;
        }

        public ArrayList<String> getDesc_pic() {
            return desc_pic;
        }
    }
}
