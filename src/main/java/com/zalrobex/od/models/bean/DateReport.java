package com.zalrobex.od.models.bean;

/**
 * A dated section of a report list, as ChildrenAttendanceAdapter holds it.
 */
public interface DateReport {
}
