// Stands in for the AMap SDK class com.amap.api.services.core.PoiItem: one entry of the bundled place list /amap_places.json.
package com.amap.api.services.core;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class PoiItem {
    private static List<PoiItem> places;
    private String id, name, type, address, province, pcode, city, citycode, district, adcode;
    private double lat, lng;

    /** Stand-in helper: the place list, loaded once from the class path. */
    public static synchronized List<PoiItem> places() {
        if (places == null) {
            places = Arrays.asList(new Gson().fromJson(new InputStreamReader(
                    PoiItem.class.getResourceAsStream("/amap_places.json"),
                    StandardCharsets.UTF_8), PoiItem[].class));
        }
        return places;
    }

    /** Stand-in helper: great-circle (haversine) distance in metres. */
    public static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** Stand-in helper: the place nearest to the point within 50 km, or null outside the place list. */
    public static PoiItem nearest(double lat, double lng) {
        PoiItem best = null;
        double radius = 50000;
        for (PoiItem p : places()) {
            double d = metres(lat, lng, p.lat, p.lng);
            if (d <= radius) {
                best = p;
                radius = d;
            }
        }
        return best;
    }

    private static String s(String v) {
        return v == null ? "" : v;
    }

    public String getPoiId() {
        return s(id);
    }

    public String getTitle() {
        return s(name);
    }

    public String getSnippet() {
        return s(address);
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(lat, lng);
    }

    public String getTypeDes() {
        return s(type);
    }

    public String getProvinceName() {
        return s(province);
    }

    public String getProvinceCode() {
        return s(pcode);
    }

    public String getCityName() {
        return s(city);
    }

    public String getCityCode() {
        return s(citycode);
    }

    public String getAdName() {
        return s(district);
    }

    public String getAdCode() {
        return s(adcode);
    }
}
