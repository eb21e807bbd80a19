package com.zalrobex.od;

import android.app.Application;
import android.content.Context;

/**
 * The application named in the manifest. It keeps the application context for the singletons
 * that read preferences, such as UserModule.
 */
public class MyApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
