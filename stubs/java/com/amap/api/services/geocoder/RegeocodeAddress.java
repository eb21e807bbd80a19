// Stands in for the AMap SDK class com.amap.api.services.geocoder.RegeocodeAddress: the area of the nearest listed place, "" outside the place list.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

public class RegeocodeAddress {
    private final PoiItem place;

    RegeocodeAddress(PoiItem place) {
        this.place = place;
    }

    public String getProvince() {
        return place == null ? "" : place.getProvinceName();
    }

    public String getCity() {
        return place == null ? "" : place.getCityName();
    }

    public String getDistrict() {
        return place == null ? "" : place.getAdName();
    }
}
