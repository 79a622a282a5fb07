/*
 * Makes sure two folders, ms-jigsaw and Puzzles, exist under the app's external Pictures
 * directory. Only when ms-jigsaw is newly created, the files in an ajpk-tmp folder at the root of
 * shared external storage are copied into it. In that case num_nombre is set to 500, and ajpk-tmp
 * is deleted once every copy succeeded.
 */
package com.norlara.jigsawpuzzles;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

class CrearDirectorio {

    /**
     * Copying is tied to the call that creates ms-jigsaw. Once the folder exists, later calls
     * never copy, and if mkdirs fails nothing is copied.
     */
    void crear_directorio(Context ctx){
        String path_imagenes = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/ms-jigsaw";
        File dirFile = new File(path_imagenes );

        if (!dirFile.exists()) {
            if (dirFile.mkdirs()) {
                copiar_directorio(ctx);
            }
        }
        path_imagenes = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/Puzzles";

        dirFile = new File(path_imagenes );

        if (!dirFile.exists()) {
            if (!dirFile.mkdirs()) {
                 Log.e("directory not created", toString());
            }
        }
    }
    private void copiar_directorio(Context ctx){
        String from_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ajpk-tmp";
        File original= new File(from_path);

        if(original.exists()){
            // list() gives null if the path is not a readable directory. Then nothing is copied,
            // the preference is left alone and the folder is kept.
            String[] files = original.list();
            // The old folder is deleted only when every file was copied.
            boolean copiados = true;
            if (files != null) {
                for (String archivo : files) {
                    String rutaDestino = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/ms-jigsaw/" + archivo;
                    File fileDestino = new File(rutaDestino);
                    String rutaOrigen = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ajpk-tmp/" + archivo;
                    File source = new File(rutaOrigen);
                    // &= keeps the loop going after a failure, so the remaining files are still
                    // copied.
                    copiados &= copyFile(source, fileDestino);
                }
                SharedPreferences.Editor editor = ctx.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).edit();
                // Written whenever the listing succeeded, even if it was empty or some copies
                // failed.
                editor.putInt("num_nombre", 500);
                editor.apply();
            }
            if(files!=null && copiados) {
                deleteRecursive(original);
            }
        }
    }

    /**
     * Copies in 1 KB chunks. An error is logged and gives false; a partial target file can remain.
     */
    private boolean copyFile(File fromFile, File toFile){
        try (FileInputStream is = new FileInputStream(fromFile);
             FileOutputStream os = new FileOutputStream(toFile)) {
            byte[] buffer = new byte[1024];
            int read;

            try {
                // Stops at end of stream (-1) as well as on a zero-length read; both streams are
                // closed by the outer try.
                while ((read = is.read(buffer)) > 0) {
                    os.write(buffer, 0, read);
                }
            } catch (FileNotFoundException ex) {
                Log.e("FileNotFoundException", ex.toString());
                return false;
            } catch (IOException ex) {
                Log.e("is.close2", ex.toString());
                return false;
            }
        } catch(IOException ex) {
            Log.e("is.close2", ex.toString());
            return false;
        }
        return true;
    }
    /**
     * Children go first because a directory can only be deleted once it is empty. A failed delete
     * is only logged; a null listFiles throws from requireNonNull.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()){
            for (File child : Objects.requireNonNull(fileOrDirectory.listFiles()))
                deleteRecursive(child);
        }
        if(!fileOrDirectory.delete())
            Log.e("file not deleted", toString());
    }
}
