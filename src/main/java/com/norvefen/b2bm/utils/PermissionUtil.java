/*
 * Maps a request code to one Android permission and reports whether it is already granted, asking
 * the user for it when it is not.
 */
package com.norvefen.b2bm.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 权限工具
 */
public class PermissionUtil {
    public static final int PRESSION_STORAGE = 0X01;  // 存储权限
    public static final int PRESSION_LOCATION = 0X02;  // 定位权限

    /**
     * 申请权限
     * @param requestCode 请求码
     * @return  已有权限返回true，未获取权限返回false
     */
    public static boolean applyPermission(Activity act, int requestCode) {
        // 判断权限是否存在
        String permission = null;
        // Codes other than the two constants leave permission null, so nothing is requested and
        // false is returned.
        switch (requestCode) {
            case PRESSION_STORAGE:  // 存储权限
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
            case PRESSION_LOCATION:  // 定位权限
                permission = Manifest.permission.ACCESS_COARSE_LOCATION;
                break;
        }
        if (permission != null) {
            if (ContextCompat.checkSelfPermission(act, permission) != PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous: this call returns false at once, and the user's
                // answer reaches the activity's onRequestPermissionsResult with the same
                // requestCode.
                ActivityCompat.requestPermissions(act, new String[]{permission}, requestCode);
            } else {
                return true;
            }
        }
        return false;
    }
}
