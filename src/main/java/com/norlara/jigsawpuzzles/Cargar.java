package com.norlara.jigsawpuzzles;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norlara.animalspuzzledos.R;

import java.io.File;
import java.io.FileOutputStream;

/**-
 * <p>
 *  This class serves to save and delete photos, solved puzzles and scores.
 * </p>
 */
class Cargar {
    private final Context context;

    // Database version
    private final int version_tabla = 3;

    // Constructor
    Cargar(Context context) {
        this.context = context;
    }

    /**-
     * <p>
     *   Save an image in the external Pictures / ms-jigsaw / folder
     * </p>
     */
    void guardar(String name, Bitmap bitmap) {

        // Photos go to the ms-jigsaw folder inside the app's external Pictures directory.
        String ruta = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/ms-jigsaw/";

        File dir = new File(ruta);
        if (!dir.exists())
        {
            // A failed mkdirs only shows a toast. The write still runs, and its error is shown too.
            boolean success = dir.mkdirs();
            if (!success)
                ventana_dialogo("saving error");
        }
        // An existing file with the same name is deleted and rewritten as JPEG at quality 80. The
        // name is used exactly as given, with no extension added.
        File file = new File(dir, name);
        if (file.exists ()) {
            boolean delete=file.delete();
            if (!delete)
                ventana_dialogo("file not deleted");
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        }
        catch (Exception e) {
            // The caller goes on either way, so a failed write is shown as well as logged.
            Log.e("No se guardo", e.toString());
            ventana_dialogo("saving error");
        }

    }

    /**
     * origen 0 deletes from Partidas and any other value deletes from PartidasCambio. The row is
     * matched by id.
     */
    void eliminar_registro (int valor_t, int origen){
        // Database
        UsuariosSQLiteHelper usdbh = new UsuariosSQLiteHelper(context, "DBPuntuacion", null, version_tabla);
        SQLiteDatabase db = usdbh.getWritableDatabase();

        String[] args = new String[]{String.valueOf(valor_t)};
        String sql;

        if (origen == 0)
            sql = "Partidas";
        else
            sql = "PartidasCambio";

        if (db != null) {
            db.delete(sql, "id=?", args);
            db.close();
        }
    }

    void sumar_hecho (String nombre){
        UsuariosSQLiteHelper usdbh = new UsuariosSQLiteHelper(context, "DBPuntuacion", null, version_tabla);
        SQLiteDatabase db = usdbh.getWritableDatabase();
        Cursor c;
        ContentValues values;

        // Si se ha abierto correctamente la base de datos se insertan los valores
        if(db != null)
        {
            // Se comprueba si el nombre ya esta registrado en Hechos
            c = db.query("Hechos", new String[]{"nombre"}, "nombre=?"
                    , new String[]{nombre}, null, null, null);
            // A name is inserted into Hechos only once; repeated calls do nothing.
            if (c.getCount()==0){
                values = new ContentValues();
                values.put("nombre", nombre);
                db.insert("Hechos", null, values);
            }
            c.close();
            db.close();
        }
    }

    /**
     * Returns the previous best time, or 0 when none is stored. It also increments the count and
     * stores crono_sqrt if it is lower. For example, estilo 2 and dimension 16 use columns hechos2
     * and crono2 in row "estilo_16".
     */
    int set_crono (int estilo, int dimension, long crono_sqrt){

        int crono_muestra = 0;

        UsuariosSQLiteHelper usdbh = new UsuariosSQLiteHelper(context, "DBPuntuacion", null, version_tabla);
        SQLiteDatabase db = usdbh.getWritableDatabase();
        Cursor c;

        String dim_hechos = "hechos" + (estilo);
        String dim_crono = "crono" + (estilo);

        String estilo_a = "estilo_"+dimension;

        ContentValues values;

        // Si se ha abierto correctamente la base de datos se insertan los valores
        if(db != null)
        {
            int hechos = -1;
            c = db.query("Crono", new String[]{dim_crono, dim_hechos}, "nombre=?"
                    , new String[]{estilo_a}, null, null, null);
            // If several rows match, the values from the last one are kept.
            if (c.moveToFirst()){
                do{
                    crono_muestra = c.getInt(0);
                    hechos = c.getInt(1);
                }while(c.moveToNext());
            }
            else
                hechos=1;

            // Si ya existe el registro se incrementa el numero de hechos
            if (c.getCount() > 0) {
                values = new ContentValues();
                values.put(dim_hechos, hechos + 1);
                db.update("Crono", values, "nombre=?", new String[]{estilo_a});

                // Se actualiza la puntuacion si es mejor o no habia
                if (crono_sqrt < crono_muestra || crono_muestra==0) {
                    values = new ContentValues();
                    values.put(dim_crono, crono_sqrt);
                    db.update("Crono", values, "nombre=?", new String[]{estilo_a});
                }
            }
            // Alta nuevo registro si no habia
            else{
                String crono_str = String.valueOf(crono_sqrt);
                // A new row starts with a count of 1 and the given time as its best.
                db.execSQL("INSERT INTO  Crono(nombre,"+dim_hechos+","+dim_crono+") SELECT * FROM (SELECT '"
                        + estilo_a+"' ,1,'"+crono_str+"')");
            }

            c.close();
            db.close();
        }

        return crono_muestra;
    }

    /**-
     * <p>
     *   Delete photo and its puzzles
     * </p>
     * */
    void eliminar_foto (String foto_eliminar){
        UsuariosSQLiteHelper usdbh = new UsuariosSQLiteHelper(context, "DBPuntuacion", null, version_tabla);
        SQLiteDatabase db = usdbh.getWritableDatabase();
        String ruta = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/ms-jigsaw/"+(foto_eliminar);
        File file = new File(ruta);
        if (file.exists()) {
            boolean delete=file.delete();
            if (!delete)
                ventana_dialogo("file not deleted");
        }

        // Si se ha abierto correctamente la base de datos
        if(db != null)
        {
            // LIKE with % on both sides deletes every row whose name contains foto_eliminar, not
            // only exact matches.
            db.execSQL("DELETE FROM Partidas   WHERE  nombre   LIKE ?", new Object[]{"%"+foto_eliminar+"%"});
            db.execSQL("DELETE FROM Hechos   WHERE   nombre    LIKE ?", new Object[]{"%"+foto_eliminar+"%"});
            db.close();
        }
    }

    /**-
     * <p>
     * Save the solved puzzle image to the Puzzles folder, only if it is not saved yet.
     * </p>
     * */
    void guardar_hechos(){
        // The context must be the Puzzle activity, since its fields are read directly below.
        RelativeLayout puzzle = ((Activity) context).findViewById(R.id.layoutPuzzle);
        puzzle.setDrawingCacheEnabled(true);
        puzzle.buildDrawingCache();
        int dimension_a = ((Puzzle) context).dimension_1;
        int dimension_b = ((Puzzle) context).dimension_2;
        int ancho = ((Puzzle) context).ancho;
        int es_foto = ((Puzzle) context).es_foto;
        String nombre_imagen = ((Puzzle) context).nombre_imagen;
        String foto_n_g = ((Puzzle) context).nombre_imagen_corto;
        int dimension_z = ((Puzzle) context).num_piezas;

        // Crops an ancho-sized square at x = dimension_2, y = dimension_1. The square must fit
        // inside the cached bitmap, or createBitmap throws IllegalArgumentException.
        Bitmap muestra_j = Bitmap.createBitmap(puzzle.getDrawingCache(), dimension_b, dimension_a, ancho, ancho);

        String ruta = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/Puzzles/";

        File carpeta;
        File fichero;
        String nombre;

        carpeta = new File(ruta);
        if (!carpeta.exists()) {
            boolean creada = carpeta.mkdirs();
            if (!creada)
                ventana_dialogo("saving error");
        }

        if (es_foto != -1)
            nombre = foto_n_g;
        else
            nombre = nombre_imagen;

        // The file is named after the image and the piece count, so "gato" with 16 pieces gives
        // "gato_16.smg". The content is JPEG. An existing file is kept, so the first saved solve
        // stays.
        fichero = new File(carpeta, nombre+"_"+dimension_z+".smg");
        if (!fichero.exists()){
            try {
                FileOutputStream out = new FileOutputStream(fichero);
                muestra_j.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            }
            catch (Exception e) {
                Log.e("No se guardo echo", e.toString());
                ventana_dialogo("saving error");
            }
        }
    }

    /**-
     * <p>
     * Show the message in a toast
     * </p>
     * */
    public void ventana_dialogo(String mensaje) {
        Toast.makeText(context, mensaje, Toast.LENGTH_LONG).show();
    }
}
