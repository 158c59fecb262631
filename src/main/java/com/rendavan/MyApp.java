/*
 * Keeps the application context in a static field at startup and initialises three libraries
 * before any activity or service of the process is created.
 */
package com.rendavan;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;

public class MyApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Libraries the screens use without initialising them themselves.
        Utils.init(this);
        OkGo.getInstance().init(this);
        SDKInitializer.initialize(this);
    }

    /**
     * Returns null until onCreate has run, since the field is only assigned there.
     */
    public static Context getContext() {
        return context;
    }
}
