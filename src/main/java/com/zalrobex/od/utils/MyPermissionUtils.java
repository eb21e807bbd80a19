/*
 * Requests Android runtime permissions through one registered activity and routes the answer to a
 * single pending callback. init must run before requestPermissions. If every permission is already
 * held, the callback runs at once. Otherwise the callback and refusal message are stored and the
 * system request starts, and onRequestPermissionsResult, fed by the activity, either runs the
 * callback or shows the message.
 */
package com.zalrobex.od.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

/**
 * Asks runtime permissions from the activity that BaseActivity.initSuperActivity registered.
 * Granted runs the callback; refused shows the given message.
 */
public class MyPermissionUtils {

    private static final int REQUEST_CODE = 1001;

    private static Activity sActivity;

    private static PermissionGranted sGranted;

    private static String sRefuseMsg;

    public interface PermissionGranted {
        void onGranted();
    }

    public static void init(Activity activity) {
        sActivity = activity;
    }

    public static void requestPermissions(String refuseMsg, PermissionGranted granted, String... permissions) {
        boolean all = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(sActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                all = false;
            }
        }
        if (all) {
            granted.onGranted();
            return;
        }
        // Only one request is held at a time: a second call before the answer replaces the stored
        // callback and message.
        sGranted = granted;
        sRefuseMsg = refuseMsg;
        ActivityCompat.requestPermissions(sActivity, permissions, REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || sGranted == null) {
            return;
        }
        // Starting from length > 0 makes an empty result, as when the request is interrupted,
        // count as refused.
        boolean all = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                all = false;
            }
        }
        PermissionGranted granted = sGranted;
        // The callback is cleared before it runs, so a callback that starts another request keeps
        // its new callback, and a repeated result for the same request is ignored.
        sGranted = null;
        if (all) {
            granted.onGranted();
        } else {
            Toast.makeText(sActivity, sRefuseMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
