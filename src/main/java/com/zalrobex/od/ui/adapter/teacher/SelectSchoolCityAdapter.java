/*
 * Shows a two-level list in which province rows expand to reveal their city rows and collapse to
 * hide them. Tapping a city reports that city and its parent province to the CityClickListener set
 * through setCityClickListener. Expanding and collapsing rely on the library's expandable
 * multi-item support, so the visible data list grows and shrinks as provinces open and close.
 */
package com.zalrobex.od.ui.adapter.teacher;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalrobex.od.R;
import com.zalrobex.od.models.bean.SelectSchoolType.CityType;
import com.zalrobex.od.models.bean.SelectSchoolType.ProvinceType;

import java.util.List;

public class SelectSchoolCityAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public void setCityClickListener(SelectSchoolCityAdapter.CityClickListener mCityClickListener) {
        this.mCityClickListener = mCityClickListener;
    }

    /**
     * Optional; while it is null, taps on city rows do nothing.
     */
    private CityClickListener mCityClickListener;

    public static final int TYPE_PROVINCE = 0;
    public static final int TYPE_CITY = 1;

    public SelectSchoolCityAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(TYPE_PROVINCE, R.layout.select_school_province_list_item);
        addItemType(TYPE_CITY, R.layout.select_school_city_list_item);

    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_PROVINCE:

                final ProvinceType provinceType = (ProvinceType) item;
                holder.setText(R.id.tv_province_name, provinceType.name);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is read at click time rather than at bind time, because
                        // expanding or collapsing rows above shifts where this province sits.
                        int pos = holder.getAdapterPosition();
                        // The province's own expanded flag decides the action, so a second tap on
                        // the same province undoes the first.
                        if (provinceType.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_CITY:
                final CityType cityType = (CityType) item;
                holder.setText(R.id.tv_city_name, cityType.name);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getParentPosition searches the current data for this city's province
                        // row, and the item found there is cast back to a province.
                        int cp = getParentPosition(cityType);
                        ProvinceType provinceType = (ProvinceType) getData().get(cp);
                        if (mCityClickListener != null) {
                            mCityClickListener.OnClickCity(provinceType, cityType);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Called on a city tap with the province that owns the city and the city itself.
     */
    public interface CityClickListener {
        void OnClickCity(ProvinceType provinceType, CityType cityType);
    }
}
