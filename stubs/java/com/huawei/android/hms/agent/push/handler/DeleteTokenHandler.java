// Stand-in for the HMS push agent's token-deletion callback (the SDK can't be had here).
package com.huawei.android.hms.agent.push.handler;

public interface DeleteTokenHandler {

    void onResult(int rst);
}
