/*
 * Shows a flat list of group header rows and member rows, each type inflated from its own layout.
 * A member row's checkbox is mirrored into that member's isChecked field, so the current selection
 * lives in the data items rather than in the views. Members that are not enabled show a disabled,
 * unchecked box and ignore taps on the row.
 */
package com.zalrobex.od.ui.adapter.teacher;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalrobex.od.R;
import com.zalrobex.od.models.bean.SelectGroupMemberType.GroupType;
import com.zalrobex.od.models.bean.SelectGroupMemberType.MemberType;
import com.zalrobex.od.utils.ImageUtil;

import java.util.List;

public class GroupMemberSelectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Each entity's item type must equal one of these constants to get a layout.
     */
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_MEMBER = 1;

    public GroupMemberSelectAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_GROUP, R.layout.group_member_item_group);
        addItemType(TYPE_MEMBER, R.layout.group_member_item_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case TYPE_GROUP:
                final GroupType groupType = (GroupType) item;
                helper.setText(R.id.tv_group_name, groupType.name);
                break;
            case TYPE_MEMBER:
                final MemberType memberType = (MemberType) item;
                LinearLayout itemLayout = helper.getView(R.id.item_layout);
                ImageView ivMemberIcon = helper.getView(R.id.iv_member_icon);
                final CheckBox checkBox = helper.getView(R.id.membe_checbox);
                // The box is set from the data in every branch because rows are recycled. A
                // disabled member always shows unchecked, whatever its isChecked holds.
                if (memberType.isEnabled) {
                    checkBox.setEnabled(true);
                    if (memberType.isChecked) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                } else {
                    checkBox.setEnabled(false);
                    checkBox.setChecked(false);
                }

                helper.setText(R.id.tv_member_name, memberType.name);
                ImageUtil.loadCirclePhotoIcon(mContext, memberType.icon, ivMemberIcon);

                // A tap anywhere on the row flips the box and isChecked together, taking the box's
                // current state as the starting point. It does nothing for a disabled member.
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (memberType.isEnabled) {
                            if (checkBox.isChecked()) {
                                memberType.isChecked = false;
                                checkBox.setChecked(false);
                            } else {
                                memberType.isChecked = true;
                                checkBox.setChecked(true);
                            }
                        }
                    }
                });
                // By the time this runs the checkbox has already toggled itself, so its new state
                // is copied into the member.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkBox.isChecked()) {
                            memberType.isChecked = true;
                        } else {
                            memberType.isChecked = false;
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
}
