/*
 * Third-party login: authQQ or authWeChat starts a SignIn authorization, and its openid is posted
 * with the platform to the login endpoint. onResult then copies the returned user into UserModule
 * before subscribers get the event.
 */
package com.zalrobex.od.ui.logic.user;

import android.app.Activity;

import com.zalrobex.od.models.bean.LoginBean;
import com.zalrobex.od.modules.UserModule;
import com.zalrobex.od.stores.BaseStore;
import com.zalrobex.od.ui.logic.BaseHandler;

import signin.SignIn;

/**
 * Logs in with a QQ or WeChat account: the sign-in gives the openid, the server the user, which is
 * kept in UserModule before the one "LoginHandler_login" event goes out.
 */
public class LoginHandler extends BaseHandler {

    public static final String LOGIN = "LoginHandler_login";

    private final Activity mActivity;

    public LoginHandler(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void authQQ() {
        auth(SignIn.QQ);
    }

    public void authWeChat() {
        auth(SignIn.WECHAT);
    }

    private void auth(final SignIn signIn) {
        signIn.authorize(mActivity, new SignIn.Callback() {
            @Override
            public void onComplete(String openid) {
                // The answer is parsed as LoginBean, and its token is what BaseHandler later reads
                // from UserModule for the token header.
                post(LOGIN, "api/user/login_third", LoginBean.class, "type", signIn.getPlatform(), "openid", openid);
            }

            @Override
            public void onCancel() {
                // A cancelled sign-in sends no request. The failed event is posted on the bus
                // directly with code -1, so onResult does not run for it.
                BaseStore.getBus().post(new BaseStore.HttpResultEvent(LOGIN, false, null, "cancelled", -1));
            }
        });
    }

    @Override
    protected void onResult(BaseStore.HttpResultEvent event) {
        // Failures and answers without data leave every stored value as it was.
        if (!event.isState() || event.getObject() == null) {
            return;
        }
        LoginBean bean = (LoginBean) event.getObject();
        LoginBean.User user = bean.user;
        UserModule module = UserModule.getInstance();
        module.setToken(bean.token);
        module.setUserId(user.user_id);
        module.setUserName(user.username);
        module.setAvatarUrl(user.avatar);
        module.setSex(user.sex);
        module.setBirthday(user.birthday);
        module.setSchool(user.school_name, user.school_code);
        module.setIdentity(user.identity);
        module.setLoginType(user.login_type);
        // Bind flags are 1 for bound; any other number counts as not bound.
        module.setBindWeChat(user.is_bindWechat == 1);
        module.setBindMobile(user.is_bindMobile == 1);
        module.setCurSubID(user.class_subject_id);
    }
}
