/*
 * Permission gate for the fragment's photo and library actions. Each check runs the action at once
 * when the permissions are already held. Otherwise it requests them with a request code, and
 * onRequestPermissionsResult maps that code back to the same action once every permission is
 * granted. A denied request runs nothing.
 */
package com.norvefen.androidbase.web;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class WebViewFragmentPermissionsDispatcher {
    /**
     * Library access needs read storage; taking a photo needs the camera and write storage.
     */
    private static final String[] PERMISSION_CHOOSEIMAGEFROMLIBRARY = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * The request codes 0 and 1 only route results inside onRequestPermissionsResult, so they must
     * stay distinct.
     */
    private static final int REQUEST_CHOOSEIMAGEFROMLIBRARY = 0;

    private static final String[] PERMISSION_TAKEPHOTO = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_TAKEPHOTO = 1;

    private WebViewFragmentPermissionsDispatcher() {
    }

    static void takePhotoWithPermissionCheck(WebViewFragment target) {
        // requireActivity throws if the fragment is not attached.
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_TAKEPHOTO)) {
            target.takePhoto();
        } else {
            target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
        }
    }

    static void chooseImageFromLibraryWithPermissionCheck(WebViewFragment target) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_CHOOSEIMAGEFROMLIBRARY)) {
            target.chooseImageFromLibrary();
        } else {
            target.requestPermissions(PERMISSION_CHOOSEIMAGEFROMLIBRARY, REQUEST_CHOOSEIMAGEFROMLIBRARY);
        }
    }

    static void onRequestPermissionsResult(WebViewFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHOOSEIMAGEFROMLIBRARY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.chooseImageFromLibrary();
                }
                break;
            case REQUEST_TAKEPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                }
                break;
            default:
                break;
        }
    }
}
