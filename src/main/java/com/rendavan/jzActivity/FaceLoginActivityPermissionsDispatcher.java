/*
 * Makes onNeeds wait for the camera and external storage permissions. onNeedsWithPermissionCheck
 * calls onNeeds at once when both are held, and otherwise asks for them with request code 1.
 * FaceLoginActivity forwards the answer to onRequestPermissionsResult, which then calls onNeeds,
 * onNever or onDenied.
 */
package com.rendavan.jzActivity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FaceLoginActivityPermissionsDispatcher {
  private static final int REQUEST_ONNEEDS = 1;

  private static final String[] PERMISSION_ONNEEDS = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private FaceLoginActivityPermissionsDispatcher() {
  }

  static void onNeedsWithPermissionCheck(FaceLoginActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONNEEDS)) {
      target.onNeeds();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONNEEDS, REQUEST_ONNEEDS);
    }
  }

  static void onRequestPermissionsResult(FaceLoginActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONNEEDS:
      // When every permission is granted, onNeeds runs. Otherwise, if no permission should show a
      // rationale any more, the user has chosen not to be asked again and onNever runs; if not,
      // onDenied runs.
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onNeeds();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEEDS)) {
          target.onNever();
      } else {
          target.onDenied();
      }
      break;
      // Results for any other request code are ignored.
      default:
      break;
    }
  }
}
