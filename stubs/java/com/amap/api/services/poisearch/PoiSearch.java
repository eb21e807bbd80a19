// Stands in for the AMap SDK class com.amap.api.services.poisearch.PoiSearch: POI search over the bundled place list.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword, types, city;
        int pageSize = 20, pageNum = 1;
        boolean cityLimit;

        public Query(String query, String ctgr, String city) {
            this.keyword = query == null ? "" : query;
            this.types = ctgr == null ? "" : ctgr;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }

        public void setPageNum(int num) {
            pageNum = num;
        }

        public void setCityLimit(boolean limit) {
            cityLimit = limit;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        ArrayList<PoiItem> hits = new ArrayList<>();
        // Filtering uses the bundled list rather than the search service. The keyword must be a
        // substring of the title, and any '|'-separated type must be a substring of the type text.
        // The city only filters when cityLimit is set. A bound keeps places within its radius,
        // sorted nearest first.
        for (PoiItem p : PoiItem.places()) {
            if (p.getTitle().contains(q.keyword) && typeMatches(p, q.types)
                    && (!q.cityLimit || q.city.isEmpty() || q.city.equals(p.getCityName())
                    || q.city.equals(p.getCityCode()) || q.city.equals(p.getAdCode()))
                    && (b == null || distance(b, p) <= b.radius)) {
                hits.add(p);
            }
        }
        if (b != null) {
            Collections.sort(hits, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem p1, PoiItem p2) {
                    return Double.compare(distance(b, p1), distance(b, p2));
                }
            });
        }
        int from = Math.min(hits.size(), Math.max(0, q.pageNum - 1) * q.pageSize);
        final PoiResult result = new PoiResult(new ArrayList<>(
                hits.subList(from, Math.min(hits.size(), from + q.pageSize))));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 1000);
                }
            }
        });
    }

    private static boolean typeMatches(PoiItem p, String types) {
        if (types.isEmpty()) return true;
        for (String t : types.split("\\|")) {
            if (!t.isEmpty() && p.getTypeDes().contains(t)) return true;
        }
        return false;
    }

    private static double distance(SearchBound b, PoiItem p) {
        return PoiItem.metres(b.center.getLatitude(), b.center.getLongitude(),
                p.getLatLonPoint().getLatitude(), p.getLatLonPoint().getLongitude());
    }
}
