/*
 * Gates choosePhoto behind storage and camera permissions. It calls choosePhoto directly when all
 * three are already held. Otherwise it requests them under code 0, and when the activity forwards
 * the result, it calls choosePhoto only if every permission was granted.
 */
package com.norvefen.b2bm.view.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CheckoutCounterActivityPermissionsDispatcher {
  private static final int REQUEST_CHOOSEPHOTO = 0;

  private static final String[] PERMISSION_CHOOSEPHOTO = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private CheckoutCounterActivityPermissionsDispatcher() {
  }

  static void choosePhotoWithPermissionCheck(CheckoutCounterActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHOOSEPHOTO)) {
      target.choosePhoto();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CHOOSEPHOTO, REQUEST_CHOOSEPHOTO);
    }
  }

  static void onRequestPermissionsResult(CheckoutCounterActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHOOSEPHOTO:
      // If any one permission is denied, nothing happens; the user must tap upload again to ask
      // once more.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.choosePhoto();
      }
      break;
      default:
      break;
    }
  }
}
