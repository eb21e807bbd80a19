package com.zalrobex.od.models.bean;

/**
 * The two accounts a user may choose between when binding: the app's own (sys, by mobile) and the
 * third-party one (tp, WeChat).
 */
public class CheckMobileWechatDataBean {
    public Data sys;
    public Data tp;

    public static class Data {
        public String data_id;
        public String data_type;
    }
}
