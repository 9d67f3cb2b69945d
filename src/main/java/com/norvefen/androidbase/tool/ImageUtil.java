package com.norvefen.androidbase.tool;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picking, taking, resolving and shrinking images.
 */
public class ImageUtil {

    /** Longest side and JPEG quality of compressed copies. */
    private static final int COMPRESS_SIZE = 800;
    private static final int COMPRESS_QUALITY = 80;

    public static void chooseFromLib(Activity activity, int requestCode) {
        activity.startActivityForResult(pickIntent(), requestCode);
    }

    public static void chooseFromLib(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(pickIntent(), requestCode);
    }

    public static void takePhoto(Activity activity, int requestCode, Uri output) {
        activity.startActivityForResult(captureIntent(output), requestCode);
    }

    public static void takePhoto(Fragment fragment, int requestCode, Uri output) {
        fragment.startActivityForResult(captureIntent(output), requestCode);
    }

    private static Intent pickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    private static Intent captureIntent(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * The file path of an image URI: a file URI's own path; for a content URI the media store's
     * path if it gives one, otherwise a copy of the content in the temp folder. Null when the
     * image cannot be read.
     */
    public static String resolveImageUriToActual(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = column < 0 ? null : cursor.getString(column);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // The provider has no such column; the content is copied below.
        }
        File copy = new File(FileManager.getTempDir(context), "PICK_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The image decoded at a reduced scale, no smaller than width x height where the file allows.
     */
    public static Bitmap getSmallBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void compress(ByteArrayOutputStream out, Bitmap bitmap, int quality) {
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
    }

    /**
     * A reduced JPEG copy of the image, written into the folder; null if the image cannot be
     * decoded.
     */
    public static File getCompressedFile(String path, String dir) throws FileNotFoundException {
        Bitmap bitmap = getSmallBitmap(path, COMPRESS_SIZE, COMPRESS_SIZE);
        if (bitmap == null) {
            return null;
        }
        File file = new File(dir, "CMP_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, out);
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
        return file;
    }
}
