package com.zalrobex.od.models.bean;

import java.util.List;

/**
 * A province of the server's area list, with its cities.
 */
public class ProvinceBean {
    public String name;
    public List<CityBean> children;
}
