/*
 * School picker requests: getAreaAll fetches the provinces as ProvinceBean objects, and both
 * create methods show a progress dialog and post a school, answered as a CreateSchoolBean.
 */
package com.zalrobex.od.ui.logic.classes;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.google.gson.reflect.TypeToken;
import com.zalrobex.od.models.bean.CreateSchoolBean;
import com.zalrobex.od.models.bean.ProvinceBean;
import com.zalrobex.od.ui.logic.BaseHandler;

import java.util.List;

/**
 * Requests of the school picker: the area list, and a school created from typed input or from a
 * map POI.
 */
public class SelectSchoolHandler extends BaseHandler {

    /**
     * Both ways of creating a school answer under this one event type, so a subscriber handles
     * them the same way.
     */
    private static final String CREATE = "SelectSchoolHandler_get_create_new_school";

    public SelectSchoolHandler(Context context) {
        super(context);
    }

    public void getAreaAll() {
        // No form fields are sent, so the request body is empty.
        post("SelectSchoolHandler_get_area_all", "api/area/all", new TypeToken<List<ProvinceBean>>() {
        }.getType());
    }

    public void createNewSchoolByUser(String name, String province, String city, String district) {
        startProgressDialog("正在创建学校");
        post(CREATE, "api/school/create_by_user", CreateSchoolBean.class, "name", name,
                "province", province, "city", city, "district", district);
    }

    public void createNewSchoolByPOI(PoiItem poiItem) {
        startProgressDialog("正在创建学校");
        // The POI supplies all seven fields: getAdName is sent as the district and getAdCode as
        // adcode. A null value goes as an empty field.
        post(CREATE, "api/school/create_by_poi", CreateSchoolBean.class, "poi_id", poiItem.getPoiId(),
                "name", poiItem.getTitle(), "address", poiItem.getSnippet(),
                "province", poiItem.getProvinceName(), "city", poiItem.getCityName(),
                "district", poiItem.getAdName(), "adcode", poiItem.getAdCode());
    }
}
