/*
 * Guards the library and camera actions of WebViewFragment behind runtime permissions. Each
 * WithPermissionCheck method runs the action at once when every listed permission is held.
 * Otherwise it requests the permissions under its own code, and onRequestPermissionsResult runs
 * the action only when every permission is granted; a denial runs nothing.
 */
package com.norvefen.b2bm.view.base;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

final class WebViewFragmentPermissionsDispatcher {

	private WebViewFragmentPermissionsDispatcher() {
	}

	/**
	 * Codes 7 and 8 link each permission request to its action in onRequestPermissionsResult.
	 */
	private static final int REQUEST_CHOOSEIMAGEFROMLIBRARY = 7;

	private static final String[] PERMISSION_CHOOSEIMAGEFROMLIBRARY = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

	static void chooseImageFromLibraryWithPermissionCheck(@NonNull WebViewFragment target) {
		if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_CHOOSEIMAGEFROMLIBRARY)) {
			target.chooseImageFromLibrary();
		} else {
			target.requestPermissions(PERMISSION_CHOOSEIMAGEFROMLIBRARY, REQUEST_CHOOSEIMAGEFROMLIBRARY);
		}
	}

	private static final int REQUEST_TAKEPHOTO = 8;

	/**
	 * The camera needs write access as well, because the photo is stored to a file.
	 */
	private static final String[] PERMISSION_TAKEPHOTO = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

	static void takePhotoWithPermissionCheck(@NonNull WebViewFragment target) {
		if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_TAKEPHOTO)) {
			target.takePhoto();
		} else {
			target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
		}
	}

	static void onRequestPermissionsResult(@NonNull WebViewFragment target, int requestCode, @NonNull int[] grantResults) {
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
		}
	}
}
