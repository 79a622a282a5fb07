/*
 * Drives ImagenHechos with three 8 x 8 PNGs written into the Puzzles pictures folder. It pages
 * through them with fake drags and checks that an unreadable file gets an empty page. It deletes
 * the shown picture through window 70 and copies one into MediaStore through window 71, where the
 * first write is refused. It also keeps window 70 open across a rotation until back closes it, and
 * a second back goes to Seleccion. The delete and copy buttons are children 4 and 5 of layout1,
 * and the window buttons are found by child position in layoutVentana, so reordering those layouts
 * breaks these tests.
 */
package com.norlara.jigsawpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.norlara.animalspuzzledos.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

/** The solved-puzzle gallery with three real PNGs in Puzzles, as Seleccion's entry opens it. */
@RunWith(RobolectricTestRunner.class)
public class ImagenHechosTest {
    private File puzzles;
    private ActivityController<ImagenHechos> controller;
    private ImagenHechos hechos;
    private View borrar, galeria;

    @Before
    public void abrir() throws Exception {
        // abierta is static and would otherwise carry a window over from an earlier test.
        SetVisble.abierta = 0;
        puzzles = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Puzzles");
        // mkdirs has to create the folder, so it must not exist when each test starts.
        assertTrue(puzzles.mkdirs());
        for (String nombre : new String[]{"a.png", "b.png", "c.png"}) {
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(puzzles, nombre));
        }
        controller = Robolectric.buildActivity(ImagenHechos.class).setup();
        hechos = controller.get();
        ViewGroup layout = hechos.findViewById(R.id.layout1);
        borrar = layout.getChildAt(4);
        galeria = layout.getChildAt(5);
    }

    private void esperar(int ms) {
        // Moves the main looper's clock forward, so delayed window changes and animations run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void deslizar(int paginas) {
        hechos.viewPager.beginFakeDrag();
        // Dragging by minus one width per page moves forward; a negative count drags back.
        hechos.viewPager.fakeDragBy(-paginas * hechos.viewPager.getWidth());
        hechos.viewPager.endFakeDrag();
        esperar(1000);
    }

    private ViewGroup ventana() {
        return hechos.findViewById(R.id.layoutVentana);
    }

    /** The picture on the page the pager shows. */
    private ImageView paginaActual() {
        for (Fragment f : hechos.getSupportFragmentManager().getFragments()) {
            // Pages next to the shown one can exist as fragments too, and only the resumed one is
            // on screen.
            if (f.isResumed()) return f.requireView().findViewById(R.id.imageView);
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paginasSeDeslizan() throws Exception {
        assertEquals(3, hechos.viewPager.getAdapter().getItemCount());
        assertNotNull(((BitmapDrawable) paginaActual().getDrawable()).getBitmap());
        deslizar(1);
        assertEquals(1, hechos.viewPager.getCurrentItem());
        assertNotNull(((BitmapDrawable) paginaActual().getDrawable()).getBitmap());

        // a file that is no picture, such as a half-written save, gets an empty page
        Files.write(new File(puzzles, "d.png").toPath(), new byte[]{1, 2, 3});
        // Recreating reads the folder again, now with four files.
        controller.recreate();
        hechos = controller.get();
        int vacias = 0;
        // Each of the four pages is shown without animation; only the three-byte file may lack a
        // drawable.
        for (int p = 0; p < 4; p++) {
            hechos.viewPager.setCurrentItem(p, false);
            esperar(100);
            if (paginaActual().getDrawable() == null) vacias++;
        }
        assertEquals(1, vacias);
    }

    @Test
    public void borrarConVentana70() {
        // back on page 0 after page 1 was built
        deslizar(1);
        deslizar(-1);
        // The test takes antes[0], the first listed file, to be the picture on page 0.
        String[] antes = puzzles.list();
        borrar.performClick();
        esperar(10);
        assertEquals(70, SetVisble.abierta);
        ventana().getChildAt(4).performClick(); // cancel
        // 600 ms outlasts the 500 ms window teardown.
        esperar(600);
        assertEquals(3, puzzles.list().length);
        borrar.performClick();
        esperar(10);
        ventana().getChildAt(2).performClick(); // yes
        esperar(600);
        // the picture shown is deleted, and the next one takes its page
        assertFalse(new File(puzzles, antes[0]).exists());
        assertEquals(2, hechos.viewPager.getAdapter().getItemCount());
        assertEquals(0, hechos.viewPager.getCurrentItem());
    }

    @Test
    public void copiarAGaleriaConVentana71() {
        // MediaStore refuses the first item and takes the second.
        ShadowContentResolver media = shadowOf(hechos.getContentResolver());
        // The shadow resolver numbers inserted items 1, then 2, so the first insert gets this uri
        // and its stream throws.
        Uri primera = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        media.registerOutputStreamSupplier(primera, () -> { throw new SecurityException(); });
        ByteArrayOutputStream copia = new ByteArrayOutputStream();
        media.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2"), copia);
        // The first round expects the no_permitido toast after the failed write, and the second
        // the Ok toast.
        for (String aviso : new String[]{hechos.getString(R.string.no_permitido), "Ok"}) {
            galeria.performClick();
            esperar(10);
            assertEquals(71, SetVisble.abierta);
            ventana().getChildAt(2).performClick(); // yes
            esperar(600);
            assertEquals(aviso, ShadowToast.getTextOfLatestToast());
        }
        // Only the half-made first item is deleted.
        assertEquals(List.of(primera), media.getDeletedUris());
        // The picture's bytes reached the second item's stream.
        assertTrue(copia.size() > 0);
    }

    @Test
    public void atrasYGirar() {
        // Window 70 is left open before the screen turns.
        borrar.performClick();
        esperar(10);
        RuntimeEnvironment.setQualifiers("+land");
        controller.recreate();
        assertNotSame(hechos, controller.get());
        hechos = controller.get();
        esperar(10);
        // The static abierta outlives the old activity, and the new one shows the window again.
        assertEquals(70, SetVisble.abierta);
        assertEquals(View.VISIBLE, hechos.findViewById(R.id.contenedorVentana).getVisibility());
        hechos.getOnBackPressedDispatcher().onBackPressed();
        esperar(600);
        // The first back only closes the window, and the activity stays.
        assertFalse(hechos.isFinishing());
        // With no window open, back starts Seleccion and finishes.
        hechos.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(Seleccion.class.getName(), shadowOf(hechos).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hechos.isFinishing());
    }
}
