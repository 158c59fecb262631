// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.geocode): GeoCoder. There is no
// geocoding service here: every geocode() answers, later on the main thread, the point given by
// the system property "jz.geocode" = "lat,lng" with NO_ERROR; unset, it answers RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void geocode(GeoCodeOption option) {
        final GeoCodeResult result = answer();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
    }

    /**
     * Drops the listener, so an answer still on its way is not delivered.
     */
    public void destroy() {
        listener = null;
    }

    private static GeoCodeResult answer() {
        String setting = System.getProperty("jz.geocode");
        if (setting == null || setting.trim().isEmpty()) {
            return new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        }
        String[] parts = setting.split(",");
        LatLng point = new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        return new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, point);
    }
}
