// Stands in for the AMap SDK class com.amap.api.services.geocoder.GeocodeAddress.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class GeocodeAddress {
    private final PoiItem place;

    GeocodeAddress(PoiItem place) {
        this.place = place;
    }

    public LatLonPoint getLatLonPoint() {
        return place.getLatLonPoint();
    }
}
