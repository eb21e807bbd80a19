package com.zalrobex.od.models.bean;

/**
 * A county (district) of the server's area list.
 */
public class CountyBean {
    public String name;
}
