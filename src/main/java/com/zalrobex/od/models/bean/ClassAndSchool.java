/*
 * Holds only the school name of a class and school answer.
 */
package com.zalrobex.od.models.bean;

public class ClassAndSchool {

    public static class SchoolInfoBean {
        private String school_name;

        public String getSchool_name() {
            return school_name;
        }
    }
}
