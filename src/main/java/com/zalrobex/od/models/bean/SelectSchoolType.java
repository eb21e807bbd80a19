/*
 * ProvinceType extends AbstractExpandableItem over CityType, so a province row can hold its cities
 * and be expanded into them. Each row takes its view type from SelectSchoolCityAdapter.
 */
package com.zalrobex.od.models.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalrobex.od.ui.adapter.teacher.SelectSchoolCityAdapter;

/**
 * Rows of the city picker: provinces (type 0) that expand to their cities (type 1).
 */
public class SelectSchoolType {

    public static class ProvinceType extends AbstractExpandableItem<CityType> implements MultiItemEntity {
        public String name;

        @Override
        public int getItemType() {
            return SelectSchoolCityAdapter.TYPE_PROVINCE;
        }

        @Override
        public int getLevel() {
            // Level 0 marks a province as the top of the expandable tree.
            return 0;
        }
    }

    /**
     * A city has no sub-items and keeps the default level.
     */
    public static class CityType implements MultiItemEntity {
        public String name;

        @Override
        public int getItemType() {
            return SelectSchoolCityAdapter.TYPE_CITY;
        }
    }
}
