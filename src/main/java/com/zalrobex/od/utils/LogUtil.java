/*
 * Writes debug messages under one fixed tag; a null message is logged as "null".
 */
package com.zalrobex.od.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "od";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
