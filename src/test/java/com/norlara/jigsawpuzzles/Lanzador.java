package com.norlara.jigsawpuzzles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Starts the app as its launcher would: Portada under Robolectric, the host here. It draws the
 * screen into the file named by -Dpantalla (portada.png by default). Not a test: the README's start
 * command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lanzador {
    @Test
    public void iniciar() throws Exception {
        Portada portada = Robolectric.buildActivity(Portada.class).setup().get();
        ShadowLooper.idleMainLooper();
        View pantalla = portada.getWindow().getDecorView();
        Bitmap imagen = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
        pantalla.draw(new Canvas(imagen));
        String salida = System.getProperty("pantalla", "portada.png");
        try (FileOutputStream out = new FileOutputStream(salida)) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Portada drawn into " + salida);
    }
}
