/*
 * Builds Puzzle for each style from 0 to 4, at 16 and 36 pieces, through the stored preferences.
 * It moves every piece onto its corXY place and checks that each piece lies inside the board,
 * offset by dimension_2 and dimension_1. It also checks that the Rectangulos sides of every right
 * and lower neighbour pair intersect.
 */
package com.norlara.jigsawpuzzles;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Puzzle cuts each style with Coordenadas, and the solved layout fits and joins. */
@RunWith(RobolectricTestRunner.class)
public class CoordenadasTest {

    @Before
    public void sinVentana() {
        // abierta is static, so a window left open by an earlier test would carry into this one.
        SetVisble.abierta = 0;
    }

    @Test
    public void solvedLayoutFitsTheBoardAndNeighboursJoin() {
        Context app = RuntimeEnvironment.getApplication();
        Rectangulos rectangulos = new Rectangulos();
        for (int estilo = 0; estilo <= 4; estilo++) {
            for (int piezas : new int[]{16, 36}) {
                app.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).edit()
                        .putInt("estilo_pieza", estilo).putInt("num_piezas", piezas).commit();
                Intent intent = new Intent(app, Puzzle.class).putExtra("nombre_imagen", "animal_2")
                        .putExtra("es_foto", 0).putExtra("aux_piezas", piezas)
                        .putExtra("para_cargar", 0).putExtra("rowid", 0);
                Puzzle puzzle = Robolectric.buildActivity(Puzzle.class, intent).setup().get();
                int r = puzzle.r;
                String caso = "style " + estilo + ", " + piezas + " pieces: ";
                // The solved layout: every piece back at corXY, the place Puzzle first gives it.
                for (int i = 0; i < piezas; i++) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();
                    lp.leftMargin = Puzzle.corXY[i].x;
                    lp.topMargin = Puzzle.corXY[i].y;
                    Puzzle.mThumbIds[i].setLayoutParams(lp);
                }
                // Runs the pending layout work before any positions are read.
                ShadowLooper.idleMainLooper();
                for (int i = 0; i < piezas; i++) {
                    Point p = Puzzle.corXY[i];
                    int x = p.x - puzzle.dimension_2, y = p.y - puzzle.dimension_1;
                    assertTrue(caso + "piece " + i + " inside the board", x >= 0 && y >= 0
                            && x + Puzzle.anchura2[i] <= puzzle.ancho && y + Puzzle.altura2[i] <= puzzle.alto);
                    // The last column has no right neighbour; side 0 of piece i is matched against
                    // side 1 of piece i + 1.
                    if (i % r != r - 1) assertTrue(caso + i + " joins " + (i + 1), rectangulos.get_rect(i, estilo, 0)
                            .intersect(rectangulos.get_rect(i + 1, estilo, 1)));
                    // Only rows with a row below are checked; side 3 of piece i is matched against
                    // side 2 of the piece r places further on.
                    if (i + r < piezas) assertTrue(caso + i + " joins " + (i + r), rectangulos.get_rect(i, estilo, 3)
                            .intersect(rectangulos.get_rect(i + r, estilo, 2)));
                }
            }
        }
    }
}
