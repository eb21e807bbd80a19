// Stand-in for Meizu's push SDK, which can't be had here: it only logs (tag "MeizuPush") what it was asked.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.util.Log;

public class PushManager {

    public static void register(Context context, String appId, String appKey) {
        Log.i("MeizuPush", "register " + appId);
    }

    public static void unRegister(Context context, String appId, String appKey) {
        Log.i("MeizuPush", "unRegister " + appId);
    }
}
