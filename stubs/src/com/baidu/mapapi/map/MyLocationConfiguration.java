// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): how the device position is shown. The
// stand-in map always shows it as a plain dot, so the settings have no effect.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
