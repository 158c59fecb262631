// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a marker on the map.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker {

    final LatLng position;
    final BitmapDescriptor icon;
    private final Bundle extraInfo;

    Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        extraInfo = options.extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
