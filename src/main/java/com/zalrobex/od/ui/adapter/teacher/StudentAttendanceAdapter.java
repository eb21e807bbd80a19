package com.zalrobex.od.ui.adapter.teacher;

import android.view.View;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrobex.od.R;
import com.zalrobex.od.models.bean.StudentAttendanceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Student rows: the name and the five statuses 正常, 迟到, 旷课, 早退, 请假 (1..5, the order of the
 * radio buttons). A row shows its letter when it is the first row of that letter in the tag map,
 * except while searching.
 */
public class StudentAttendanceAdapter extends BaseQuickAdapter<StudentAttendanceBean, BaseViewHolder> {
    private Map<String, Integer> mTagMap;
    private boolean isSearch;
    private final List<StudentAttendanceBean> mSelected = new ArrayList<>();

    public StudentAttendanceAdapter(int layoutResId, List<StudentAttendanceBean> data) {
        super(layoutResId, data);
    }

    public void setmTagMap(Map<String, Integer> tagMap) {
        mTagMap = tagMap;
    }

    public void setSearch(boolean search) {
        isSearch = search;
        notifyDataSetChanged();
    }

    /** The rows given a status, in the order they were first marked, searched or not. */
    public List<StudentAttendanceBean> getmSelectedAttendance() {
        return mSelected;
    }

    @Override
    protected void convert(BaseViewHolder helper, final StudentAttendanceBean item) {
        Integer first = mTagMap == null ? null : mTagMap.get(item.firstChar);
        boolean showTag = !isSearch && first != null && first == helper.getLayoutPosition();
        helper.getView(R.id.tv_tag).setVisibility(showTag ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_tag, item.firstChar);
        helper.setText(R.id.tv_name, item.name_class);
        RadioGroup group = helper.getView(R.id.rg_status);
        group.setOnCheckedChangeListener(null);
        if (item.status > 0) {
            group.check(group.getChildAt(item.status - 1).getId());
        } else {
            group.clearCheck();
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                item.status = group.indexOfChild(group.findViewById(checkedId)) + 1;
                if (!mSelected.contains(item)) {
                    mSelected.add(item);
                }
            }
        });
    }
}
