/*
 * Builds the cover activity under Robolectric, clicks its play button, and checks that Seleccion
 * is the next activity the shadow recorded as started.
 */
package com.norlara.jigsawpuzzles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PortadaTest {
    @Test
    public void playOpensSeleccion() {
        Portada portada = Robolectric.buildActivity(Portada.class).setup().get();
        portada.boton_play.performClick();
        // getNextStartedActivity returns the intent launched by the click, or null if nothing was
        // started.
        Intent siguiente = shadowOf(portada).getNextStartedActivity();
        assertEquals(Seleccion.class.getName(), siguiente.getComponent().getClassName());
    }
}
