package com.zalrobex.od.models.bean;

/**
 * The server's answer to a school creation: the code of the new or already known school.
 */
public class CreateSchoolBean {
    public String school_code;
}
