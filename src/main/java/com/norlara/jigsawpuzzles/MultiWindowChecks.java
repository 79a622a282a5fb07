/*
 * Static helpers that report whether a given screen is in multi-window mode by forwarding to its
 * own isInMultiWindowMode method. There is one overload for each of the five accepted classes, and
 * every overload needs API level 24 (N).
 */
package com.norlara.jigsawpuzzles;

import android.os.Build;

import androidx.annotation.RequiresApi;

public final class MultiWindowChecks
{
    /**
     * Private constructor, so the class holds only static methods and is never instantiated.
     */
    private MultiWindowChecks() { }

    /**
     * Callers must check Build.VERSION.SDK_INT against N first, as Puzzle.onCreate does.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static boolean isMultiWindow(FormatoFoto foto) {
        return foto.isInMultiWindowMode();
    }
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static boolean isMultiWindow(ImagenHechos hechos) {
        return hechos.isInMultiWindowMode();
    }
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static boolean isMultiWindow(Portada portada) {
        return portada.isInMultiWindowMode();
    }
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static boolean isMultiWindow(Puzzle puzzle) {
        return puzzle.isInMultiWindowMode();
    }
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static boolean isMultiWindow(Seleccion seleccion) {
        return seleccion.isInMultiWindowMode();
    }
}
