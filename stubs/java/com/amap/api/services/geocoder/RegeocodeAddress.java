// Stands in for the AMap SDK class com.amap.api.services.geocoder.RegeocodeAddress: fields are "" when no place was near.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

public class RegeocodeAddress {
    private final PoiItem place;

    RegeocodeAddress(PoiItem place) {
        this.place = place;
    }

    static String format(PoiItem p) {
        String city = p.getCityName().equals(p.getProvinceName()) ? "" : p.getCityName();
        return p.getProvinceName() + city + p.getAdName() + p.getSnippet();
    }

    public String getProvince() { return place == null ? "" : place.getProvinceName(); }
    public String getCity() { return place == null ? "" : place.getCityName(); }
    public String getDistrict() { return place == null ? "" : place.getAdName(); }
    public String getFormatAddress() { return place == null ? "" : format(place); }
}
