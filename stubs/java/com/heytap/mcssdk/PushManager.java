// Stand-in for OPPO's push SDK, which can't be had here: it logs (tag "OppoPush") what it was asked
// and answers a registration with code 0 and a fixed registration id.
package com.heytap.mcssdk;

import android.content.Context;
import android.util.Log;

import com.heytap.mcssdk.callback.PushAdapter;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void register(Context context, String appKey, String appSecret, PushAdapter callback) {
        Log.i("OppoPush", "register " + appKey);
        callback.onRegister(0, "oppo-register-id");
    }

    public void unRegister() {
        Log.i("OppoPush", "unRegister");
    }
}
