/*
 * Opens the attachment picker only when storage read/write and camera permissions are all held. If
 * they are not, it requests them under code 1, and when the activity forwards the answer it
 * retries onAddPicClick.
 */
package com.norvefen.b2bm.view.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ConsignAddrApplyActivityPermissionsDispatcher {
  private static final int REQUEST_ONADDPICCLICK = 1;

  private static final String[] PERMISSION_ONADDPICCLICK = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private ConsignAddrApplyActivityPermissionsDispatcher() {
  }

  static void onAddPicClickWithPermissionCheck(ConsignAddrApplyActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONADDPICCLICK)) {
      target.onAddPicClick();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONADDPICCLICK, REQUEST_ONADDPICCLICK);
    }
  }

  static void onRequestPermissionsResult(ConsignAddrApplyActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONADDPICCLICK:
      // Every requested permission must be granted; otherwise nothing opens and no message is
      // shown.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onAddPicClick();
      }
      break;
      default:
      break;
    }
  }
}
