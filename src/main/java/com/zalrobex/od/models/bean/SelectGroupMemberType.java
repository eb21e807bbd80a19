/*
 * Each row reports its view type through getItemType, using the constant taken from
 * GroupMemberSelectAdapter, which lets the adapter pick the matching layout.
 */
package com.zalrobex.od.models.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalrobex.od.ui.adapter.teacher.GroupMemberSelectAdapter;

/**
 * Rows of the group member picker: group headers (type 0) and members (type 1).
 */
public class SelectGroupMemberType {

    public static class GroupType implements MultiItemEntity {
        public String name;

        @Override
        public int getItemType() {
            return GroupMemberSelectAdapter.TYPE_GROUP;
        }
    }

    public static class MemberType implements MultiItemEntity {
        public String name;
        public String icon;
        /**
         * Plain fields with no logic, so a row's state changes only where other code sets them.
         */
        public boolean isEnabled;
        public boolean isChecked;

        @Override
        public int getItemType() {
            return GroupMemberSelectAdapter.TYPE_MEMBER;
        }
    }

    /**
     * This is not a row: it has no item type and holds a member's name and icon.
     */
    public static class GroupMemberInfoBean {
        public String student_name;
        public String icon_class;
    }
}
