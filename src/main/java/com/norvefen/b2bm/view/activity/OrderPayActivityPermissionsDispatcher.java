/*
 * Gates choosePhoto behind the storage and camera permissions. It calls choosePhoto at once when
 * all are held, otherwise it requests them under one request code. When the activity forwards a
 * matching result with every permission granted, it calls choosePhoto then.
 */
package com.norvefen.b2bm.view.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class OrderPayActivityPermissionsDispatcher {
  private static final int REQUEST_CHOOSEPHOTO = 5;

  private static final String[] PERMISSION_CHOOSEPHOTO = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private OrderPayActivityPermissionsDispatcher() {
  }

  static void choosePhotoWithPermissionCheck(OrderPayActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHOOSEPHOTO)) {
      target.choosePhoto();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CHOOSEPHOTO, REQUEST_CHOOSEPHOTO);
    }
  }

  static void onRequestPermissionsResult(OrderPayActivity target, int requestCode, int[] grantResults) {
    if (requestCode == REQUEST_CHOOSEPHOTO) {
      if (PermissionUtils.verifyPermissions(grantResults)) {target.choosePhoto();
      }
    }
  }
}
