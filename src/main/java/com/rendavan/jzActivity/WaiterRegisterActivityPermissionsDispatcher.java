/*
 * Does the same permission gating for WaiterRegisterActivity, using request code 7 instead.
 * onNeedsWithPermissionCheck either calls onNeeds directly or requests camera and storage access.
 * The activity has to forward the outcome to onRequestPermissionsResult, which picks onNeeds,
 * onNever or onDenied.
 */
package com.rendavan.jzActivity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class WaiterRegisterActivityPermissionsDispatcher {
    private static final String[] PERMISSION_ONNEEDS = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Only results that carry this code are handled. Every other code falls through the switch
     * untouched.
     */
    private static final int REQUEST_ONNEEDS = 7;

    private WaiterRegisterActivityPermissionsDispatcher() {
    }

    static void onNeedsWithPermissionCheck(WaiterRegisterActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_ONNEEDS)) {
            target.onNeeds();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONNEEDS, REQUEST_ONNEEDS);
        }
    }

    static void onRequestPermissionsResult(WaiterRegisterActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_ONNEEDS:
                // This is true only when every entry in grantResults is a grant, so a partial
                // grant counts as a refusal.
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.onNeeds();
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEEDS)) {
                    target.onNever();
                } else {
                    target.onDenied();
                }
                break;
            default:
                break;
        }
    }
}
