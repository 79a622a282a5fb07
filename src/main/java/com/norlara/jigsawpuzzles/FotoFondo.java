/*
 * Turns a picked image URI into a downscaled bitmap and installs it as the app background. getPath
 * resolves document, content and file URIs to a filesystem path where it can. decodeFile reads
 * that path, falling back to getBitmapFromUri, which reads through a file descriptor. Both decode
 * routes shrink the image relative to the screen height. cargarimagen_bitmap then saves the image
 * as fondo_smg.img through Cargar and repaints through Fondo. Screen size and the output folder
 * sit in static fields set by the constructor, so the static helpers need an instance to have been
 * built first.
 */
package com.norlara.jigsawpuzzles;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.norlara.animalspuzzledos.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FotoFondo {

    /**
     * Screen width and height in pixels, refreshed by each constructor. pix2 is the target size
     * used when choosing a sample size.
     */
    static int pix, pix2;
    /**
     * Static so the static writeToTempImageAndGetPathUri can reach the output folder and record
     * the path it wrote.
     */
    static String selectedImagePath, file_path;
    Uri selectedImageUri;
    /**
     * Set to 1 once a decode goes through a URI, and to 0 when it goes through a path.
     */
    int es_uri;
    final Context context;
    Bitmap original;

    public FotoFondo(Context context ){
        this.context = context;
        pix = context.getResources().getDisplayMetrics().widthPixels;
        pix2 = context.getResources().getDisplayMetrics().heightPixels;
        file_path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/ms-jigsaw";
    }

    /**
     * Returns null for unsupported cases: a non-primary storage volume, a non-image media
     * document, a non-numeric downloads id, a failed column lookup, or a scheme other than content
     * or file. Example: document id "primary:DCIM/a.jpg" becomes the external storage root plus
     * "/DCIM/a.jpg".
     */
    public String getPath(Context context, Uri uri ) {

        if( DocumentsContract.isDocumentUri( context, uri ) ) {
            if( isExternalStorageDocument( uri ) ) {
                final String docId = DocumentsContract.getDocumentId( uri );
                final String[] split = docId.split( ":" );
                final String type = split[0];
                String fullPath = null;

                if( "primary".equalsIgnoreCase( type ) ) {
                    fullPath = Environment.getExternalStorageDirectory() + "/" + split[1];
                }

                return fullPath;

            } else if( isDownloadsDocument( uri ) ) {

                String id;
                id = DocumentsContract.getDocumentId(uri);

                if (!TextUtils.isEmpty(id)) {
                    // Ids with a "raw:" prefix carry the file path itself, so stripping the prefix
                    // gives the path.
                    if (id.startsWith("raw:")) {
                        return id.replaceFirst("raw:", "");
                    }
                    try {
                        // Other downloads ids are numeric row ids looked up in the public
                        // downloads provider. A non-numeric id is logged and the method falls
                        // through to null.
                        return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id)), null, null);
                    } catch (NumberFormatException nfe){
                        Log.e("NumberFormatException",nfe.toString());
                    }
                }

            } else if( isMediaDocument( uri ) ) {
                final String docId = DocumentsContract.getDocumentId( uri );
                final String[] split = docId.split( ":" );
                final String type = split[0];

                // Only image media is accepted. The part after the colon is the row _id in the
                // external images table.
                if( !"image".equals( type ) ) {
                    return null;
                }
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                final String selection = "_id=?";
                final String[] selectionArgs = new String[] {
                        split[1]
                };

                return getDataColumn( context, contentUri, selection, selectionArgs );
            }
        } else if( "content".equalsIgnoreCase( uri.getScheme() ) ) {
            // Items from these two photo-provider authorities are copied into a local file and
            // that file's path is returned, instead of querying a _data column.
            if( isGooglePhotosUri( uri ) ) {
                return getImageUrlWithAuthority(context,uri);
            } else
                if (isnewGooglePhotosUri(uri)){
                       return getImageUrlWithAuthority(context, uri);
                }else{
                return getDataColumn( context, uri, null, null );
            }
        } else if( "file".equalsIgnoreCase( uri.getScheme() ) ) {
            return uri.getPath();
        }
        return null;
    }

    public static String getImageUrlWithAuthority(Context context, Uri uri) {
        InputStream is = null;
        if (uri.getAuthority() != null) {
            try {
                try {
                    is = context.getContentResolver().openInputStream(uri);
                    // decode image size
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(is, null, options);
                    // The longer side divided by the screen height, rounded and held at 1 or more,
                    // becomes inSampleSize. Example: a 4000 px side on a 2000 px tall screen gives
                    // 2, a half-size decode, while a 2900 px side rounds to 1.
                    int pixe = options.outWidth>options.outHeight ? options.outWidth : options.outHeight;
                    int wid = Math.round((float) pixe / pix2);
                    options.inSampleSize = (wid >= 1) ? wid : 1;

                    // The bounds pass used up the first stream, so it is closed and the URI
                    // reopened for the real decode.
                    options.inJustDecodeBounds = false;
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            Log.e("is.close",e.toString());
                        }
                    }
                    is = context.getContentResolver().openInputStream(uri);
                    Bitmap bmp = BitmapFactory.decodeStream(is, null, options);

                    // A null bitmap comes back as an empty URI, so the caller gets an empty string
                    // rather than null.
                    return writeToTempImageAndGetPathUri(bmp).toString();

                } catch (FileNotFoundException e) {
                    Log.e("FileNotFoundException",e.toString());
                    return null;
                }
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        Log.e("is.close2",e.toString());
                    }
                }
            }
        }
        return null;
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 to fondo_smg.img under file_path, creating the
     * folder if needed and replacing any earlier file, and stores that path in selectedImagePath.
     * Failures to open, flush or close are only logged, and the path is returned either way.
     */
    public static Uri writeToTempImageAndGetPathUri(Bitmap bit) {
        if (bit==null){
            return Uri.parse("");
        }
        FileOutputStream fOut ;
        File dir = new File(file_path);
        if (!dir.exists()) {
            boolean res = dir.mkdirs();
            if (!res) Log.e("directory not created","directory not created");
        }
        File file = new File(dir, "fondo_smg.img");
        try {
            fOut = new FileOutputStream(file);
            bit.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
        } catch (FileNotFoundException e) {
            Log.e("FileNotFoundException_2",e.toString());
            fOut = null;
        }

        try {
            if (fOut != null) {
                fOut.flush();
            }
        } catch (IOException e) {
            Log.e("fOut.flush",e.toString());
        }

        try {
            if (fOut != null) {
                fOut.close();
            }
        } catch (IOException e) {
            Log.e("fOut.flush_2",e.toString());
        }
        selectedImagePath = file_path + "/fondo_smg.img";
        return Uri.parse(selectedImagePath);
    }

    /**
     * A null path means getPath could not resolve the URI, so the URI route is used. After a path
     * decode, a null bitmap falls back to that route as well.
     */
    public void decodeFile(final String path) {
        if (path==null){
             getBitmapFromUri(selectedImageUri);
        }else{
            es_uri=0;
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The bounds-only pass reads the image size without allocating pixels, so the sample
            // size can be chosen before the real decode.
            o.inJustDecodeBounds = true;
            try {
                FileInputStream f = new FileInputStream(path);
                BitmapFactory.decodeStream(f, null, o);
                f.close();

                int pixe = o.outWidth>o.outHeight ? o.outWidth : o.outHeight;
                int wid = Math.round((float) pixe / pix2);
                o.inSampleSize = (wid >= 1) ? wid : 1;

                o.inJustDecodeBounds = false;
                FileInputStream fis;
                fis = new FileInputStream(path);
                original = BitmapFactory.decodeStream(fis, null, o);
                fis.close();
            } catch (IOException e) {
                Log.e(" fis.close",e.toString());
            }
           if (original==null){
               getBitmapFromUri(selectedImageUri);
           }else{
               cargarimagen_bitmap();
           }
        }
    }

    /**
     * A null URI, an open failure or an image that will not decode each end in the "no photo"
     * toast. On success the image is saved and applied as the background.
     */
    public void getBitmapFromUri(Uri fileUri) {

        if (fileUri == null) {
            ventana_dialogo( (String) context.getResources().getText(R.string.sin_foto));
        }else {

            selectedImageUri = fileUri;
            es_uri=1;

            ParcelFileDescriptor parcelFileDescriptor;

            try {

                parcelFileDescriptor = context.getContentResolver().openFileDescriptor(fileUri, "r");
                FileDescriptor fileDescriptor = null;
                if (parcelFileDescriptor != null) {
                    fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                }
                Rect rec = new Rect(0, 0, 0, 0);
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFileDescriptor(fileDescriptor, rec, o);

                int pixe = o.outWidth > o.outHeight ? o.outWidth : o.outHeight;
                int wid = Math.round((float) pixe / pix2);
                int scali= (wid >= 1) ? wid : 1;
                o.inSampleSize = scali;

                o.inJustDecodeBounds = false;
                original = BitmapFactory.decodeFileDescriptor(fileDescriptor, rec, o);
                o.inSampleSize = scali;

                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }

                if (original == null) {
                    ventana_dialogo( (String) context.getResources().getText(R.string.sin_foto));
                } else {
                  cargarimagen_bitmap();
                }

            } catch (IOException e) {
                ventana_dialogo( (String) context.getResources().getText(R.string.sin_foto));
            }
        }
    }

    /**
     * Reads the _data column of the first matching row. Returns null when no row matches, the
     * cursor is null or any exception occurs, and closes the cursor in every case.
     */
    public String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {

        Cursor cursor = null;
        final String column = "_data";

        String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                String numero = cursor.getString(index);
                return numero;
            }
        } catch (Exception ex){
            Log.e("cursor.getString", ex.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Saves original as fondo_smg.img, then reapplies the background with menuitem 0, the tinted
     * and textured variant.
     */
    private void cargarimagen_bitmap(){
           new Cargar(context).guardar("fondo_smg.img", original); //guardar imagen en arhivo
           new Fondo().setFondo(context, 0);
    }

    public void ventana_dialogo(final String mensaje){
        Toast toast1 = Toast.makeText(context, mensaje, Toast.LENGTH_LONG);
        toast1.show();
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals( uri.getAuthority() );
    }


    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals( uri.getAuthority() );
    }


    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals( uri.getAuthority() );
    }


    public boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals( uri.getAuthority() );
    }

    public boolean isnewGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.contentprovider".equals( uri.getAuthority() );
    }
}
