// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the map controller of a MapView. It
// keeps the markers, the map status (centre and zoom) and the device position; its MapView shows
// them and hands marker taps back here.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 21;

    private final MapView view;
    final List<Marker> markers = new ArrayList<>();
    /** Centre of the map; null until set, then the first marker stands in. */
    LatLng target;
    float zoom = 12;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        zoom += update.zoomBy;
        if (update.bounds != null && update.bounds.northeast != null) {
            fit(update.bounds.northeast, update.bounds.southwest);
        }
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        view.requestLayout();
        view.invalidate();
    }

    /** Centres on the box and, once the view has a size, zooms so the box fills it. */
    private void fit(LatLng ne, LatLng sw) {
        target = new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2);
        double latSpan = ne.latitude - sw.latitude;
        double lngSpan = ne.longitude - sw.longitude;
        if (view.getWidth() == 0 || view.getHeight() == 0 || (latSpan == 0 && lngSpan == 0)) {
            return;
        }
        double scale = Math.min(view.getWidth() / Math.max(lngSpan, 1e-9), view.getHeight() / Math.max(latSpan, 1e-9));
        zoom = (float) (Math.log(scale / view.pixelsPerDegreeAtZoom0()) / Math.log(2));
    }

    public Marker addOverlay(OverlayOptions options) {
        Marker marker = new Marker((MarkerOptions) options);
        markers.add(marker);
        view.showMarker(marker);
        return marker;
    }

    public void addOverlays(List<OverlayOptions> options) {
        for (OverlayOptions option : options) {
            addOverlay(option);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    /** No effect: the device position is always a plain dot. */
    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** The callback runs on the main thread once the view has been laid out. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        view.whenLoaded(callback);
    }

    void markerTapped(Marker marker) {
        if (markerClickListener != null) {
            markerClickListener.onMarkerClick(marker);
        }
    }
}
