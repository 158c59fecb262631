// Stand-in for AndroidUtilCode 1.2x (com.blankj.utilcode.util): status bar visibility.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.view.WindowManager;

public final class BarUtils {

    private BarUtils() {
    }

    public static void setStatusBarVisibility(Activity activity, boolean isVisible) {
        if (isVisible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
