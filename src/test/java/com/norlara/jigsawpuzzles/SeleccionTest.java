/*
 * Exercises the picture selection screen under Robolectric, using a real DBPuntuacion database and
 * files in the app's external pictures folder. preparar resets SetVisble.abierta, opens the
 * database at Seleccion.version_tabla and creates the folders. Each test seeds rows with partida
 * or raw inserts, and files with fichero, before abrir builds the activity, so the screen finds
 * them when it opens. The helpers tap a category, scroll the list to a row, read an icon's
 * resource id, follow a started intent, and confirm a delete window with its Yes button. esperar
 * idles the main looper 600 ms so posted and delayed work has run.
 */
package com.norlara.jigsawpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norlara.animalspuzzledos.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SeleccionTest {
    /**
     * The application context shared by all the helpers.
     */
    Application app;
    /**
     * Opened in preparar and closed in cerrar; the upgrade test closes it and swaps in a
     * connection at another version.
     */
    SQLiteDatabase db;

    @Before
    public void preparar() {
        SetVisble.abierta = 0;
        app = RuntimeEnvironment.getApplication();
        // Opened at the same version the screen uses, so rows inserted here match the schema
        // Seleccion reads.
        db = new UsuariosSQLiteHelper(app, "DBPuntuacion", null, Seleccion.version_tabla).getWritableDatabase();
        // fichero writes into subfolders of the external pictures folder, and FileOutputStream
        // does not create missing folders, so this must run first.
        new CrearDirectorio().crear_directorio(app);
    }

    @After
    public void cerrar() {
        // Closing the connection keeps it from carrying into the next test's database.
        db.close();
    }

    Seleccion abrir() {
        Seleccion s = Robolectric.buildActivity(Seleccion.class).setup().get();
        esperar();
        return s;
    }

    void esperar() {
        // 600 ms of looper time runs posted and delayed work, such as the category change, before
        // the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    void categoria(Seleccion s, int i) {
        ((ViewGroup) s.contenedor.getChildAt(i)).getChildAt(1).performClick();
        esperar();
    }

    ViewGroup fila(Seleccion s, int i) {
        // findViewByPosition only returns rows that are laid out, so the list is scrolled to the
        // row first and the looper is run.
        s.recView.scrollToPosition(i);
        esperar();
        return (ViewGroup) s.recView.getLayoutManager().findViewByPosition(i);
    }

    int icono(View v) {
        // Reads the resource id Robolectric recorded when the drawable was created, so icons can
        // be compared by id.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    /** Taps v and checks that it starts the activity c; returns the intent. */
    Intent abre(Seleccion s, View v, Class<?> c) {
        v.performClick();
        // getNextStartedActivity takes the most recent launch off the shadow's queue.
        Intent i = shadowOf(s).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Taps a delete icon, checks that it opens window n, and answers Yes. */
    void borrar(Seleccion s, View icono, int n) {
        icono.performClick();
        esperar();
        assertEquals(n, SetVisble.abierta);
        ViewGroup ventana = s.findViewById(R.id.layoutVentana);
        // Yes is matched by its text, and only Buttons are checked.
        for (int i = 0; i < ventana.getChildCount(); i++)
            if (ventana.getChildAt(i) instanceof Button && app.getString(R.string.si).contentEquals(((Button) ventana.getChildAt(i)).getText()))
                ventana.getChildAt(i).performClick();
        esperar();
    }

    long filas(String tabla) {
        // queryNumEntries counts every row in the table.
        return DatabaseUtils.queryNumEntries(db, tabla);
    }

    void partida(String nombre, int piezas) {
        // Style 3 with nine placed ids; at 36 pieces that is 9/36 = 25 %, as the saved-games test
        // shows.
        db.execSQL("INSERT INTO Partidas (piezas, estilo, nombre, fecha, colocadas) VALUES (?, 3, ?, '01/02/2024', '[1, 2, 3, 4, 5, 6, 7, 8, 9]')",
                new Object[]{piezas, nombre});
    }

    File fichero(String carpeta, String nombre) throws Exception {
        File f = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), carpeta + "/" + nombre);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A blank 8 by 8 JPEG is enough to give the screen a real, decodable file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return f;
    }

    @Test
    public void categoriasConCopaPartidaYPosicionGuardada() throws Exception {
        // Hechos rows are keyed as picture_count; this marks animal_3 as solved at 36 pieces.
        db.execSQL("INSERT INTO Hechos (nombre) VALUES (?)", new Object[]{"animal_3_36"});
        partida("animal_5", 36);
        fichero("Puzzles", "paisaje_1_36.smg");
        Seleccion s = abrir();
        // The category strip is expected to hold 13 entries.
        assertEquals(13, s.contenedor.getChildCount());
        // Category 7 lists 12 pictures, starting with animal_1.
        categoria(s, 7);
        assertEquals(12, s.adaptador.getItemCount());
        assertEquals("animal_1", s.datos_item.get(0).getNombre_central());
        // Row 2 is animal_3, solved at the current count, so it shows the ok icon; row 4,
        // animal_5, has a saved game and shows the save icon.
        assertEquals(R.drawable.ok, icono(fila(s, 2).getChildAt(2)));
        assertEquals(R.drawable.ic_menu_save, icono(fila(s, 4).getChildAt(2)));
        // A row with neither a cup nor a saved game has only two children.
        assertEquals(2, fila(s, 0).getChildCount());
        // a row that showed the cup, reused for a row without one, loses it
        AdaptadorTitulares.TitularesViewHolder h = s.adaptador.createViewHolder(s.recView, 0);
        s.adaptador.bindViewHolder(h, 2);
        s.adaptador.bindViewHolder(h, 0);
        assertEquals(2, ((ViewGroup) h.itemView).getChildCount());
        s.recView.scrollBy(0, 150);
        s.scroll.scrollTo(0, 200);
        // Back stores the category, the list offset (posicion_scroll_2) and the outer scroll
        // offset (posicion_scroll_1).
        s.getOnBackPressedDispatcher().onBackPressed();
        SharedPreferences prefs = app.getSharedPreferences("MisPreferencias", 0);
        assertEquals(7, prefs.getInt("posicion", 1));
        assertEquals(150, prefs.getInt("posicion_scroll_2", 0));
        assertEquals(200, prefs.getInt("posicion_scroll_1", 0));

        // A new screen reads those preferences and returns to the same category and scroll
        // offsets.
        Seleccion otra = abrir();
        assertEquals("animal_1", otra.datos_item.get(0).getNombre_central());
        assertEquals(150, otra.recView.computeVerticalScrollOffset());
        assertEquals(200, otra.scroll.getScrollY());
    }

    @Test
    public void unaImagenAbrePuzzleYCadaSextaPasaPorGrande() {
        // Openings are counted across separate screens: the first five go straight to Puzzle and
        // the sixth goes through Grande.
        for (int vez = 1; vez <= 6; vez++) {
            Seleccion s = abrir();
            // Row 2 of the opening category is paisaje_3, played at 36 pieces.
            Intent i = abre(s, fila(s, 2), vez < 6 ? Puzzle.class : Grande.class);
            assertTrue(s.isFinishing());
            if (vez < 6) {
                assertEquals("paisaje_3", i.getStringExtra("nombre_imagen"));
                assertEquals(0, i.getIntExtra("es_foto", -1));
                assertEquals(36, i.getIntExtra("aux_piezas", 0));
            } else {
                // Grande is expected to pass every extra it received on to Puzzle unchanged.
                Grande g = Robolectric.buildActivity(Grande.class, i).setup().get();
                Intent p = shadowOf(g).getNextStartedActivity();
                assertEquals(Puzzle.class.getName(), p.getComponent().getClassName());
                for (String k : i.getExtras().keySet())
                    assertEquals(i.getExtras().get(k), p.getExtras().get(k));
            }
        }
    }

    @Test
    public void ventanaMenuCambiaOpcionesYPiezas() {
        // A cup for paisaje_1 at 100 pieces; it should only show once the count is 100.
        db.execSQL("INSERT INTO Hechos (nombre) VALUES (?)", new Object[]{"paisaje_1_100"});
        Seleccion s = abrir();
        s.boton_menu.performClick();
        esperar();
        // The menu button is expected to open window 20.
        assertEquals(20, SetVisble.abierta);
        ViewGroup ventana = s.findViewById(R.id.layoutVentana);
        SharedPreferences prefs = app.getSharedPreferences("MisPreferencias", 0);
        // Views with ids 0 and 2 turn the sound off and adjust on.
        ventana.findViewById(0).performClick();
        ventana.findViewById(2).performClick();
        assertEquals(0, prefs.getInt("num_sonido", 1));
        assertEquals(1, prefs.getInt("num_ajuste", 0));
        Button estilo = ventana.findViewById(1);
        // Each tap moves to the next style: 0 becomes 1, then 2, 3, 4 and back to 0, with the
        // drawable estilo_n as the button's right icon.
        for (int e : new int[]{1, 2, 3, 4, 0}) {
            estilo.performClick();
            assertEquals(e, prefs.getInt("estilo_pieza", -1));
            int icono = shadowOf(estilo.getCompoundDrawables()[2]).getCreatedFromResId();
            assertEquals(app.getResources().getIdentifier("estilo_" + e, "drawable", app.getPackageName()), icono);
        }
        ViewGroup fichas = (ViewGroup) ventana.getChildAt(3);
        SeekBar seek = (SeekBar) fichas.getChildAt(2);
        seek.setProgress(50);
        // setProgress does not call onStopTrackingTouch, so it is called here directly; progress
        // 50 then shows 100 pieces.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals("100", ((TextView) fichas.getChildAt(0)).getText().toString());
        // A second tap closes the window, and only then does the screen show and store 100.
        s.boton_menu.performClick();
        esperar();
        assertEquals(0, SetVisble.abierta);
        assertEquals("100", s.txt_num_fichas.getText().toString());
        assertEquals(100, prefs.getInt("num_piezas", 0));
        // With the count now 100, row 0 (paisaje_1) matches its Hechos row and shows the cup.
        assertEquals(R.drawable.ok, icono(fila(s, 0).getChildAt(2)));
    }

    @Test
    public void fotosCamaraJugarYBorrar() throws Exception {
        // A photo is stored as a file in ms-jigsaw, and its saved game and cup are keyed by the
        // file name.
        File foto = fichero("ms-jigsaw", "foto_101.smg");
        partida("foto_101.smg", 36);
        db.execSQL("INSERT INTO Hechos (nombre) VALUES (?)", new Object[]{"foto_101.smg_36"});
        Seleccion s = abrir();
        categoria(s, 0);
        // The photo category holds the entry for a new photo plus one row per photo file.
        assertEquals(2, s.adaptador.getItemCount());
        abre(s, fila(s, 0), FormatoFoto.class);

        s = abrir();
        // A photo opens with its full path and es_foto 1; para_cargar is 1 because a saved game
        // exists for it.
        Intent i = abre(s, fila(s, 1), Puzzle.class);
        assertEquals(foto.getAbsolutePath(), i.getStringExtra("nombre_imagen"));
        assertEquals(1, i.getIntExtra("es_foto", 0));
        assertEquals(1, i.getIntExtra("para_cargar", 0));

        s = abrir();
        // Child 2 of a photo row is its delete icon, expected to open window 61. Yes removes the
        // file, its saved game and its cup.
        borrar(s, fila(s, 1).getChildAt(2), 61);
        assertFalse(foto.exists());
        assertEquals(0, filas("Partidas"));
        assertEquals(0, filas("Hechos"));
        assertEquals(1, s.adaptador.getItemCount());
    }

    @Test
    public void partidasGuardadasReanudarYBorrar() {
        // an install at the older version 2 is upgraded: its saved games go, its solved puzzles stay
        db.close();
        app.deleteDatabase("DBPuntuacion");
        db = new UsuariosSQLiteHelper(app, "DBPuntuacion", null, 2).getWritableDatabase();
        partida("paisaje_2", 36);
        db.execSQL("INSERT INTO Hechos (nombre) VALUES (?)", new Object[]{"paisaje_2_36"});
        // Closed so the screen's own helper performs the upgrade.
        db.close();
        Seleccion s = abrir();
        categoria(s, 11);
        // Category 11 lists saved games; after the upgrade there are none, while the one Hechos
        // row is kept.
        assertEquals(0, s.adaptador.getItemCount());
        db = new UsuariosSQLiteHelper(app, "DBPuntuacion", null, Seleccion.version_tabla).getWritableDatabase();
        assertEquals(1, filas("Hechos"));

        partida("paisaje_2", 36);
        s = abrir();
        categoria(s, 11);
        ViewGroup f = fila(s, 0);
        // The row's icon is estilo_b_ followed by the saved style, here 3.
        assertEquals(app.getResources().getIdentifier("estilo_b_3", "drawable", app.getPackageName()), icono(f.getChildAt(2)));
        // The second line shows the piece count and the share placed: 9 of 36 is 25 %.
        assertEquals("01/02/2024\n36 p    25 %", ((TextView) f.getChildAt(3)).getText().toString());
        Intent i = abre(s, f, Puzzle.class);
        assertEquals("paisaje_2", i.getStringExtra("nombre_imagen"));
        assertEquals(1, i.getIntExtra("para_cargar", 0));
        // The saved game's row id is passed on as rowid so Puzzle can load that row.
        assertEquals(1, i.getIntExtra("rowid", 0));

        s = abrir();
        // In a saved-game row the delete icon is child 4, and it is expected to open window 62.
        borrar(s, fila(s, 0).getChildAt(4), 62);
        assertEquals(0, filas("Partidas"));
        assertEquals(0, s.adaptador.getItemCount());

        // a game with nothing placed yet reads 0 %
        db.execSQL("INSERT INTO Partidas (piezas, estilo, nombre, fecha, colocadas) VALUES (36, 3, ?, '01/02/2024', ?)",
                new Object[]{"paisaje_2", ""});
        // An empty placed list gives 0 %.
        assertEquals("01/02/2024\n36 p    0 %", ((TextView) fila(abrir(), 0).getChildAt(3)).getText().toString());
    }

    @Test
    public void hechosAbreImagenHechosYAtrasVuelveAPortada() throws Exception {
        // A solved image must exist for category 12 to open ImagenHechos.
        fichero("Puzzles", "paisaje_1_36.smg");
        Seleccion s = abrir();
        abre(s, ((ViewGroup) s.contenedor.getChildAt(12)).getChildAt(1), ImagenHechos.class);
        s = abrir();
        // Back from the selection screen starts Portada and finishes itself.
        s.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(Portada.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
    }
}
