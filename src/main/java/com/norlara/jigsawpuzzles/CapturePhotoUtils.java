package com.norlara.jigsawpuzzles;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * Copies a bitmap into the device's pictures through MediaStore.
 */
class CapturePhotoUtils {
    /**
     * Returns the new item's uri as a string, or null when it could not be written; a half-made
     * item is deleted.
     */
    static String insertImage(ContentResolver cr, Bitmap source) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "puzzle_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri url = null;
        try {
            url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (url == null) return null;
            try (OutputStream out = cr.openOutputStream(url)) {
                source.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return url.toString();
        } catch (Exception e) {
            if (url != null) cr.delete(url, null, null);
            return null;
        }
    }
}
