// Stand-in for the OPPO push SDK's callback base (the SDK can't be had here): empty by default.
package com.heytap.mcssdk.callback;

public class PushAdapter {

    public void onRegister(int code, String registerId) {
    }
}
