// Stands in for the AMap SDK class com.amap.api.services.geocoder.GeocodeSearch: geocoding over the bundled place list.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> found = new ArrayList<>();
        String name = query.name == null ? "" : query.name;
        // Matching uses the bundled list rather than the geocoding service. A place matches when
        // its title occurs in the name, or when it is a district entry and the name equals its
        // province, city and district joined together. A city hint is compared after one trailing
        // 市 or 区 is dropped.
        for (PoiItem p : PoiItem.places()) {
            boolean district = p.getTypeDes().contains("区县级地名") && name.equals(
                    p.getProvinceName() + p.getCityName() + p.getAdName());
            boolean named = !p.getTitle().isEmpty() && name.contains(p.getTitle());
            boolean inCity = query.city == null || query.city.isEmpty()
                    || sameArea(query.city, p.getCityName()) || sameArea(query.city, p.getAdName());
            if ((district || named) && inCity) found.add(new GeocodeAddress(p));
        }
        final GeocodeResult result = new GeocodeResult(found);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(result, 1000);
                }
            }
        });
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint pt = query.getPoint();
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(
                PoiItem.nearest(pt.getLatitude(), pt.getLongitude())));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, 1000);
                }
            }
        });
    }

    private static boolean sameArea(String a, String b) {
        return a.replaceAll("[市区]$", "").equals(b.replaceAll("[市区]$", ""));
    }
}
