/*
 * Picker entry that names an item and holds its nested CityBean list, where each CityBean has its
 * own name and a list of area strings. getPickerViewText returns the name, so a picker displays
 * the entry by that name.
 */
package com.garvalix.bbd.model.goods;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class JsonBean implements IPickerViewData {

    private String name;
    /**
     * The field is named city while its accessors use cityList, so mapping by field name and
     * mapping by bean property see different names.
     */
    private List<CityBean> city;


    public String getName() {
        return name;
    }


    @Override
    public String getPickerViewText() {
        return name;
    }


    public List<CityBean> getCityList() {
        return city;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setCityList(List<CityBean> cityList) {
        this.city = cityList;
    }


    public static class CityBean {

        private String name;
        private List<String> area;


        public String getName() {
            return name;
        }


        public List<String> getArea() {
            return area;
        }


        public void setName(String name) {
            this.name = name;
        }


        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
