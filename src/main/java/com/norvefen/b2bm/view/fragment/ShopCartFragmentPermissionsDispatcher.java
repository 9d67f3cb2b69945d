/*
 * Opens ShopCartFragment's file selector only once the external-storage read and write permissions
 * are held. It calls openFileSelect at once when they are already granted; otherwise it requests
 * them and calls openFileSelect from the permission result.
 */
package com.norvefen.b2bm.view.fragment;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class ShopCartFragmentPermissionsDispatcher {
  /**
   * Must match the code checked in onRequestPermissionsResult; the fragment has to pass its result
   * callback to this class, or the selector never opens after a grant.
   */
  private static final int REQUEST_OPENFILESELECT = 6;

  private static final String[] PERMISSION_OPENFILESELECT = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private ShopCartFragmentPermissionsDispatcher() {
  }

  static void openFileSelectWithPermissionCheck(ShopCartFragment target) {
    FragmentActivity requireActivity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(requireActivity, PERMISSION_OPENFILESELECT)) {
      target.openFileSelect();
    } else {
      target.requestPermissions(PERMISSION_OPENFILESELECT, REQUEST_OPENFILESELECT);
    }
  }

  static void onRequestPermissionsResult(ShopCartFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENFILESELECT:
      // A denial does nothing, and results for other request codes are ignored.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openFileSelect();
      }
      break;
      default:
      break;
    }
  }
}
