/*
 * Response type holding a list of categories, each with an int id and a name. getData returns the
 * stored list, or null when it is absent.
 */
package com.garvalix.bbd.model.goods;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class GoodsCatsBean extends ApiResult {

    private List<GoodsCats> data;

    public List<GoodsCats> getData() {
        return data;
    }

    public static class GoodsCats {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
