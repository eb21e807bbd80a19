// Stands in for the AMap SDK class com.amap.api.services.geocoder.GeocodeQuery.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String name;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.name = locationName;
        this.city = city;
    }
}
