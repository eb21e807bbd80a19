/*
 * Every field is private and read-only, so values come in only when the object is filled from the
 * server's data. Unset strings read as null and unset ints as 0, which counts as not bound.
 */
package com.zalrobex.od.models.bean;

/**
 * The user detail from the server: profile fields and the bound states (1 bound, 0 not).
 */
public class UserBind {
    private int is_bindWechat;
    private int is_bindMobile;
    private String birthday;
    private String avatar;
    private String sex;
    private String username;
    private String school_name;

    public int getIs_bindWechat() {
        return is_bindWechat;
    }

    public int getIs_bindMobile() {
        return is_bindMobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getUsername() {
        return username;
    }

    public String getSchool_name() {
        return school_name;
    }

    /**
     * Prints all seven fields, with the strings in quotes, so a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "UserBind{is_bindWechat=" + is_bindWechat + ", is_bindMobile=" + is_bindMobile + ", birthday='"
                + birthday + "', avatar='" + avatar + "', sex='" + sex + "', username='" + username
                + "', school_name='" + school_name + "'}";
    }
}
