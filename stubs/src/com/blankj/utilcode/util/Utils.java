// Stand-in for AndroidUtilCode 1.2x (com.blankj.utilcode.util): holds the Application for the others.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
