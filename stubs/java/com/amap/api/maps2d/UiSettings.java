// Stands in for the AMap SDK class com.amap.api.maps2d.UiSettings.
package com.amap.api.maps2d;

public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
