/*
 * Supplies the base adapter with a row layout, a holder factory and a bind step for school
 * entries. Each school row receives only the school's name.
 */
package com.zalrobex.od.ui.adapter.teacher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.zalrobex.od.R;
import com.zalrobex.od.models.bean.ClassAndSchool;
import com.zalrobex.od.ui.adapter.BaseUltimateAdapter;

public class SchoolListAdapter extends BaseUltimateAdapter<ClassAndSchool.SchoolInfoBean, SchoolListAdapter.ItemCommonBinder> {

    public SchoolListAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemCommonBinder getItemCommonBinder(View v) {
        return new ItemCommonBinder(v);
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.item_drawer_school_list;
    }

    @Override
    public void bindViewHolder(ItemCommonBinder holder, ClassAndSchool.SchoolInfoBean bean, int position) {
        String name = bean.getSchool_name();
        holder.nameTv.setText(name);
    }

    /**
     * Looks up the name view once per holder, so a bind only sets text and does not search the row
     * again.
     */
    class ItemCommonBinder extends UltimateRecyclerviewViewHolder {
        public ImageView schoolIcon;
        public TextView nameTv;
        public TextView countTv;

        public ItemCommonBinder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_school_name);
        }
    }

}
