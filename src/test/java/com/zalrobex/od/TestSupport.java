package com.zalrobex.od;

import android.os.Looper;

import com.zalrobex.od.modules.UserModule;
import com.zalrobex.od.utils.PreferencesUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.AppServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in in-process on a free loopback port, points the app at it, and waits
 * for the answers that handlers post to the main thread.
 */
public class TestSupport {

    public static AppServer startServer() throws Exception {
        AppServer server = new AppServer(new File("stubs/seed.json"));
        int port = server.start(0);
        PreferencesUtil.put(RuntimeEnvironment.getApplication(), "server_url", "http://127.0.0.1:" + port + "/");
        return server;
    }

    /** Signs in as a seeded user: its token, identity, login type and current class. */
    public static void signIn(String token, String identity, String loginType, String classSubjectId) {
        UserModule user = UserModule.getInstance();
        user.setToken(token);
        user.setIdentity(identity);
        user.setLoginType(loginType);
        user.setCurSubID(classSubjectId);
    }

    /**
     * Runs the main looper, moving its clock on so that frame callbacks and short delays run too,
     * until the condition holds, for ten seconds at most.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.call());
    }
}
