// Stand-in for Xiaomi's MiPush SDK, which can't be had here: it only logs (tag "MiPush") what it was asked.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {

    public static void enablePush(Context context) {
        Log.i("MiPush", "enablePush");
    }

    public static void disablePush(Context context) {
        Log.i("MiPush", "disablePush");
    }
}
