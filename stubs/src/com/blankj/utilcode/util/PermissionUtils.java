// Stand-in for AndroidUtilCode 1.2x (com.blankj.utilcode.util): permission check with callbacks.
// It has no activity to ask from, so it reports the current state: all granted calls onGranted,
// otherwise the rationale (if any) decides and onDenied follows unless the permissions are granted
// by the time it asks again.
package com.blankj.utilcode.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {

    private static final String GROUP_LOCATION = "android.permission-group.LOCATION";

    private final List<String> permissions = new ArrayList<>();
    private OnRationaleListener rationaleListener;
    private SimpleCallback simpleCallback;

    private PermissionUtils(String... permissions) {
        for (String p : permissions) {
            if (GROUP_LOCATION.equals(p)) {
                this.permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                this.permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            } else {
                this.permissions.add(p);
            }
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        rationaleListener = listener;
        return this;
    }

    public PermissionUtils callback(SimpleCallback callback) {
        simpleCallback = callback;
        return this;
    }

    /**
     * Never asks the user: the library opens an activity to request missing permissions; here the
     * state is only read.
     */
    public void request() {
        if (allGranted()) {
            simpleCallback.onGranted();
        } else if (rationaleListener != null) {
            // Offered whenever a permission is missing; the library offers it only where the
            // system advises a rationale.
            rationaleListener.rationale(new OnRationaleListener.ShouldRequest() {
                @Override
                public void again(boolean again) {
                    if (again && allGranted()) {
                        simpleCallback.onGranted();
                    } else {
                        simpleCallback.onDenied();
                    }
                }
            });
        } else {
            simpleCallback.onDenied();
        }
    }

    private boolean allGranted() {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public interface OnRationaleListener {

        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public interface SimpleCallback {

        void onGranted();

        void onDenied();
    }
}
