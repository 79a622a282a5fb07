/*
 * Drives Portada under Robolectric the way a user would, by tapping its buttons, the menu rows and
 * the rows of the windows they open, then checking the resulting intents, folders, preferences,
 * database rows and views. Each test starts from a fresh activity built in abrir. Window closing
 * and text updates happen after a delay, so esperar advances the main looper's clock before each
 * check. SetVisble.abierta is read as the number of the open window, with 0 for none.
 */
package com.norlara.jigsawpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlara.animalspuzzledos.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

/** Portada's jobs as a user runs them: the cover, first start, the menu window and its rows. */
@RunWith(RobolectricTestRunner.class)
public class VentanasPortadaTest {
    private ActivityController<Portada> controller;
    private Portada portada;

    @Before
    public void abrir() {
        // abierta is static, so a value left by an earlier test would carry into this one; zeroing
        // it before setup means the new Portada starts with no window open.
        SetVisble.abierta = 0;
        // setup runs create, start and resume, so the first-start folder work and the cover image
        // are done before any test body runs.
        controller = Robolectric.buildActivity(Portada.class).setup();
        portada = controller.get();
    }

    private void esperar(int ms) {
        // The paused main looper runs only tasks that fall due within the span. The tests wait 10
        // ms for a window to open and 600 ms for one to finish closing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private ViewGroup ventana() {
        return portada.findViewById(R.id.layoutVentana);
    }

    private View contenedor() {
        return portada.findViewById(R.id.contenedorVentana);
    }

    /** Opens the menu (window 10) and taps its row. */
    private void fila(int fila) {
        portada.boton_menu.performClick();
        esperar(10);
        // The menu's four rows are children of layoutVentana in order: 0 opens scores (window 11),
        // 1 toggles done puzzles, 2 opens more games (window 13) and 3 opens rating (window 14).
        ventana().getChildAt(fila).performClick();
        esperar(600);
    }

    private File puzzles() {
        return new File(portada.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Puzzles");
    }

    @Test
    public void portadaMarcoYAtras() {
        assertNotNull(portada.imagen.getDrawable());
        portada.bt_marco.performClick();
        assertEquals(Seleccion.class.getName(), shadowOf(portada).getNextStartedActivity().getComponent().getClassName());
        portada.getOnBackPressedDispatcher().onBackPressed();
        // Back on the cover both starts the home screen and finishes, so the test checks the HOME
        // intent and isFinishing.
        assertTrue(shadowOf(portada).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(portada.isFinishing());
    }

    @Test
    public void primerInicioCreaCarpetasUnaVez() throws Exception {
        File ms = new File(portada.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ms-jigsaw");
        SharedPreferences prefs = portada.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        assertTrue(ms.isDirectory() && puzzles().isDirectory());
        assertEquals(1, prefs.getInt("primer_inicio", 0));
        // Both folders are deleted while primer_inicio is still 1. The next setup must leave them
        // missing, which shows the folder creation runs only once.
        assertTrue(ms.delete() && puzzles().delete());
        Robolectric.buildActivity(Portada.class).setup();
        assertFalse(ms.exists() || puzzles().exists());
        // A first start that finds the old version's pictures in ajpk-tmp moves them to ms-jigsaw.
        File viejas = new File(Environment.getExternalStorageDirectory(), "ajpk-tmp");
        assertTrue(viejas.mkdirs() && new File(viejas, "foto_1").createNewFile());
        // Clearing the preferences makes the next start count as a first start again, and only
        // then are the ajpk-tmp pictures moved.
        prefs.edit().clear().commit();
        Robolectric.buildActivity(Portada.class).setup();
        assertTrue(new File(ms, "foto_1").exists() && puzzles().isDirectory());
        assertEquals(500, prefs.getInt("num_nombre", 0));
        assertFalse(viejas.exists());
    }

    @Test
    public void menuSeAbreYSeCierra() {
        portada.boton_menu.performClick();
        esperar(10);
        assertEquals(10, SetVisble.abierta);
        assertEquals(View.VISIBLE, contenedor().getVisibility());
        assertEquals(4, ventana().getChildCount());
        contenedor().performClick();
        // abierta drops to 0 as soon as the backdrop is tapped. The views are hidden and emptied
        // only after the closing delay.
        assertEquals(0, SetVisble.abierta);
        esperar(600);
        assertEquals(View.GONE, contenedor().getVisibility());
        assertEquals(0, ventana().getChildCount());
        // Back closes it too, and leaves Portada running.
        portada.boton_menu.performClick();
        esperar(10);
        portada.getOnBackPressedDispatcher().onBackPressed();
        esperar(600);
        assertEquals(View.GONE, contenedor().getVisibility());
        assertFalse(portada.isFinishing());
    }

    @Test
    public void puntuacionesPorEstilo() {
        // The name must match the database the scores window reads, or the inserted row would not
        // be seen.
        SQLiteDatabase db = new UsuariosSQLiteHelper(portada, "DBPuntuacion", null, 3).getWritableDatabase();
        ContentValues fila = new ContentValues();
        fila.put("nombre", "estilo_1");
        fila.put("crono16", 125);
        fila.put("hechos16", 3);
        db.insert("Crono", null, fila);
        db.close();
        fila(0);
        assertEquals(11, SetVisble.abierta);
        ViewGroup botones = (ViewGroup) ventana().getChildAt(0);
        ViewGroup textos = (ViewGroup) ventana().getChildAt(1);
        esperar(300);
        // Before a style is picked, the 16-piece line shows 0 and 00:00. After tapping style 1's
        // frame it shows hechos16 as 3, and crono16 = 125 s as 02:05 (2 × 60 + 5).
        assertEquals("16  P :  0", ((TextView) textos.getChildAt(0)).getText().toString());
        assertEquals("00:00", ((TextView) textos.getChildAt(1)).getText().toString());
        botones.getChildAt(2).performClick(); // marco of style 1
        esperar(800);
        assertEquals("16  P :  3", ((TextView) textos.getChildAt(0)).getText().toString());
        assertEquals("02:05", ((TextView) textos.getChildAt(1)).getText().toString());
    }

    @Test
    public void guardarHechosYEliminarlos() throws Exception {
        assertTrue(new File(puzzles(), "a.png").createNewFile());
        fila(1);
        // With a file in Puzzles, tapping row 1 stores 0 in num_hechos and opens confirmation
        // window 72. Child 4 of that window cancels and leaves the file in place.
        assertEquals(0, portada.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).getInt("num_hechos", 1));
        assertEquals(72, SetVisble.abierta);
        ventana().getChildAt(4).performClick(); // cancel (no)
        esperar(600);
        assertTrue(new File(puzzles(), "a.png").exists());
        // Back on: no window; off again: window 72, whose OK deletes.
        fila(1);
        // A second tap stores 1 and opens nothing new, so the menu (10) stays open.
        assertEquals(1, portada.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).getInt("num_hechos", 0));
        assertEquals(10, SetVisble.abierta);
        // Tapping the row again turns it off and reopens window 72. Its child 2 confirms, and the
        // Puzzles folder is emptied.
        ventana().getChildAt(1).performClick();
        esperar(600);
        assertEquals(72, SetVisble.abierta);
        ventana().getChildAt(2).performClick(); // ok (si)
        esperar(600);
        assertEquals(0, puzzles().list().length);
    }

    @Test
    public void masJuegosYRateAbrenLaTienda() {
        fila(2);
        assertEquals(13, SetVisble.abierta);
        assertEquals(5, ventana().getChildCount());
        String[] juegos = {"animalspuzzleunokids", "memorylite", "slidergame", "animalspuzzleuno", "realanimalsmemory"};
        for (int i = 0; i < 5; i++) {
            ventana().getChildAt(i).performClick();
            // Each of window 13's five rows starts a market details intent for the package listed
            // at the same index.
            assertEquals("market://details?id=com.norlara." + juegos[i],
                    shadowOf(portada).getNextStartedActivity().getDataString());
        }
        contenedor().performClick();
        esperar(600);
        fila(3);
        assertEquals(14, SetVisble.abierta);
        ventana().getChildAt(5).performClick(); // cancel
        esperar(600);
        assertEquals(0, SetVisble.abierta);
        // Cancelling the rate window starts no intent.
        assertNull(shadowOf(portada).getNextStartedActivity());
        fila(3);
        // OK opens the store page for this app's own package and closes the window at once, with
        // no delay needed.
        ventana().getChildAt(4).performClick(); // ok
        assertEquals("market://details?id=" + portada.getPackageName(),
                shadowOf(portada).getNextStartedActivity().getDataString());
        assertEquals(0, SetVisble.abierta);
    }

    @Test
    public void girarReabreLaVentana() {
        fila(3);
        // Switching to landscape and recreating builds a new Portada. The rate window is reopened
        // from abierta with all six of its children.
        RuntimeEnvironment.setQualifiers("+land");
        controller.recreate();
        assertNotSame(portada, controller.get());
        portada = controller.get();
        esperar(10);
        assertEquals(14, SetVisble.abierta);
        assertEquals(View.VISIBLE, contenedor().getVisibility());
        assertEquals(6, ventana().getChildCount());
    }
}
