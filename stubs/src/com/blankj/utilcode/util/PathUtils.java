// Stand-in for AndroidUtilCode 1.2x (com.blankj.utilcode.util): app paths.
package com.blankj.utilcode.util;

public final class PathUtils {

    private PathUtils() {
    }

    /** The app's internal cache directory (/data/data/<package>/cache). */
    public static String getInternalAppCachePath() {
        return Utils.getApp().getCacheDir().getAbsolutePath();
    }
}
