/*
 * Shows one row per group member with the student's name and a round icon loaded from icon_class.
 * The layout and starting list are supplied by the caller.
 */
package com.zalrobex.od.ui.adapter.teacher;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrobex.od.R;
import com.zalrobex.od.models.bean.SelectGroupMemberType.GroupMemberInfoBean;
import com.zalrobex.od.utils.ImageUtil;

import java.util.List;

public class GroupRecyclerAdapter extends BaseQuickAdapter<GroupMemberInfoBean, BaseViewHolder> {

    public GroupRecyclerAdapter(int layoutResId, @Nullable List<GroupMemberInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberInfoBean item) {
        ImageView ivMemberIcon = helper.getView(R.id.item_iv);
        helper.setText(R.id.item_name, item.student_name);
        ImageUtil.loadCirclePhotoIcon(mContext, item.icon_class, ivMemberIcon);
    }
}
