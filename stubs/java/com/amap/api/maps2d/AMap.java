// Stands in for the AMap SDK class com.amap.api.maps2d.AMap: camera state and one-shot locating from the device's last fix.
package com.amap.api.maps2d;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.PoiItem;

public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.9087, 116.3975), 10);
    private MyLocationStyle style;
    private OnCameraChangeListener cameraListener;
    private OnMyLocationChangeListener locationListener;

    AMap(Context context) {
        this.context = context;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.style = style;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        locationListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    /**
     * The camera jumps to the target at once, and both callbacks fire together in one posted task;
     * the SDK moves the camera over time before it reports the finish.
     */
    public void animateCamera(CameraUpdate update) {
        final CameraPosition target = update.position;
        camera = target;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (cameraListener != null) {
                    cameraListener.onCameraChange(target);
                    cameraListener.onCameraChangeFinish(target);
                }
            }
        });
    }

    /**
     * Enabling here locates once, from the device's last known fix, in a task posted to the main
     * thread, and false does nothing; the SDK keeps locating while the layer is enabled and stops
     * when it is turned off.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    locate();
                }
            });
        }
    }

    /** Answers the last fix with its area, or error 12 without the permission, a fix or a listed place near it. */
    private void locate() {
        Location fix = lastKnownFix();
        PoiItem place = fix == null ? null : PoiItem.nearest(fix.getLatitude(), fix.getLongitude());
        Location result = new Location("lbs");
        Bundle extras = new Bundle();
        // A fix more than 50 km from every place in the bundled list also ends here as error 12,
        // although the SDK would locate it.
        if (place == null) {
            extras.putInt("errorCode", 12);
            extras.putString("errorInfo", "缺少定位权限或无可用定位");
        } else {
            result.setLatitude(fix.getLatitude());
            result.setLongitude(fix.getLongitude());
            extras.putInt("errorCode", 0);
            extras.putString("Province", place.getProvinceName());
            extras.putString("City", place.getCityName());
            extras.putString("District", place.getAdName());
        }
        result.setExtras(extras);
        if (locationListener != null) {
            locationListener.onMyLocationChange(result);
        }
        if (place != null && (style == null || style.getMyLocationType() == 1)) {
            animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(fix.getLatitude(), fix.getLongitude()), camera.zoom));
        }
    }

    private Location lastKnownFix() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null || context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null) {
                return l;
            }
        }
        return null;
    }
}
