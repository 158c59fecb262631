// Stand-in for the Baidu map SDK (com.baidu.mapapi): SDKInitializer. The stand-in map has no
// engine, key or native library to set up, so initialising does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
