package com.zalrobex.od.models.bean;

import java.util.List;

/**
 * A city of the server's area list, with its counties.
 */
public class CityBean {
    public String name;
    public List<CountyBean> children;
}
