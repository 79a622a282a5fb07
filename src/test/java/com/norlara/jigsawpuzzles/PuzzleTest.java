/*
 * Plays Puzzle games end to end under Robolectric. abrir stores the style, piece count and adjust
 * setting in the shared preferences, then launches Puzzle with the picture extras. soltar drags a
 * piece with a real down-move-up touch sequence. colocar, en and sitio drop a piece onto its
 * target and compare its layout margins with that target. Puzzle's static arrays and lists are
 * read directly, so every helper must run after abrir has built the current game. The tests cover
 * the board and tray per style and orientation, snapping and grouping, the magnifier, finishing a
 * game, saving and resuming on back, and rotation.
 */
package com.norlara.jigsawpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Environment;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Playing a puzzle from start to finish through the real Puzzle and Mover. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

    @Before
    public void sinVentana() {
        // abierta is static, so a value left by an earlier test would carry into the window checks
        // here; setting it to 0 keeps each test's checks independent.
        SetVisble.abierta = 0;
    }

    /** Starts Puzzle as Grande/Acciones.reset do, after Seleccion has stored the choices. */
    static ActivityController<Puzzle> abrir(int estilo, int piezas, int ajuste, int para_cargar, int rowid) {
        // commit rather than apply, so the choices are already written when the activity is built
        // on the next lines.
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).edit().putInt("estilo_pieza", estilo)
                .putInt("num_piezas", piezas).putInt("num_ajuste", ajuste).commit();
        // The picture is the drawable animal_2 (es_foto 0); para_cargar 1 with a Partidas rowid
        // resumes a saved game, as the resume test below does, and 0 starts a new one.
        Intent intent = new Intent(app, Puzzle.class).putExtra("nombre_imagen", "animal_2").putExtra("es_foto", 0)
                .putExtra("aux_piezas", piezas).putExtra("para_cargar", para_cargar).putExtra("rowid", rowid);
        ActivityController<Puzzle> controller = Robolectric.buildActivity(Puzzle.class, intent).setup();
        // Runs the work Puzzle posted to the main looper during setup, so views have their sizes
        // and positions before the tests read them.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Drags piece i with Mover's own touch handling so its corner lands at (x, y); waits out the snaps. */
    static void soltar(int i, int x, int y) {
        View v = Puzzle.mThumbIds[i];
        long t = SystemClock.uptimeMillis();
        // The down event is at the piece's current left/top and the move is at (x, y), so the drag
        // offset is exactly the distance to the new corner; all three events share one timestamp.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getLeft(), v.getTop(), 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // Two seconds of looper time let any delayed snap or group move finish before the caller
        // checks margins.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    static void colocar(int i) {
        // A 2-pixel offset is meant to fall within snapping distance: for a target of (100, 50)
        // the drop is at (102, 52), and afterwards en(i) should equal sitio(i).
        soltar(i, Puzzle.corXY[i].x + 2, Puzzle.corXY[i].y + 2);
    }

    static List<Integer> en(int i) {
        // Position is read from the RelativeLayout margins rather than getLeft/getTop; both
        // helpers return lists so they can be compared with assertEquals.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();
        return Arrays.asList(lp.leftMargin, lp.topMargin);
    }

    static List<Integer> sitio(int i) {
        return Arrays.asList(Puzzle.corXY[i].x, Puzzle.corXY[i].y);
    }

    @Test
    public void tableroYBandejaPorEstiloYOrientacion() {
        // Five styles times two counts gives ten games: 16 pieces in portrait and 36 in landscape.
        for (int estilo = 0; estilo <= 4; estilo++) {
            for (int piezas : new int[]{16, 36}) {
                // The qualifiers are set before abrir, so each activity is created in that
                // orientation.
                RuntimeEnvironment.setQualifiers(piezas == 16 ? "port" : "land");
                Puzzle p = abrir(estilo, piezas, 0, 0, 0).get();
                String caso = "style " + estilo + ", " + piezas + ": ";
                // The frame is the board plus one density-scaled pixel on each side, within half a
                // pixel: for ancho 600 at density 2 it should be 604 wide.
                assertEquals(caso + "frame", p.ancho + 2 * p.getResources().getDisplayMetrics().density, p.layout_marco.getWidth(), 0.5);
                assertTrue(caso + "frame drawn", p.layout_marco.getBackground() != null);
                // Sorting a copy and comparing it with the live list checks the tray order is
                // shuffled; the size check then shows that every piece is there.
                List<Integer> orden = new ArrayList<>(Puzzle.piezas_no_colocadas);
                Collections.sort(orden);
                assertNotEquals(caso + "shuffled", orden, Puzzle.piezas_no_colocadas);
                assertEquals(caso + "all in the tray", piezas, orden.size());
                for (int i = 0; i < piezas; i++) {
                    View v = Puzzle.mThumbIds[i];
                    // Each piece sits in the tray container at its own width from anchura2.
                    assertTrue(caso + i, v.getParent() == p.contenedor_piezas && v.getWidth() == Puzzle.anchura2[i]);
                    // Portrait: a tray below the board; landscape: a tray beside it.
                    if (piezas == 16) assertTrue(caso + i + " below", v.getTop() >= p.dimension_1 + p.alto);
                    else assertTrue(caso + i + " beside", v.getLeft() >= p.dimension_2 + p.ancho);
                }
            }
        }
    }

    @Test
    public void arrastrarEncajaYAgrupaConSonido() throws Exception {
        // Style 0, 16 pieces, adjust off, new game.
        Puzzle p = abrir(0, 16, 0, 0, 0).get();
        // soundPool is private in Sonido, so reflection reaches it to read the shadow's log of
        // playbacks.
        Field pool = Sonido.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        ShadowSoundPool sonidos = shadowOf((SoundPool) pool.get(p.sonido));
        // A corner near its corner snaps there; its neighbour dropped nearby joins it in place.
        soltar(0, Puzzle.corXY[0].x + 3, Puzzle.corXY[0].y + 2);
        // Piece 1 is dropped 2 pixels above its target, so snapping is checked from either side.
        soltar(1, Puzzle.corXY[1].x + 3, Puzzle.corXY[1].y - 2);
        // The placed list keeps drop order.
        assertEquals(Arrays.asList(0, 1), Puzzle.piezas_colocadas);
        assertEquals(sitio(1), en(1));
        // Each of the two snaps onto the board plays acoplar_puzzle once.
        assertEquals(2, sonidos.getResourcePlaybacks(R.raw.acoplar_puzzle).size());
        // Two loose neighbours dropped side by side away from their place form a group.
        p.num_sonido = 0;
        // These offsets (30, 40) and (33, 42) keep both pieces well away from their targets, so
        // they can only join each other.
        soltar(5, Puzzle.corXY[5].x + 30, Puzzle.corXY[5].y + 40);
        soltar(6, Puzzle.corXY[6].x + 33, Puzzle.corXY[6].y + 42);
        // The group is stored as a list of piece lists, with 6 listed before 5.
        assertEquals(Collections.singletonList(Arrays.asList(6, 5)), p.mover.getGrupo());
        // Piece 6 was dropped at +33 but ends at +30, the same offset from its target as piece 5,
        // so the join pulled it into line.
        assertEquals(Puzzle.corXY[6].x + 30, (int) en(6).get(0));
        // Sound off (as the menu sets it): that join played nothing.
        assertEquals(0, sonidos.getResourcePlaybacks(R.raw.acoplar_pieza).size());
        // Dragging one piece of the group carries the other.
        soltar(5, Puzzle.corXY[5].x + 10, Puzzle.corXY[5].y + 20);
        // Both pieces moved by the same amount: 6 now sits at its target plus (10, 20), just like
        // 5.
        assertEquals(Arrays.asList(Puzzle.corXY[6].x + 10, Puzzle.corXY[6].y + 20), en(6));
        // Moving the group does not add it to the placed pieces; only 0 and 1 are there.
        assertEquals(Arrays.asList(0, 1), Puzzle.piezas_colocadas);
    }

    @Test
    public void lupaMuestraYOcultaLaImagen() {
        // Style 1. The first click adds one child to the frame and the second removes it again.
        Puzzle p = abrir(1, 16, 0, 0, 0).get();
        p.boton_mostrar.performClick();
        assertEquals(1, p.layout_marco.getChildCount());
        p.boton_mostrar.performClick();
        assertEquals(0, p.layout_marco.getChildCount());
    }

    /**
     * Native graphics mode makes bitmaps decode and draw for real, so getPixel returns actual
     * picture colours.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void terminarMuestraTiempoGuardaRecordCopaEImagen() throws Exception {
        for (int estilo : new int[]{0, 3}) {
            // The clock is read before abrir, so the expected time covers the whole game, setup
            // included.
            long inicio = SystemClock.elapsedRealtime();
            // Adjust is on (1) for these games.
            Puzzle p = abrir(estilo, 16, 1, 0, 0).get();
            for (int i = 0; i < 16; i++) colocar(i);
            long segundos = (SystemClock.elapsedRealtime() - inicio) / 1000;
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Finishing a game is expected to vibrate for 500 ms.
            assertEquals(500, shadowOf((Vibrator) p.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
            RelativeLayout botones = p.findViewById(R.id.layoutBotones);
            // Reads the stored best time and solved count for this style, plus the cup row for
            // picture animal_2 at 16 pieces.
            try (SQLiteDatabase db = new UsuariosSQLiteHelper(p, "DBPuntuacion", null, 3).getReadableDatabase();
                 Cursor c = db.rawQuery("SELECT crono16, hechos16 FROM Crono WHERE nombre = ?", new String[]{"estilo_" + estilo});
                 Cursor copa = db.rawQuery("SELECT * FROM Hechos WHERE nombre = 'animal_2_16'", null)) {
                assertTrue(c.moveToFirst());
                // Allowed to differ by up to 2 seconds, since the start times are taken in
                // different places.
                assertEquals(segundos, c.getLong(0), 2);
                assertEquals(1, c.getInt(1));
                // The time label is child 2 of the button bar, in mm:ss format; 75 seconds would
                // show as "01:15".
                assertEquals(String.format("%02d:%02d", c.getLong(0) / 60, c.getLong(0) % 60), ((TextView) botones.getChildAt(2)).getText().toString());
                assertEquals(1, copa.getCount());
            }
            // The solved picture is the picture itself.
            byte[] jpeg = Files.readAllBytes(new File(p.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Puzzles/animal_2_16.smg").toPath());
            Bitmap hecho = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            // The source picture is scaled to the same ancho by ancho square so pixels can be
            // compared at matching coordinates.
            Bitmap imagen = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(p.getResources(), R.drawable.animal_2), p.ancho, p.ancho, true);
            // Samples three points at fifths of the side; for ancho 500 these are (200, 100),
            // (100, 400) and (400, 300). A summed RGB difference under 40 allows for compression.
            for (int[] punto : new int[][]{{2, 1}, {1, 4}, {4, 3}}) {
                int a = hecho.getPixel(p.ancho * punto[0] / 5, p.ancho * punto[1] / 5), b = imagen.getPixel(p.ancho * punto[0] / 5, p.ancho * punto[1] / 5);
                assertTrue(estilo + ": " + Integer.toHexString(a) + " " + Integer.toHexString(b), Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 40);
            }
            // If the system property tablero.salida names a folder, a PNG of the finished screen
            // is written there for each style.
            String salida = System.getProperty("tablero.salida");
            if (salida != null) {
                // The buttons' shared fade has ended; Robolectric's software draw skips views still holding it.
                for (int k = 0; k < botones.getChildCount(); k++) botones.getChildAt(k).clearAnimation();
                View pantalla = p.getWindow().getDecorView();
                Bitmap dibujo = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
                pantalla.draw(new Canvas(dibujo));
                // One file per style, such as tablero_estilo_3.png.
                try (FileOutputStream out = new FileOutputStream(new File(salida, "tablero_estilo_" + estilo + ".png"))) {
                    dibujo.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            // The cup opens window 11; the replay button starts a new game of the same picture.
            botones.getChildAt(0).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(11, SetVisble.abierta);
            // Reset so the next check, and the next style in the loop, start with nothing open.
            SetVisble.abierta = 0;
            botones.getChildAt(1).performClick();
            Intent nuevo = shadowOf(p).getNextStartedActivity();
            assertEquals(Puzzle.class.getName(), nuevo.getComponent().getClassName());
            // para_cargar 0 means the replay is a new game, not a resumed one.
            assertEquals(0, nuevo.getIntExtra("para_cargar", -1));
            assertTrue(p.isFinishing());
        }
    }

    @Test
    public void atrasGuardaLaPartidaYSeReanudaConSuTiempo() {
        long inicio = SystemClock.elapsedRealtime();
        ActivityController<Puzzle> controller = abrir(0, 16, 1, 0, 0);
        Puzzle p = controller.get();
        colocar(0);
        // Twenty seconds pass on the game clock before going back.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        p.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Back is expected to open window 83 rather than leave at once.
        assertEquals(83, SetVisble.abierta);
        long jugado = SystemClock.elapsedRealtime() - inicio;
        RelativeLayout ventana = p.findViewById(R.id.layoutVentana);
        for (int k = 0; k < ventana.getChildCount(); k++) {
            View b = ventana.getChildAt(k);
            // The Yes button is found by its text, since its position among the window's children
            // is not fixed here.
            if (b instanceof Button && ((Button) b).getText().toString().equals(p.getString(R.string.si))) b.performClick();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Seleccion.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertTrue(p.isFinishing());
        int id;
        try (SQLiteDatabase db = new UsuariosSQLiteHelper(p, "DBPuntuacion", null, 3).getReadableDatabase();
             Cursor c = db.rawQuery("SELECT id, tiempo, colocadas FROM Partidas", null)) {
            assertTrue(c.moveToFirst());
            id = c.getInt(0);
            // The time is stored as the negative of the milliseconds played, within 100 ms: about
            // 21000 ms played gives about -21000.
            assertEquals(-jugado, c.getLong(1), 100);
            // Placed pieces are stored as ids each followed by a comma.
            assertEquals("0,", c.getString(2));
        }
        // The first game is torn down before the saved one is reopened, because both share
        // Puzzle's static state.
        controller.pause().stop().destroy();
        // Seleccion resumes it with para_cargar 1 and the row's id.
        ActivityController<Puzzle> reanudada = abrir(0, 16, 1, 1, id);
        Puzzle q = reanudada.get();
        assertEquals(Collections.singletonList(0), Puzzle.piezas_colocadas);
        // A resumed placed piece sits on the board layout itself, at its target.
        assertTrue(Puzzle.mThumbIds[0].getParent() == q.layout_puzzle);
        assertEquals(sitio(0), en(0));
        // The time goes on from the saved one while the game is on screen, and stops while not.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        reanudada.pause();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        reanudada.resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        reanudada.pause();
        // Only time on screen counts: 3 s plus 1 s adds 4000 ms, and the 10 s while paused adds
        // nothing. For example, -21000 becomes -25000.
        assertEquals(-jugado - 4000, q.timeWhenStopped, 100);
    }

    @Test
    public void girarConservaPiezasColocadasYGrupos() {
        ActivityController<Puzzle> controller = abrir(0, 16, 0, 0, 0);
        colocar(0);
        soltar(5, Puzzle.corXY[5].x + 30, Puzzle.corXY[5].y + 40);
        soltar(6, Puzzle.corXY[6].x + 33, Puzzle.corXY[6].y + 42);
        // "+land" switches to landscape without touching other qualifiers; recreate then rebuilds
        // the activity as a rotation would.
        RuntimeEnvironment.setQualifiers("+land");
        controller.recreate();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Puzzle p = controller.get();
        // orientacion is expected to read 2 after the switch.
        assertEquals(2, p.orientacion);
        assertEquals(Collections.singletonList(0), Puzzle.piezas_colocadas);
        assertEquals(sitio(0), en(0));
        assertEquals(Collections.singletonList(Arrays.asList(6, 5)), p.mover.getGrupo());
        // The group keeps its internal offset: the distance between 5 and 6 still equals the
        // distance between their targets, in both x and y.
        assertEquals(Puzzle.corXY[6].x - Puzzle.corXY[5].x, en(6).get(0) - en(5).get(0));
        assertEquals(Puzzle.corXY[6].y - Puzzle.corXY[5].y, en(6).get(1) - en(5).get(1));
        // The grouped pieces stay on the board layout after recreation instead of returning to the
        // tray.
        assertTrue(Puzzle.mThumbIds[5].getParent() == p.layout_puzzle);
    }
}
