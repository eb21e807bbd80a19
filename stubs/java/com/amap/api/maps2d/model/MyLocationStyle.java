// Stands in for the AMap SDK class com.amap.api.maps2d.model.MyLocationStyle.
package com.amap.api.maps2d.model;

public class MyLocationStyle {
    private int type = 1;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public int getMyLocationType() {
        return type;
    }
}
