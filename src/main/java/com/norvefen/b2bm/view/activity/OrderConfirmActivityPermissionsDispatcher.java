/*
 * Runs OrderConfirmActivity's photo picking and file selection only once the needed permissions
 * are held, and asks for them otherwise. Photo picking needs storage and camera permissions, while
 * file selection needs storage only. Each action has its own request code, and
 * onRequestPermissionsResult uses that code to resume the matching action. For this to happen, the
 * activity must pass its permission results on to this class.
 */
package com.norvefen.b2bm.view.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class OrderConfirmActivityPermissionsDispatcher {
  private static final int REQUEST_CHOOSEPHOTO = 3;

  private static final String[] PERMISSION_CHOOSEPHOTO = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private static final int REQUEST_OPENFILESELECT = 4;

  private static final String[] PERMISSION_OPENFILESELECT = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private OrderConfirmActivityPermissionsDispatcher() {
  }

  static void openFileSelectWithPermissionCheck(OrderConfirmActivity target) {
    // Proceeds only if every permission in the array is already held. Otherwise the request is
    // made, and the action waits for onRequestPermissionsResult.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENFILESELECT)) {
      target.openFileSelect();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_OPENFILESELECT, REQUEST_OPENFILESELECT);
    }
  }

  static void choosePhotoWithPermissionCheck(OrderConfirmActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHOOSEPHOTO)) {
      target.choosePhoto();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CHOOSEPHOTO, REQUEST_CHOOSEPHOTO);
    }
  }

  /**
   * Code 3 resumes photo picking and code 4 resumes file selection, but only when
   * verifyPermissions finds every result granted. A denial or an unknown code does nothing.
   */
  static void onRequestPermissionsResult(OrderConfirmActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHOOSEPHOTO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.choosePhoto();
      }
      break;
      case REQUEST_OPENFILESELECT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openFileSelect();
      }
      break;
      default:
      break;
    }
  }
}
