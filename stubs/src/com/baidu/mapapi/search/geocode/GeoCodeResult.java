// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.geocode): a geocoding answer.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    private final LatLng location;

    GeoCodeResult(ERRORNO error, LatLng location) {
        this.error = error;
        this.location = location;
    }

    /**
     * The point found; null when error is not NO_ERROR.
     */
    public LatLng getLocation() {
        return location;
    }
}
