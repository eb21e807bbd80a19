/*
 * Lists county names and marks the row at the position passed to setIndex with a white background
 * and red text. With the initial index of -1 no row matches, and each setIndex call redraws every
 * row.
 */
package com.zalrobex.od.ui.adapter.teacher;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrobex.od.R;
import com.zalrobex.od.models.bean.CountyBean;

public class CountyListAdapter extends BaseQuickAdapter<CountyBean, BaseViewHolder> {
    private int index = -1;

    public CountyListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CountyBean item) {
        LinearLayout rootLayout = helper.getView(R.id.root_layout);
        TextView tvName = helper.getView(R.id.tv_name);

        tvName.setText(item.name);

        // Every row gets both colours set, so a recycled row never keeps an old highlight.
        if (index == helper.getLayoutPosition()) {
            rootLayout.setBackgroundColor(Color.WHITE);
            tvName.setTextColor(Color.RED);
        } else {
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            tvName.setTextColor(Color.BLACK);
        }
    }

}
