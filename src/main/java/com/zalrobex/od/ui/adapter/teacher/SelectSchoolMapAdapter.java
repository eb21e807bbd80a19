/*
 * List adapter for map search results: BaseQuickAdapter calls convert for each row, which fills
 * the school name from the POI title and the address from its snippet.
 */
package com.zalrobex.od.ui.adapter.teacher;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrobex.od.R;

import java.util.List;

/**
 * The schools found around the map centre: name and address of each POI.
 */
public class SelectSchoolMapAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public SelectSchoolMapAdapter(int layoutResId, List<PoiItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        // setText returns the holder, so both fields are set in one chained call.
        helper.setText(R.id.tv_school_name, item.getTitle())
                .setText(R.id.tv_school_address, item.getSnippet());
    }
}
