package com.zalrobex.od.stores;

import com.squareup.otto.Bus;

/**
 * Holds the one event bus of the app. Handlers post their results on it and screens subscribe to
 * them.
 */
public class BaseStore {

    private static final Bus BUS = new Bus();

    public static Bus getBus() {
        return BUS;
    }

    /**
     * The result of one request: the type names the request ("SettingHandler_logout", ...), state
     * is true when the server answered code 0, and object is the parsed data.
     */
    public static class HttpResultEvent {
        private final String type;
        private final boolean state;
        private final Object object;
        private final String msg;
        private final int code;

        public HttpResultEvent(String type, boolean state, Object object, String msg, int code) {
            this.type = type;
            this.state = state;
            this.object = object;
            this.msg = msg;
            this.code = code;
        }

        public String getType() {
            return type;
        }

        public boolean isState() {
            return state;
        }

        public Object getObject() {
            return object;
        }

        public String getMsg() {
            return msg;
        }

        public int getCode() {
            return code;
        }
    }
}
