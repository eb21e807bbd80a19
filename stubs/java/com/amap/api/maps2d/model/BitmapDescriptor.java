// Stands in for the AMap SDK class com.amap.api.maps2d.model.BitmapDescriptor.
package com.amap.api.maps2d.model;

public final class BitmapDescriptor {
}
