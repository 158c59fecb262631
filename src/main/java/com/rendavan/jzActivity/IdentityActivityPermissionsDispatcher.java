/*
 * Runs IdentityActivity.onNeeds only once camera and external-storage write are both granted. When
 * they are not, it asks for them under request code 2, and the result callback routes the answer
 * to onNeeds, onNever or onDenied.
 */
package com.rendavan.jzActivity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class IdentityActivityPermissionsDispatcher {
  private static final int REQUEST_ONNEEDS = 2;

  private static final String[] PERMISSION_ONNEEDS = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private IdentityActivityPermissionsDispatcher() {
  }

  static void onNeedsWithPermissionCheck(IdentityActivity target) {
    // When both are already granted, onNeeds runs at once and no dialog is shown.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONNEEDS)) {
      target.onNeeds();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONNEEDS, REQUEST_ONNEEDS);
    }
  }

  static void onRequestPermissionsResult(IdentityActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONNEEDS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onNeeds();
      } else {
        // After a denial, Android stops asking for a rationale once the user chose not to be asked
        // again; that case runs onNever, otherwise onDenied.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEEDS)) {
          target.onNever();
        } else {
          target.onDenied();
        }
      }
      break;
      // Other request codes are ignored here.
      default:
      break;
    }
  }
}
