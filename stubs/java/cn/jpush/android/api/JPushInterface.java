// Stand-in for the JPush SDK, which can't be had here: it only logs (tag "JPush") what it was asked.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    public static void resumePush(Context context) {
        Log.i("JPush", "resumePush");
    }

    public static void stopPush(Context context) {
        Log.i("JPush", "stopPush");
    }
}
