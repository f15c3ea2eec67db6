/*
 * Groups independent static helpers for picked pictures: choosing a BitmapFactory sample size,
 * resolving a Uri to a file path, choosing a storage folder, and reading and applying EXIF
 * rotation. readPictureDegree returns its angle in the form that rotaingImageView accepts.
 */
package com.hb.perfectmatchplat.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

/**
 * Picture helpers: sample size, file path of a picked image, storage folder, EXIF rotation.
 */
public class ImageUtil {

    /** Largest power of two that keeps both sides at least the requested size. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Example: a 4000x3000 image with 1000x750 requested gives halves of 2000x1500. The loop
        // goes 1, 2, 4 and stops at 4 because 1500/4 = 375 < 750, so sampling gives 1000x750. An
        // image no larger than the request on either side keeps 1.
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            int halfHeight = options.outHeight / 2;
            int halfWidth = options.outWidth / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /** The file path of a file: or content: URI, or null. */
    public static String getPath(Uri uri, Activity activity) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // A content: URI is looked up through the activity's ContentResolver for the DATA column.
        // A null cursor, an empty result, a missing column or any exception gives null, and
        // finally closes the cursor on every path.
        if ("content".equalsIgnoreCase(uri.getScheme()) && activity != null) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = null;
            try {
                cursor = activity.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /** External storage when mounted, else the app's files folder. */
    public static String getSdPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return context.getFilesDir().getPath();
    }

    /** The picture's EXIF rotation in degrees (0, 90, 180 or 270). */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Normal, flipped and transposed orientations all map to 0, and so does any
                // exception, such as one from a missing file.
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns the same bitmap for angle 0 or a null bitmap. Otherwise it returns a new, filtered,
     * rotated bitmap whose sides swap for 90 or 270, so 400x300 becomes 300x400; the source bitmap
     * is left as it was.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        if (angle == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
