package com.zalrobex.od;

import com.zalrobex.od.stores.BaseStore;

/**
 * Tells the rest of the app about account changes through the event bus.
 */
public class DataAsyncHelper {

    private static final DataAsyncHelper INSTANCE = new DataAsyncHelper();

    public static DataAsyncHelper getInstance() {
        return INSTANCE;
    }

    public void notifyLogOut() {
        BaseStore.getBus().post(new LogOutEvent());
    }

    public static class LogOutEvent {
    }
}
