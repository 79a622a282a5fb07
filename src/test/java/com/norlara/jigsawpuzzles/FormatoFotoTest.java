/*
 * Runs FormatoFoto under Robolectric with native graphics and answers its picker with real files.
 * A 300 x 200 red PNG must be saved as a 200 x 200 square named foto_101.smg, and Seleccion must
 * then list it at item 1. A cancel, a text file and a back press must each lead to Seleccion, with
 * no photo written.
 */
package com.norlara.jigsawpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.norlara.animalspuzzledos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FormatoFotoTest {

    /**
     * The folder the saved photos are looked for in.
     */
    private final File fotos = new File(RuntimeEnvironment.getApplication()
            .getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ms-jigsaw");

    /** Answers the picker FormatoFoto opened on start; returns the activity it started last. */
    private Intent responder(FormatoFoto foto, int resultado, Intent datos) {
        // The first activity started for a result must be the content picker before it is
        // answered.
        Intent picker = shadowOf(foto).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(foto).receiveResult(picker, resultado, datos);
        // Runs the posted work, so the launcher callback and whatever it starts finish before the
        // check.
        ShadowLooper.idleMainLooper();
        return shadowOf(foto).getNextStartedActivity();
    }

    private static void esSeleccion(Intent siguiente) {
        assertEquals(Seleccion.class.getName(), siguiente.getComponent().getClassName());
    }

    @Test
    public void okSavesSquarePhotoListedInSeleccion() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "elegida.png");
        Bitmap imagen = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        imagen.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FormatoFoto foto = Robolectric.buildActivity(FormatoFoto.class).setup().get();
        responder(foto, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        foto.binding.btOk.performClick();
        // 101 because the name counter starts from its default 100.
        File guardada = new File(fotos, "foto_101.smg");
        Bitmap cuadrada = BitmapFactory.decodeFile(guardada.getPath());
        // Crop is the default formato, so the 300 x 200 picture is cut to its 200 x 200 centre.
        assertEquals(200, cuadrada.getWidth());
        assertEquals(200, cuadrada.getHeight());

        Intent siguiente = shadowOf(foto).getNextStartedActivity();
        esSeleccion(siguiente);
        Seleccion seleccion = Robolectric.buildActivity(Seleccion.class, siguiente).setup().get();
        // volver wrote posicion 0, and item 1 of Seleccion's list holds the saved file's path.
        assertEquals(0, seleccion.posicion);
        assertEquals(guardada.getAbsolutePath(), seleccion.datos_item.get(1).getNombre_central());
    }

    @Test
    public void cancelUndecodableAndBackReturnToSeleccion() throws Exception {
        File texto = new File(RuntimeEnvironment.getApplication().getCacheDir(), "texto.png");
        // Bytes that are no image make decoding return null, which shows the sin_foto toast.
        Files.write(texto.toPath(), "no es una imagen".getBytes());
        FormatoFoto cancelada = Robolectric.buildActivity(FormatoFoto.class).setup().get();
        esSeleccion(responder(cancelada, Activity.RESULT_CANCELED, null));
        FormatoFoto ilegible = Robolectric.buildActivity(FormatoFoto.class).setup().get();
        esSeleccion(responder(ilegible, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(texto))));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sin_foto), ShadowToast.getTextOfLatestToast());
        FormatoFoto atras = Robolectric.buildActivity(FormatoFoto.class).setup().get();
        atras.getOnBackPressedDispatcher().onBackPressed();
        esSeleccion(shadowOf(atras).getNextStartedActivity());
        File[] ficheros = fotos.listFiles();
        // None of the three paths writes a photo, so the folder is missing or empty.
        assertTrue(ficheros == null || ficheros.length == 0);
    }
}
