/*
 * Gates UserActivity.onNeeds behind the camera permission. It calls onNeeds at once when the
 * permission is held; otherwise it requests it. The activity must forward
 * onRequestPermissionsResult so the answer reaches onNeeds, onNever or onDenied.
 */
package com.rendavan.jzActivity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UserActivityPermissionsDispatcher {
  /**
   * Matches the permission answer to this request; any other code falls to default and is ignored.
   */
  private static final int REQUEST_ONNEEDS = 4;

  private static final String[] PERMISSION_ONNEEDS = new String[] {"android.permission.CAMERA"};

  private UserActivityPermissionsDispatcher() {
  }

  static void onNeedsWithPermissionCheck(UserActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONNEEDS)) {
      target.onNeeds();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONNEEDS, REQUEST_ONNEEDS);
    }
  }

  static void onRequestPermissionsResult(UserActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONNEEDS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onNeeds();
      } else {
        // A false rationale check after a denial means the prompt can't be shown again, so onNever
        // points to settings.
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
