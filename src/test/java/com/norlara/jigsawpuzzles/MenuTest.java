/*
 * Starts Puzzle with a 16-piece animal_2 game and walks through its menu windows by clicking
 * layoutVentana children by index. After each click it checks Puzzle's fields, the MisPreferencias
 * store, the Partidas table and the views. It covers window 30 (settings), window 34 (backgrounds
 * from the colour bar, presets, a random picture and a picture served by Galeria) and window 31 (a
 * new game with new settings). It also covers window 86 (deleting a resumed saved game before a
 * new one), window 85 (back confirmation) and reopening each window after rotation. pulsar waits
 * 600 ms of looper time, which covers the 500 ms window change.
 */
package com.norlara.jigsawpuzzles;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norlara.animalspuzzledos.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Puzzle's menu button and the windows it opens (30 settings, 34 background, 31 new game, 85, 86). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
    ActivityController<Puzzle> controller;
    Puzzle puzzle;
    SharedPreferences prefs;

    @Before
    public void limpiar() {
        SetVisble.abierta = 0;
        // Mode 0 is MODE_PRIVATE, the same store Puzzle reads and writes.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MisPreferencias", 0);
    }

    /** Starts Puzzle with the extras Grande passes. */
    void iniciar(int para_cargar, int rowid) {
        // para_cargar 1 with a rowid resumes that saved Partidas row; 0 starts a fresh game.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Puzzle.class)
                .putExtra("nombre_imagen", "animal_2").putExtra("es_foto", 0)
                .putExtra("aux_piezas", 16).putExtra("para_cargar", para_cargar).putExtra("rowid", rowid);
        controller = Robolectric.buildActivity(Puzzle.class, intent).setup();
        puzzle = controller.get();
    }

    void esperar() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    RelativeLayout ventana() {
        return puzzle.findViewById(R.id.layoutVentana);
    }

    /** Clicks v and lets the 500 ms window change run. */
    RelativeLayout pulsar(View v) {
        v.performClick();
        esperar();
        return ventana();
    }

    RelativeLayout menu() {
        return pulsar(puzzle.boton_menu);
    }

    int partidas() {
        // Counts Partidas rows on its own connection and closes it at once, so it does not keep
        // the database open.
        SQLiteDatabase db = new UsuariosSQLiteHelper(puzzle, "DBPuntuacion", null, 3).getReadableDatabase();
        long n = DatabaseUtils.queryNumEntries(db, "Partidas");
        db.close();
        return (int) n;
    }

    @Test
    public void ventana30Ajustes() {
        iniciar(0, 0);
        RelativeLayout v = menu();
        assertEquals(30, SetVisble.abierta);
        // Children of window 30 as used here: 0 sound, 1 faint picture, 2 backgrounds, 3 fine fit,
        // 4 save, 5 new game.
        assertEquals(6, v.getChildCount());

        v.getChildAt(0).performClick();                       // sound off
        assertEquals(0, puzzle.num_sonido);
        assertEquals(0, prefs.getInt("num_sonido", 1));

        ViewGroup grid = puzzle.findViewById(R.id.grindLayout);
        v.getChildAt(1).performClick();                       // faint picture in the grid
        assertEquals(1, grid.getChildCount());
        assertEquals(View.GONE, puzzle.boton_mostrar.getVisibility());
        assertEquals(1, prefs.getInt("mostrar_imagen", 0));
        assertEquals(1, puzzle.mostrar_imagen);               // read at the finish

        int[] ciclo = {2, 0, 1};                              // starts at 1
        for (int valor : ciclo) {
            // Each click moves ajuste_fino one step through 1, 2, 0, 1 and stores it at once.
            v.getChildAt(3).performClick();
            assertEquals(valor, Puzzle.ajuste_fino);
            assertEquals(valor, prefs.getInt("ajuste_fino", -1));
        }

        pulsar(v.getChildAt(4));                              // save: a Partidas row, window stays
        assertEquals(1, partidas());
        assertEquals(1, puzzle.para_cargar);
        assertEquals(30, SetVisble.abierta);
        assertEquals(6, ventana().getChildCount());
    }

    @Test
    public void ventana34Fondos() {
        iniciar(0, 0);
        // Child 2 of window 30 opens window 34; in it, child 0 is the row of buttons and child 1
        // the colour bar.
        RelativeLayout v = pulsar(menu().getChildAt(2));
        assertEquals(34, SetVisble.abierta);
        ViewGroup botones = (ViewGroup) v.getChildAt(0);
        View pantalla = puzzle.findViewById(R.id.layoutSecundario);
        View marco = puzzle.findViewById(R.id.layoutMarco);

        // colour bar: the colour drawn under the finger, near the right end, becomes the background
        View barra = v.getChildAt(1);
        // The bar is drawn into a bitmap first, so the expected colour is whatever pixel lies
        // under the touch.
        Bitmap dibujo = Bitmap.createBitmap(barra.getWidth(), barra.getHeight(), Bitmap.Config.ARGB_8888);
        barra.draw(new Canvas(dibujo));
        int x = barra.getWidth() - 3, y = barra.getHeight() / 2;
        // A single ACTION_DOWN picks the colour; no move or up event is sent.
        barra.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        int color = prefs.getInt("num_color_fondo", 0);
        assertEquals(dibujo.getPixel(x, y), color);
        assertEquals(color, puzzle.num_color_fondo);
        // The screen background is the ColorDrawable that Fondo builds from the stored colour.
        assertEquals(new Fondo().fondo_con_color(puzzle), ((ColorDrawable) pantalla.getBackground()).getColor());

        // presets: beis, marron, oscuro, claro (child order); screen and frame colour
        int[] posicion = {-4, -3, -5, -2};
        // 0 marks the dark preset, which is the plain colour 0xff1f1f1f instead of a drawable.
        int[] fondo = {R.drawable.fondo_beis, R.drawable.fondo_marron, 0, R.drawable.fondo_claro};
        int[] borde = {0xFF3D8B6B, 0xFFFFD75D, 0xFFCCCCCC, 0xFF417AB7};
        for (int i = 0; i < 4; i++) {
            botones.getChildAt(i).performClick();
            assertEquals(posicion[i], prefs.getInt("posicion_color", 0));
            assertEquals(posicion[i], puzzle.posicion_color);
            if (fondo[i] == 0) assertEquals(0xff1f1f1f, ((ColorDrawable) pantalla.getBackground()).getColor());
            else assertEquals(puzzle.getDrawable(fondo[i]).getConstantState(), pantalla.getBackground().getConstantState());
            // The frame's border colour changes with each preset too.
            assertEquals(borde[i], pixelBorde(marco.getBackground()));
        }

        // random picture
        botones.getChildAt(4).performClick();
        // mostrar_fondo 1 marks a random picture; the picked-picture path below sets 2.
        assertEquals(1, prefs.getInt("mostrar_fondo", 0));
        assertNotEquals(0, prefs.getInt("num_imagen", 0));
        assertTrue(pantalla.getBackground() instanceof BitmapDrawable);
    }

    /**
     * Draws d at 100 x 100 and reads pixel (0, 50), the middle of the left edge, where a stroked
     * border is painted.
     */
    static int pixelBorde(Drawable d) {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 100, 100);
        d.draw(new Canvas(b));
        return b.getPixel(0, 50);
    }

    /** A picker app's provider: hands out the file it was given. */
    public static class Galeria extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates reads the file the test sets.
         */
        static File foto;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri and mode: any request gets the same file, read-only.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(foto, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void ventana34Camara() throws Exception {
        iniciar(0, 0);
        Galeria.foto = new File(RuntimeEnvironment.getApplication().getCacheDir(), "foto.png");
        Bitmap png = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        png.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(Galeria.foto)) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers Galeria under the authority galeria.prueba, the one the result uri names.
        Robolectric.setupContentProvider(Galeria.class, "galeria.prueba");

        RelativeLayout v = pulsar(menu().getChildAt(2));
        ((ViewGroup) v.getChildAt(0)).getChildAt(5).performClick();
        // Child 5 of window 34's button row starts the picker for a result.
        ShadowActivity.IntentForResult pedido = shadowOf(puzzle).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pedido.intent.getAction());
        assertEquals("image/*", pedido.intent.getType());

        shadowOf(puzzle).receiveResult(pedido.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://galeria.prueba/foto/7")));
        // The picked picture is copied to fondo_smg.img in ms-jigsaw and shown as the background
        // at its own 40-pixel width.
        File guardado = new File(puzzle.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ms-jigsaw/fondo_smg.img");
        assertTrue(guardado.exists());
        assertEquals(2, prefs.getInt("mostrar_fondo", 0));
        Drawable fondo = puzzle.findViewById(R.id.layoutSecundario).getBackground();
        assertEquals(40, ((BitmapDrawable) fondo).getBitmap().getWidth());
        // No error toast was shown.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void ventana31NuevaPartida() {
        iniciar(0, 0);
        // Child 5 of window 30 opens window 31.
        RelativeLayout v = pulsar(menu().getChildAt(5));
        assertEquals(31, SetVisble.abierta);
        v.getChildAt(0).performClick();                       // style 0 -> 1
        v.getChildAt(1).performClick();                       // fit on
        ViewGroup fila = (ViewGroup) v.getChildAt(3);
        ((SeekBar) fila.getChildAt(2)).setProgress(50);
        // Progress 50 shows 100 pieces.
        assertEquals("100", ((TextView) fila.getChildAt(0)).getText().toString());
        pulsar(v.getChildAt(2));                              // play

        Intent nuevo = shadowOf(puzzle).getNextStartedActivity();
        assertEquals(Puzzle.class.getName(), nuevo.getComponent().getClassName());
        assertEquals("animal_2", nuevo.getStringExtra("nombre_imagen"));
        // The new game's settings are stored before Puzzle restarts itself with the same picture.
        assertEquals(100, prefs.getInt("num_piezas", 0));
        assertEquals(1, prefs.getInt("estilo_pieza", 0));
        assertEquals(1, prefs.getInt("num_ajuste", 0));
        assertTrue(puzzle.isFinishing());
    }

    @Test
    public void ventana86BorrarGuardada() {
        iniciar(0, 0);
        pulsar(menu().getChildAt(4));                          // save a game first
        int rowid = puzzle.rowid;
        // Reset so the second Puzzle starts with no window open, since abierta is static.
        SetVisble.abierta = 0;
        iniciar(1, rowid);                                     // resume it, as Seleccion would

        RelativeLayout v = pulsar(menu().getChildAt(5));
        // Playing from a resumed game opens window 86 first, asking about the saved row.
        v = pulsar(v.getChildAt(2));                           // play
        assertEquals(86, SetVisble.abierta);
        pulsar(v.getChildAt(2));                               // yes: delete it, then new game
        assertEquals(0, partidas());
        assertEquals(Puzzle.class.getName(), shadowOf(puzzle).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void atrasVentana85() {
        // Sets the secure setting navigation_mode to 2 (gesture navigation) before Puzzle starts.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "navigation_mode", 2);
        iniciar(0, 0);
        atras();
        assertEquals(85, SetVisble.abierta);
        pulsar(ventana().getChildAt(2));                      // yes
        assertEquals(Seleccion.class.getName(), shadowOf(puzzle).getNextStartedActivity().getComponent().getClassName());
        assertTrue(puzzle.isFinishing());
    }

    void atras() {
        puzzle.getOnBackPressedDispatcher().onBackPressed();
        esperar();
    }

    void girar() {
        // Switches to the orientation Puzzle is not in, taking orientacion 1 as portrait.
        RuntimeEnvironment.setQualifiers(puzzle.orientacion == 1 ? "+land" : "+port");
        // Recreation builds a new Puzzle, and the checks after it see which window that instance
        // reopened.
        controller.recreate();
        puzzle = controller.get();
        esperar();
    }

    @Test
    public void girarReabreVentana() {
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "navigation_mode", 2);
        iniciar(0, 0);
        menu();
        girar();
        assertEquals(30, SetVisble.abierta);
        assertEquals(6, ventana().getChildCount());

        pulsar(ventana().getChildAt(2));
        girar();
        assertEquals(34, SetVisble.abierta);
        // After the turn, window 34's button row still has all six buttons.
        assertEquals(6, ((ViewGroup) ventana().getChildAt(0)).getChildCount());

        atras();                                              // closes 34
        pulsar(menu().getChildAt(5));
        girar();
        assertEquals(31, SetVisble.abierta);
        // Window 31 comes back with its four children.
        assertEquals(4, ventana().getChildCount());

        atras();                                              // closes 31
        atras();                                              // opens 85
        girar();
        assertEquals(85, SetVisble.abierta);
        assertEquals(View.VISIBLE, puzzle.findViewById(R.id.contenedorVentana).getVisibility());
        // Window 85 comes back with its five children inside a visible container.
        assertEquals(5, ventana().getChildCount());
        atras();                                              // closes 85
        // Closing 85 leaves no window open and layoutVentana empty.
        assertEquals(0, SetVisble.abierta);
        assertEquals(0, ventana().getChildCount());
    }
}
