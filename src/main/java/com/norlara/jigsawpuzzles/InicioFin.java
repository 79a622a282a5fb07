/*
 * Places the pieces not yet set in a Puzzle activity into a grid on the tray area, then sizes and
 * places the Puzzle's filler view next to the grid. ordenar_fichas fills rows left to right and
 * steps downward. ordenar_fichas_h fills columns from the top and steps leftward from alto_area,
 * with leftover pieces in one more row underneath. Both read the static piece lists and sizes of
 * Puzzle, cast the context to Puzzle, and do nothing once the puzzle is finished or when no pieces
 * remain.
 */
package com.norlara.jigsawpuzzles;

import android.content.Context;
import android.widget.RelativeLayout;

class InicioFin {

    /**
     * Each slot is a square of side pasada2, and every piece is centred in its slot by half the
     * difference between the slot side and the piece's own size. Example: alto_area 600, pasada2
     * 100, gap 20 gives col_fila 600/120 = 5 rows and sep_h (600-500)/6 = 16. With 10 pieces,
     * filas_col is ceil(10/5) = 2 pieces per row.
     */
    static void ordenar_fichas(Context context, int pasadas, int alto_area, int alto_img_grid, int ancho_area) {

        int piezas = Puzzle.piezas_no_colocadas.size();

        if (Puzzle.terminado || piezas == 0) {
            return;
        }

        int pasada2, separabot, sep_h, ancho, filas, filas_col, col_fila, relleno, margen_h, pix;

        separabot = 2 * ancho_area / 100;

        if (Puzzle.estilo_pieza == 3) {
            // With style 3 every piece is sized by piece 0; otherwise the slot follows the piece
            // at index pasadas.
            pasada2 = Puzzle.altura2[0];
        } else {
            pasada2 = Puzzle.altura2[pasadas];
        }

        //pasada2 = altura_pieza
        if (pasada2 >= alto_area) {
            pasada2 = alto_area;
        }

        int separa_col = separabot;
        if (Puzzle.estilo_pieza == 1) {
            separa_col = 4 * ancho_area / 100;
        }

        col_fila = alto_area / (pasada2 + separa_col);

        // Guards the divisions below when one slot is taller than the area.
        if (col_fila == 0) {
            col_fila = 1;
        }

        sep_h = (alto_area - (pasada2 * col_fila)) / (col_fila + 1);

        pix = pasada2;
        margen_h = 10 * ancho_area / 100;

        // separación horizontal entre piezas
        if (col_fila != 1) {
            // With several rows the horizontal gap equals the vertical one; with a single row the
            // 2% gap is kept.
            separabot = sep_h;
        }

        filas = 1;
        relleno = 0;
        ancho = margen_h;

        filas_col = piezas / col_fila;
        if (piezas % col_fila != 0) {
            filas_col += 1;
        }

        // Shifts the grid down by the Puzzle's dimension_1 offset.
        alto_img_grid += ((Puzzle) context).dimension_1;
        int alto_inicio = alto_img_grid;

        //COLOCO TODAS LAS PIEZAS NO COLOCADAS
        for (int b = 0; b < piezas; b++) {

            RelativeLayout.LayoutParams parametros4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            int alto_img_final = alto_img_grid + sep_h;

            int centrado_alto = 0;
            if (pasada2 != Puzzle.altura2[Puzzle.piezas_no_colocadas.get(b)]) {
                centrado_alto = (pasada2 - Puzzle.altura2[Puzzle.piezas_no_colocadas.get(b)]) / 2;
            }

            alto_img_final += centrado_alto;

            int centrado_ancho = 0;

            if (pix != Puzzle.anchura2[Puzzle.piezas_no_colocadas.get(b)]) {
                centrado_ancho = (pasada2 - Puzzle.anchura2[Puzzle.piezas_no_colocadas.get(b)]) / 2;
            }

            // The centring offset moves only this piece, because ancho is recomputed from filas
            // right after.
            ancho += centrado_ancho;
            parametros4.topMargin = alto_img_final;
            parametros4.leftMargin = ancho;

            // colocamos las fichas recolocadas
            Puzzle.mThumbIds[Puzzle.piezas_no_colocadas.get(b)].setLayoutParams(parametros4);
            ancho = margen_h + ((pasada2 + separabot) * filas);
            filas++;
            // Records once the right edge of a full row, which becomes the filler's left position.
            // When a row holds one piece, filas never equals filas_col and relleno stays 0.
            if (filas == filas_col && relleno == 0) {
                relleno = ancho + pasada2;
            }
            // With col_fila 1 this never runs, so all pieces continue in one long row.
            if (filas > filas_col && col_fila > 1) {
                // punto de partida x,y donde empiezan a colocarse las piezas
                alto_img_grid += sep_h + pasada2;
                filas = 1;
                ancho = margen_h;
            }
        }

        // colocar rellenador a la derecha
        RelativeLayout.LayoutParams parametros7 = new RelativeLayout.LayoutParams(margen_h,
                alto_area);
        parametros7.leftMargin = relleno;
        parametros7.topMargin = alto_inicio;
        ((Puzzle) context).imagen_relleno.setLayoutParams(parametros7);
    }

    /**
     * Columns hold filas pieces each, stacked downward from calc, which is 8% of pix2 plus twice
     * dimension_1. Column k sits at alto_area minus k slot widths with gaps. Pieces past filas
     * times col_fila go in one more row below, also counting leftward. Example: ancho_area 1000,
     * alto_area 500, slot 100 gives col_fila 1000/120 = 8 and sep_h (1000-800)/9 = 22. With 20
     * pieces that makes 8 columns of 2, and the remaining 4 go in a third row.
     */
    static void ordenar_fichas_h(Context context, int pasadas, int ancho_area, int alto_area) {

        int piezas = Puzzle.piezas_no_colocadas.size();

        if (Puzzle.terminado || piezas == 0) {
            return;
        }

        int pasada2, col_fila, filas, sep_h;

        if (Puzzle.estilo_pieza == 3) {
            pasada2 = Puzzle.altura2[0];
        } else {
            pasada2 = Puzzle.altura2[pasadas];
        }

        col_fila = ancho_area / (pasada2 + (4 * alto_area / 100));
        if (col_fila == 0) {
            col_fila = 1;
        }

        // Rounded down, so it can be 0 when there are fewer pieces than col_fila; then every piece
        // takes the overflow branch and they form a single row.
        filas = piezas / col_fila;

        sep_h = (ancho_area - (pasada2 * col_fila)) / (col_fila + 1);

        int centrado_ancho, centrado_alto, grosor, calc, cont1, cont2, alto_img_grid, ancho_img_grid;

        grosor = 1;
        cont1 = 0;
        cont2 = 0;
        alto_img_grid = 0;
        ancho_img_grid = 0;
        calc = (((Puzzle) context).pix2 * 8 / 100)+ (((Puzzle) context).dimension_1*2);

        //COLOCO TODAS LAS PIEZAS NO COLOCADAS
        for (int b = 0; b < piezas; b++) {

            RelativeLayout.LayoutParams parametros4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            centrado_ancho = 0;
            if (Puzzle.anchura2[Puzzle.piezas_no_colocadas.get(b)] != pasada2) {
                centrado_ancho = (pasada2 - Puzzle.anchura2[Puzzle.piezas_no_colocadas.get(b)]) / 2;
            }

            centrado_alto = 0;
            if (Puzzle.altura2[Puzzle.piezas_no_colocadas.get(b)] != pasada2) {
                centrado_alto = (pasada2 - Puzzle.altura2[Puzzle.piezas_no_colocadas.get(b)]) / 2;
            }

            //ponemos la pieza en el alto necesario
            alto_img_grid = alto_area - ((sep_h * grosor) + (pasada2 * grosor)) + centrado_ancho;

            if (cont2 == 0) {
                ancho_img_grid = calc + centrado_alto;
            } else {
                ancho_img_grid = calc + (sep_h * cont2) + (pasada2 * cont2) + centrado_alto;
            }

            // After the last slot of a column, grosor moves the next piece one column left and
            // cont2 restarts at 0 once incremented below.
            if (cont2 >= filas - 1) {
                grosor++;
                cont2 = -1;
            }

            if (b >= (filas * col_fila)) {
                cont1++;
                ancho_img_grid = calc + (sep_h * filas) + (pasada2 * filas) + centrado_alto;
                alto_img_grid = alto_area - ((sep_h * cont1) + (pasada2 * cont1)) + centrado_ancho;
            }

            parametros4.topMargin = ancho_img_grid;
            parametros4.leftMargin = alto_img_grid;

            Puzzle.mThumbIds[Puzzle.piezas_no_colocadas.get(b)].setLayoutParams(parametros4);

            cont2++;
        }

        int posicion = Puzzle.piezas_no_colocadas.size() - 1;

        if (posicion >= 0) {
            // The filler starts one gap below the last placed piece and spans ancho_area across,
            // ending at pix.
            ancho_img_grid += Puzzle.altura2[Puzzle.piezas_no_colocadas.get(posicion)] + sep_h;

            // colocar rellenador a la derecha
            RelativeLayout.LayoutParams parametros7 = new RelativeLayout.LayoutParams(ancho_area,
                    sep_h);
            parametros7.topMargin = ancho_img_grid;
            parametros7.leftMargin = (((Puzzle) context).pix) - (ancho_area);
            ((Puzzle) context).imagen_relleno.setLayoutParams(parametros7);
        }
    }
}
