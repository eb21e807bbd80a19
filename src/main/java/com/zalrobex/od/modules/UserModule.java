/*
 * Each getter or setter reads or writes one preferences key through PreferencesUtil. Nothing is
 * cached, so every call goes to the preferences. The context comes from MyApplication, which sets
 * it only in onCreate, so these calls rely on that having run. Strings are stored as given and
 * null is stored as empty. Booleans are stored as "1" or "0".
 */
package com.zalrobex.od.modules;

import android.content.Context;

import com.zalrobex.od.MyApplication;
import com.zalrobex.od.utils.PreferencesUtil;

/**
 * The signed-in user, kept in shared preferences so it survives restarts.
 */
public class UserModule {

    /**
     * Must name every key a setter writes, 13 in all; a key missing here would keep its value
     * through clear() and still be read at the next sign-in.
     */
    private static final String[] KEYS = {"token", "user_id", "username", "avatar", "sex", "birthday",
            "school_name", "school_code", "identity", "login_type", "is_bindWechat", "is_bindMobile",
            "class_subject_id"};

    private static final UserModule INSTANCE = new UserModule();

    public static UserModule getInstance() {
        return INSTANCE;
    }

    private Context context() {
        return MyApplication.getContext();
    }

    /**
     * A missing key reads as "", never null. The cast holds because set only ever stores strings.
     */
    private String get(String key) {
        return (String) PreferencesUtil.get(context(), key, "");
    }

    private void set(String key, String value) {
        // Null is written as "", so a field set to null reads the same as one never set.
        PreferencesUtil.put(context(), key, value == null ? "" : value);
    }

    public String getToken() {
        return get("token");
    }

    public void setToken(String token) {
        set("token", token);
    }

    public String getUserId() {
        return get("user_id");
    }

    public void setUserId(String userId) {
        set("user_id", userId);
    }

    public String getUserName() {
        return get("username");
    }

    public void setUserName(String userName) {
        set("username", userName);
    }

    public String getAvatarUrl() {
        return get("avatar");
    }

    public void setAvatarUrl(String avatarUrl) {
        set("avatar", avatarUrl);
    }

    /**
     * "1" for male and "2" for female.
     */
    public String getSex() {
        return get("sex");
    }

    public void setSex(String sex) {
        set("sex", sex);
    }

    public String getBirthday() {
        return get("birthday");
    }

    public void setBirthday(String birthday) {
        set("birthday", birthday);
    }

    public String getSchoolName() {
        return get("school_name");
    }

    public String getSchoolCode() {
        return get("school_code");
    }

    /**
     * Name and code are written as two separate keys, first the name, then the code.
     */
    public void setSchool(String schoolName, String schoolCode) {
        set("school_name", schoolName);
        set("school_code", schoolCode);
    }

    /**
     * "teacher" or "parent".
     */
    public String getIdentity() {
        return get("identity");
    }

    public void setIdentity(String identity) {
        set("identity", identity);
    }

    public String getLoginType() {
        return get("login_type");
    }

    public void setLoginType(String loginType) {
        set("login_type", loginType);
    }

    public boolean isBindWeChat() {
        // Only the exact string "1" counts as bound, so a missing key ("") reads as false.
        return "1".equals(get("is_bindWechat"));
    }

    public void setBindWeChat(boolean bind) {
        set("is_bindWechat", bind ? "1" : "0");
    }

    public boolean isBindMobile() {
        return "1".equals(get("is_bindMobile"));
    }

    public void setBindMobile(boolean bind) {
        set("is_bindMobile", bind ? "1" : "0");
    }

    /**
     * The class subject the teacher works in now.
     */
    public String getCurSubID() {
        return get("class_subject_id");
    }

    public void setCurSubID(String classSubjectId) {
        set("class_subject_id", classSubjectId);
    }

    /**
     * Removes each key one by one, so afterwards every getter gives "" and both bind checks give
     * false.
     */
    public void clear() {
        for (String key : KEYS) {
            PreferencesUtil.remove(context(), key);
        }
    }
}
