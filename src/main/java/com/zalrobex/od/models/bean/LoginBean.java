package com.zalrobex.od.models.bean;

/**
 * The answer of a third-party login: the session token and the signed-in user.
 */
public class LoginBean {
    public String token;
    public User user;

    public static class User {
        public String user_id;
        public String username;
        public String avatar;
        public String sex;
        public String birthday;
        public String school_name;
        public String school_code;
        public String identity;
        public String login_type;
        public int is_bindWechat;
        public int is_bindMobile;
        public String class_subject_id;
    }
}
