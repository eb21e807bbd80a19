package com.zalrobex.od.models.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalrobex.od.ui.adapter.teacher.SchoolClassAdapter;

/**
 * Rows of the drawer list: school headers (type 0) and class rows (type 1).
 */
public class SchoolClassType {

    public static class SchoolType implements MultiItemEntity {
        public String school_name;
        public int sort;

        @Override
        public int getItemType() {
            return SchoolClassAdapter.TYPE_SCHOOL;
        }
    }

    public static class ClassType implements MultiItemEntity {
        public String class_subject_id;
        /** 1 when the teacher created the class, else joined. */
        public int is_creator;
        public String class_icon;
        public String class_name;
        public String subject_name;
        public String score;
        public int student_num;

        @Override
        public int getItemType() {
            return SchoolClassAdapter.TYPE_CLASS;
        }
    }
}
