/*
 * Runs MyEmailActivity.onAddPicClick only when read-storage, write-storage and camera permissions
 * are all held. Otherwise it asks for them with its own request code, and the activity forwards
 * the answer back here, where the picker opens only if every permission was granted.
 */
package com.norvefen.b2bm.view.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MyEmailActivityPermissionsDispatcher {
    private static final int REQUEST_ONADDPICCLICK = 2;

    private static final String[] PERMISSION_ONADDPICCLICK = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private MyEmailActivityPermissionsDispatcher() {
    }

    static void onAddPicClickWithPermissionCheck(@NonNull MyEmailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONADDPICCLICK)) {
            target.onAddPicClick();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONADDPICCLICK, REQUEST_ONADDPICCLICK);
        }
    }

    static void onRequestPermissionsResult(@NonNull MyEmailActivity target, int requestCode,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONADDPICCLICK:
                // If any permission is denied nothing happens and no message is shown.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onAddPicClick();
                }
                break;
        }
    }
}
