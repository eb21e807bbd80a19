// Stand-in for Huawei's HMS push agent, which can't be had here: it logs (tag "HMSAgent") what it
// was asked and answers the callback with 0 (success).
package com.huawei.android.hms.agent;

import android.util.Log;

import com.huawei.android.hms.agent.push.handler.DeleteTokenHandler;

public class HMSAgent {

    public static class Push {

        public static void deleteToken(String token, DeleteTokenHandler handler) {
            Log.i("HMSAgent", "deleteToken " + token);
            handler.onResult(0);
        }
    }
}
