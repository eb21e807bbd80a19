package com.zalrobex.od.models.bean;

/**
 * A student of the current class with the attendance status chosen for it (1..5, 0 when none);
 * the screen fills the spellings used for sorting and search.
 */
public class StudentAttendanceBean {
    public String id;
    public String name_class;
    public int status;
    public String pinyin;
    public String firstChar;
    public String simpleSpell;
}
