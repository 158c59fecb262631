// Stand-in for AndroidUtilCode 1.2x (com.blankj.utilcode.util): logs the arguments joined by spaces.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    /**
     * Fixed tag; the library by default tags with the caller's file name.
     */
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void i(Object... contents) {
        Log.i(TAG, join(contents));
    }

    public static void e(Object... contents) {
        Log.e(TAG, join(contents));
    }

    private static String join(Object[] contents) {
        if (contents == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(o);
        }
        return sb.toString();
    }
}
