// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a change of the map's centre or zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {

    /** New centre, or null to keep it. */
    final LatLng target;
    /** New zoom level, or NaN to keep it. */
    final float zoom;
    final float zoomBy;
    /** Box to centre on and fit into the view, or null. */
    final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, float zoom, float zoomBy, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
        this.bounds = bounds;
    }
}
