/*
 * Holds one dated section of a child's report: a date type and its records, read only through
 * getters. The fields have no setters, so they are filled from outside, and a field that is never
 * filled reads as null or 0.
 */
package com.zalrobex.od.models.bean;

import java.util.List;

public class ChildReportV5 {

    /**
     * Implementing DateReport lets this section be held among the dated sections of a report list.
     */
    public static class DataBean implements DateReport {
        private String date_type;
        private List<DataInfoBean> data_info;

        public String getDate_type() {
            return date_type;
        }

        /**
         * Gives null when the section carries no record list.
         */
        public List<DataInfoBean> getData_info() {
            return data_info;
        }

        /**
         * type 1 is a behaviour record (bType 1 positive, class_report_type "1"/"6" points, "4" a
         * comment), type 2 attendance (bType 1..5).
         */
        public static class DataInfoBean {
            private String class_behavior_icon;
            private String class_behavior_name;
            private String class_report_type;
            private String description;
            private String two_time;
            private String username;
            /**
             * The score is text, so any arithmetic on it needs a parse first.
             */
            private String score;
            private int type;
            private int bType;

            public String getClass_behavior_icon() {
                return class_behavior_icon;
            }

            public String getClass_behavior_name() {
                return class_behavior_name;
            }

            public String getClass_report_type() {
                return class_report_type;
            }

            public String getDescription() {
                return description;
            }

            public String getTwo_time() {
                return two_time;
            }

            public String getUsername() {
                return username;
            }

            public String getScore() {
                return score;
            }

            public int getType() {
                return type;
            }

            public int getbType() {
                return bType;
            }
        }
    }
}
