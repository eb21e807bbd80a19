package com.zalrobex.od.ui.adapter.teacher;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * The schools matching the search keyword, shown as the map page shows its POIs.
 */
public class SelectSchoolSearchAdapter extends SelectSchoolMapAdapter {

    public SelectSchoolSearchAdapter(int layoutResId, List<PoiItem> data) {
        super(layoutResId, data);
    }
}
