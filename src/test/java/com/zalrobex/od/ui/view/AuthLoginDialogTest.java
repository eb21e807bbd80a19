/*
 * Checks the sign-in dialog on the login screen against a stub server. The test subscribes to the
 * Otto bus and records the result flag of each LoginHandler_login event. Each login call sets a
 * fake third-party account on SignIn, taps the matching dialog button, waits for one result and
 * then checks the user stored in UserModule. The phone buttons are checked only for the activity
 * they start.
 */
package com.zalrobex.od.ui.view;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.squareup.otto.Subscribe;
import com.zalrobex.od.TestSupport;
import com.zalrobex.od.modules.UserModule;
import com.zalrobex.od.stores.BaseStore;
import com.zalrobex.od.ui.activity.common.LoginV5Activity;
import com.zalrobex.od.ui.activity.common.RegisterActivity;
import com.zalrobex.od.ui.logic.user.LoginHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import signin.SignIn;
import stubserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthLoginDialogTest {
    private AppServer server;
    private LoginV5Activity activity;
    /**
     * Filled by the bus callback and cleared at the start of each login.
     */
    private final List<Boolean> results = new ArrayList<>();

    @Subscribe
    public void onEvent(BaseStore.HttpResultEvent event) {
        if ("LoginHandler_login".equals(event.getType())) {
            results.add(event.isState());
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        activity = Robolectric.buildActivity(LoginV5Activity.class).setup().get();
        BaseStore.getBus().register(this);
    }

    @After
    public void tearDown() {
        BaseStore.getBus().unregister(this);
        server.stop();
        // Clears the fake accounts so that a later test does not inherit them.
        SignIn.QQ.setAccount(null);
        SignIn.WECHAT.setAccount(null);
    }

    private void click(String text) {
        // A new dialog is shown for each click, and idling the main looper lets it appear before
        // its views are searched.
        new AuthLoginDialog(activity, new LoginHandler(activity)).show();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> views = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // performClick returns true only if the button had a click listener, and the dialog must
        // be dismissed afterwards.
        assertTrue(views.get(0).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private void login(SignIn signIn, String openid, String text, boolean state) throws Exception {
        results.clear();
        signIn.setAccount(openid);
        click(text);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !results.isEmpty();
            }
        });
        assertEquals(state, results.get(0));
        // Also checks that no second event had arrived by the time the first one was seen.
        assertEquals(1, results.size());
    }

    @Test
    public void signInLogsInAndFailuresKeepTheUser() throws Exception {
        UserModule user = UserModule.getInstance();
        login(SignIn.WECHAT, "wx-parent", "微信登录", true);
        assertEquals("t-parent", user.getToken());
        assertEquals("李家长", user.getUserName());
        assertEquals("parent", user.getIdentity());
        assertEquals(true, user.isBindWeChat());

        // A later successful login replaces the parent account with the teacher's, including the
        // school code and the current class subject.
        login(SignIn.QQ, "qq-teacher", "QQ登录", true);
        assertEquals("t-teacher", user.getToken());
        assertEquals("张老师", user.getUserName());
        assertEquals("S001", user.getSchoolCode());
        assertEquals("cs1", user.getCurSubID());

        // An unknown openid and a missing account both fail, and both leave the teacher signed in.
        login(SignIn.WECHAT, "wx-nobody", "微信登录", false);
        login(SignIn.QQ, null, "QQ登录", false);
        assertEquals("t-teacher", user.getToken());
        assertEquals("张老师", user.getUserName());
    }

    @Test
    public void phoneButtonsOpenLoginAndRegister() {
        click("手机号登录");
        assertEquals(LoginV5Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click("手机号注册");
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
