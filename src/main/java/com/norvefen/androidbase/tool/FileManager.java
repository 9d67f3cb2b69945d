package com.norvefen.androidbase.tool;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The app's working folders, and content URIs for its files. A FileProvider is named by the
 * package name plus a suffix (e.g. "FileProvider1" gives "com.norvefen.b2bm.FileProvider1").
 */
public class FileManager {

    /**
     * A folder of that name among the app's external files (internal files if there is no
     * external storage), created if missing.
     */
    public static String getDir(Context context, String name) {
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * The folder for temporary images (photos taken, compressed copies), created if missing.
     */
    public static String getTempDir(Context context) {
        File cache = context.getExternalCacheDir();
        File dir = new File(cache != null ? cache : context.getCacheDir(), "temp");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * A URI for a new image file in the temp folder, for the camera to write to.
     */
    public static Uri getTempImageUri(Context context, String authoritySuffix) {
        File file = new File(getTempDir(context), "IMG_" + System.currentTimeMillis() + ".jpg");
        return getFileUri(context, file, authoritySuffix);
    }

    /**
     * A content URI of the app's FileProvider with that suffix; with no suffix, a file URI.
     */
    public static Uri getFileUri(Context context, File file, String authoritySuffix) {
        if (TextUtils.isEmpty(authoritySuffix)) {
            return Uri.fromFile(file);
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + "." + authoritySuffix, file);
    }
}
