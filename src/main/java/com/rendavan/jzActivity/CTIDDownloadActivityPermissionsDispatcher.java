/*
 * Runs onNeeds only while camera and external-storage permissions are held.
 * onNeedsWithPermissionCheck calls it at once or requests the permissions under REQUEST_ONNEEDS.
 * The activity forwards the answer to onRequestPermissionsResult, which then calls onNeeds,
 * onNever or onDenied.
 */
package com.rendavan.jzActivity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CTIDDownloadActivityPermissionsDispatcher {
    private static final int REQUEST_ONNEEDS = 0;

    private static final String[] PERMISSION_ONNEEDS = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private CTIDDownloadActivityPermissionsDispatcher() {
    }

    static void onNeedsWithPermissionCheck(CTIDDownloadActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONNEEDS)) {
            target.onNeeds();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONNEEDS, REQUEST_ONNEEDS);
        }
    }

    static void onRequestPermissionsResult(CTIDDownloadActivity target, int requestCode, int[] grantResults) {
        // Only REQUEST_ONNEEDS is handled; other request codes are ignored.
        switch (requestCode) {
            case REQUEST_ONNEEDS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onNeeds();
                } else {
                    // After a refusal with no rationale to show, asking again has no effect, so
                    // onNever sends the user toward settings; otherwise onDenied is called.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEEDS)) {
                        target.onNever();
                    } else {
                        target.onDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
