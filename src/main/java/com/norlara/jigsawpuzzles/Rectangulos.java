/*
 * Builds android.graphics.Rect boxes on or near the sides of a puzzle piece's view, reading the
 * shared static arrays and sizes in Puzzle. get_rect picks a layout family by modo and a side by
 * lado. get_ajuste picks a box centred on the piece. Most helpers read the view at index i of
 * Puzzle.mThumbIds for its RelativeLayout margins, measured width and height, and Integer tag,
 * then switch on the tag to place the box. Both entry points copy a size from Puzzle into the
 * field tamano_rect, which every helper reads, so a helper called on its own uses whichever size
 * the last entry call stored.
 */
package com.norlara.jigsawpuzzles;

import android.graphics.Rect;
import android.widget.RelativeLayout;

/**
 * The only instance state is tamano_rect; every method builds a new Rect (or get_rect returns
 * null), so a caller may keep or change a result without affecting later calls.
 */
class Rectangulos {

    /**
     * Side length in pixels of the boxes the helpers build. get_rect loads it from
     * Puzzle.tamano_rect and get_ajuste loads it from Puzzle.tamano_rect_2, and it keeps the last
     * loaded value between calls.
     */
    int tamano_rect;

    //*****************************************************************
    //Se obtine los rectangulos donde se encolan los bordes con los patrones de las piezas
    //*****************************************************************

    Rect get_rect(int i, int modo, int lado) {
        // Stays null when modo is outside 0 to 4, or when modo is 0, 2, 3 or 4 and lado is outside
        // 0 to 3, so callers of get_rect must handle a null result.
        Rect rect = null;

        // Reloaded on each call because get_ajuste may have replaced the field with the other size
        // since the last edge lookup.
        tamano_rect = Puzzle.tamano_rect;

        // In every family the arithmetic puts lado 0 on the right edge, 1 on the left, 2 on the
        // top and 3 on the bottom of the piece's view.
        if (modo == 0) {  //4*3 normal
            if (lado == 0) {
                rect = rect_derecha(i);
            } else if (lado == 1) {
                rect = rect_izquierda(i);
            } else if (lado == 2) {
                rect = rect_arriba(i);
            } else if (lado == 3) {
                rect = rect_abajo(i);
            }
        } else if (modo == 1) {   //cuadrados de igual tamaño, sin patrones
            // Mode 1 ignores the tag and passes lado straight through; rect_cuadrados sends any
            // lado other than 0, 1 or 2 to its bottom branch, so this mode never yields null.
            rect = rect_cuadrados(i, lado);
        } else if (modo == 2) {   //3*3 caras angulares
            if (lado == 0) {
                rect = rect_derecha_2(i);
            } else if (lado == 1) {
                rect = rect_izquierda_2(i);
            } else if (lado == 2) {
                rect = rect_arriba_2(i);
            } else if (lado == 3) {
                rect = rect_abajo_2(i);
            }
        } else if (modo == 3) {   //3*3 trapesio superior
            if (lado == 0) {
                rect = rect_derecha_3(i);
            } else if (lado == 1) {
                rect = rect_izquierda_3(i);
            } else if (lado == 2) {
                rect = rect_arriba_3(i);
            } else if (lado == 3) {
                rect = rect_abajo_3(i);
            }
        } else if (modo == 4) { //Patrones calipso
            if (lado == 0) {
                rect = rect_derecha_4(i);
            } else if (lado == 1) {
                rect = rect_izquierda_4(i);
            } else if (lado == 2) {
                rect = rect_arriba_4(i);
            } else if (lado == 3) {
                rect = rect_abajo_4(i);
            }
        }
        return rect;

    }

    //*****************************************************************
    //Graficos 4 patrones
    //*****************************************************************

    Rect rect_derecha(int i) {
        // Twice Puzzle.pixeles, used below to nudge boxes that sit on a one-third or two-thirds
        // line a little toward the middle of the side.
        int pix2 = Puzzle.pixeles * 2;
        int x = 0, y = 0, x2 = 0, y2 = 0;

        // Requires the piece's parent to use RelativeLayout params, or this cast throws
        // ClassCastException; the margins give the piece's position inside that parent.
        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();

        // View width and height are zero until the view has been laid out, so a call made earlier
        // computes every size-based offset as zero.
        int pieza_wd = Puzzle.mThumbIds[i].getWidth();
        int pieza_ht = Puzzle.mThumbIds[i].getHeight();
        int izquierda = lp.leftMargin;
        int arriba = lp.topMargin;
        int derecha = izquierda + pieza_wd;


        // Unboxing getTag() needs every piece to carry an Integer tag, and a null tag throws
        // NullPointerException. The tag selects the piece shape; here tags 3, 7, 9 and 13 match no
        // case, leave all four coordinates at 0 and produce an empty Rect at the origin.
        int quienEs = (Integer) Puzzle.mThumbIds[i].getTag();
        switch (quienEs) {

            case 0:
                // With left 100, top 50, width 120, height 90 and size 20: x = 200, x2 = 220, y2 =
                // 95 + 10 = 105, then y = 85, a 20 by 20 box inside the right edge centred on the
                // midline. y2 must be set before y is shifted, since both start from the centre;
                // an odd size such as 21 gives a height of 20, because tamano_rect / 2 is
                // truncated twice.
                x = derecha - tamano_rect;
                x2 = x + tamano_rect;
                y = arriba + pieza_ht / 2;
                y2 = y + tamano_rect / 2;
                y = y - tamano_rect / 2;
                break;

            case 1:
                // Starts the box on the two-thirds line instead of at the right edge: width 120
                // and size 20 make it span left + 80 to left + 100, over the piece.
                x = (derecha - pieza_wd / 3);
                x2 = x + tamano_rect;
                // Centred just below the upper third: height 90 and pixeles 3 give a centre at top
                // + 30 + 6 = top + 36.
                y = arriba + pieza_ht / 3 + pix2;
                y2 = y + tamano_rect / 2;
                y = y - tamano_rect / 2;
                break;

            case 2:
                x = (derecha - tamano_rect);
                x2 = x + tamano_rect;
                y = arriba + pieza_ht / 2;
                y2 = y + tamano_rect / 2;
                y = y - tamano_rect / 2;
                break;

            // Same horizontal spot as case 1, but centred on the vertical midline.
            case 4:
            case 6:
                x = (derecha - pieza_wd / 3);
                x2 = x + tamano_rect;
                y = arriba + pieza_ht / 2;
                y2 = y + tamano_rect / 2;
                y = y - tamano_rect / 2;
                break;

            // Cases 0, 2, 5, 11 and 8 compute the same box in separate blocks, so a change to one
            // of these shapes must be copied to each block.
            case 5:
            case 11:
                x = (derecha - tamano_rect);
                x2 = x + tamano_rect;
                y = arriba + pieza_ht / 2;
                y2 = y + tamano_rect / 2;
                y = y - tamano_rect / 2;
                break;
            case 10:
            case 12:
                x = (derecha - pieza_wd / 3);
                x2 = x + tamano_rect;
                // Mirror of case 1 about the midline. Integer division runs first, so height 90
                // with pixeles 3 gives 30 * 2 - 6 = 54, and height 100 gives 33 * 2 - 6 = 60
                // rather than 60.67.
                y = arriba + pieza_ht / 3 * 2 - pix2;
                y2 = y + tamano_rect / 2;
                y = y - tamano_rect / 2;
                break;

            case 8:
                x = (derecha - tamano_rect);
                x2 = x + tamano_rect;
                y = arriba + pieza_ht / 2;
                y2 = y + tamano_rect / 2;
                y = y - tamano_rect / 2;
                break;

        }

        return new Rect(x, y, x2, y2);
    }

    /**
     * Boxes on the left side of the piece; tags 0, 4, 8 and 10 match no case and return an empty
     * Rect at the origin.
     */
    Rect rect_izquierda(int i) {
        int pix2 = Puzzle.pixeles * 2;
        int x = 0, y = 0, x2 = 0, y2 = 0;

        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();

        int pieza_wd = Puzzle.mThumbIds[i].getWidth();
        int pieza_ht = Puzzle.mThumbIds[i].getHeight();
        int izquierda = lp.leftMargin;
        int arriba = lp.topMargin;

        int quienEs = (Integer) Puzzle.mThumbIds[i].getTag();
        switch (quienEs) {

            case 1:
            case 3:
                // The box ends on the one-third line: width 120 and size 20 give x = left + 20 and
                // x2 = left + 40, just inside the left edge.
                x = (izquierda + pieza_wd / 3) - tamano_rect;
                x2 = x + tamano_rect;
                y = arriba + pieza_ht / 3 + pix2;
                y2 = y + tamano_rect / 2;
                y = y - tamano_rect / 2;
                break;

            case 2:
            case 5:
            case 7:
            case 11:
            case 13:
                // Adding and then subtracting tamano_rect leaves x at the left margin, so the box
                // runs from the left edge inward by one size.
                x = (izquierda + tamano_rect) - tamano_rect;
                x2 = x + tamano_rect;
                y = arriba + pieza_ht / 2;
                y2 = y + tamano_rect / 2;
                y = y - tamano_rect / 2;
                break;

            case 6:
            case 9:
                x = (izquierda + pieza_wd / 3) - tamano_rect;
                x2 = x + tamano_rect;
                y = arriba + pieza_ht / 2;
                y2 = y + tamano_rect / 2;
                y = y - tamano_rect / 2;
                break;

            case 12:
                x = (izquierda + pieza_wd / 3) - tamano_rect;
                x2 = x + tamano_rect;
                // Nudged up from the two-thirds line by pix2, matching the right-side box of the
                // same tag.
                y = arriba + pieza_ht / 3 * 2 - pix2;
                y2 = y + tamano_rect / 2;
                y = y - tamano_rect / 2;
                break;
        }

        return new Rect(x, y, x2, y2);
    }

    /**
     * Boxes on the top side; tags 0 to 3 match no case and return an empty Rect at the origin.
     */
    Rect rect_arriba(int i) {
        int pix2 = Puzzle.pixeles * 2;
        int x = 0, y = 0, x2 = 0, y2 = 0;

        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();

        int pieza_wd = Puzzle.mThumbIds[i].getWidth();
        int pieza_ht = Puzzle.mThumbIds[i].getHeight();
        int izquierda = lp.leftMargin;
        int arriba = lp.topMargin;


        int quienEs = (Integer) Puzzle.mThumbIds[i].getTag();
        switch (quienEs) {

            case 4:
                x = izquierda + pieza_wd / 2;
                // x2 is taken from the centre before x moves left, so the width is exactly
                // tamano_rect even for odd sizes: 21 gives x2 = centre + 11 and x = centre - 10.
                x2 = x - tamano_rect / 2 + tamano_rect;
                y = arriba;
                y2 = y + tamano_rect;
                x = x - tamano_rect / 2;
                break;


            case 5:
            case 11:
                x = izquierda + pieza_wd / 2;
                x2 = x - tamano_rect / 2 + tamano_rect;
                // The box ends on the upper third line: height 90 and size 20 place it from top +
                // 10 to top + 30.
                y = arriba + pieza_ht / 3 - tamano_rect;
                y2 = y + tamano_rect;
                x = x - tamano_rect / 2;
                break;

            case 6:
                x = izquierda + pieza_wd / 2;
                x2 = x - tamano_rect / 2 + tamano_rect;
                y = arriba;
                y2 = y + tamano_rect;
                x = x - tamano_rect / 2;
                break;

            case 7:
            case 13:
                // Centre pulled left of the two-thirds line by pix2: width 120 and pixeles 3 give
                // a centre at left + 74, so a size-20 box spans left + 64 to left + 84.
                x = (izquierda + pieza_wd / 3 * 2) - pix2;
                x2 = x - tamano_rect / 2 + tamano_rect;
                y = (arriba + pieza_ht / 3) - tamano_rect;
                y2 = y + tamano_rect;
                x = x - tamano_rect / 2;
                break;

            case 8:
                // Mirror of cases 7 and 13 about the vertical midline: the same numbers give a
                // centre at left + 40 + 6 = left + 46.
                x = (izquierda + pieza_wd / 3) + pix2;
                x2 = x - tamano_rect / 2 + tamano_rect;
                y = (arriba + pieza_ht / 3) - tamano_rect;
                y2 = y + tamano_rect;
                x = x - tamano_rect / 2;
                break;

            case 9:
                x = izquierda + pieza_wd / 2;
                x2 = x - tamano_rect / 2 + tamano_rect;
                y = arriba;
                y2 = y + tamano_rect;
                x = x - tamano_rect / 2;
                break;

            case 10:
            case 12:
                x = izquierda + pieza_wd / 2;
                x2 = x - tamano_rect / 2 + tamano_rect;
                y = arriba;
                y2 = y + tamano_rect;
                x = x - tamano_rect / 2;
                break;
        }

        return new Rect(x, y, x2, y2);
    }


    /**
     * Boxes on the bottom side; tags 10 to 13 match no case and return an empty Rect at the
     * origin.
     */
    Rect rect_abajo(int i) {
        int pix2 = Puzzle.pixeles * 2;
        int x = 0, y = 0, x2 = 0, y2 = 0;

        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();

        int pieza_wd = Puzzle.mThumbIds[i].getWidth();
        int pieza_ht = Puzzle.mThumbIds[i].getHeight();
        int izquierda = lp.leftMargin;
        // Bottom edge of the piece; every case below measures upward from it.
        int abajo = lp.topMargin + pieza_ht;

        int quienEs = (Integer) Puzzle.mThumbIds[i].getTag();
        switch (quienEs) {

            case 0:
            case 8:
                x = (izquierda + pieza_wd / 3) + pix2;
                x2 = x - tamano_rect / 2 + tamano_rect;
                // Starts on the lower third line and extends down by one size: height 90 puts the
                // top of the box at bottom - 30.
                y = (abajo - pieza_ht / 3);
                y2 = y + tamano_rect;
                x = x - tamano_rect / 2;
                break;

            case 1:
            case 3:
                x = izquierda + pieza_wd / 2;
                x2 = x - tamano_rect / 2 + tamano_rect;
                // Flush with the bottom edge, inside the piece.
                y = abajo - tamano_rect;
                y2 = y + tamano_rect;
                x = x - tamano_rect / 2;
                break;

            case 2:
            case 5:
                x = izquierda + pieza_wd / 2;
                x2 = x - tamano_rect / 2 + tamano_rect;
                y = (abajo - pieza_ht / 3);
                y2 = y + tamano_rect;
                x = x - tamano_rect / 2;
                break;

            case 4:
            case 6:
                x = izquierda + pieza_wd / 2;
                x2 = x - tamano_rect / 2 + tamano_rect;
                y = abajo - tamano_rect;
                y2 = y + tamano_rect;
                x = x - tamano_rect / 2;
                break;

            case 7:
                x = (izquierda + pieza_wd / 3 * 2) - pix2;
                x2 = x - tamano_rect / 2 + tamano_rect;
                y = (abajo - pieza_ht / 3);
                y2 = y + tamano_rect;
                x = x - tamano_rect / 2;
                break;

            case 9:
                x = izquierda + pieza_wd / 2;
                x2 = x - tamano_rect / 2 + tamano_rect;
                y = abajo - tamano_rect;
                y2 = y + tamano_rect;
                x = x - tamano_rect / 2;
                break;
        }

        return new Rect(x, y, x2, y2);
    }

    //*****************************************************************
    //Graficos 3 patrones caras angulares
    //*****************************************************************

    Rect rect_derecha_2(int i) {
        // The angular-face family uses no pix2 nudge; only tags 0, 1, 4, 5, 10 and 11 get a box on
        // this side, and other tags get an empty Rect at the origin.
        int x = 0, y = 0, x2 = 0, y2 = 0;

        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();

        int pieza_wd = Puzzle.mThumbIds[i].getWidth();
        int pieza_ht = Puzzle.mThumbIds[i].getHeight();
        int izquierda = lp.leftMargin;
        int arriba = lp.topMargin;
        int derecha = izquierda + pieza_wd;


        int quienEs = (Integer) Puzzle.mThumbIds[i].getTag();
        switch (quienEs) {

            case 0:
            case 1:
                x = derecha - tamano_rect;
                x2 = x + tamano_rect;
                y = arriba + pieza_ht / 2;
                y2 = y + tamano_rect / 2;
                y = y - tamano_rect / 2;
                break;

            case 4:
            case 5:
            case 10:
            case 11:
                x = derecha - tamano_rect;
                x2 = x + tamano_rect;
                // Centre at three fifths of the height, with truncation first: height 90 gives 18
                // * 3 = 54, and height 92 also gives 54.
                y = arriba + pieza_ht / 5 * 3;
                y2 = y + tamano_rect / 2;
                y = y - tamano_rect / 2;
                break;

        }
        return new Rect(x, y, x2, y2);
    }

    /**
     * Left-side boxes for the angular family. Tags 1, 5 and 11 end the box on the quarter line,
     * tags 3, 7 and 13 end it on the third line, and other tags get an empty Rect at the origin.
     */
    Rect rect_izquierda_2(int i) {
        int x = 0, y = 0, x2 = 0, y2 = 0;

        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();

        int pieza_wd = Puzzle.mThumbIds[i].getWidth();
        int pieza_ht = Puzzle.mThumbIds[i].getHeight();
        int izquierda = lp.leftMargin;
        int arriba = lp.topMargin;

        int quienEs = (Integer) Puzzle.mThumbIds[i].getTag();
        switch (quienEs) {

            case 1:
                // Width 120 and size 20 place the box from left + 10 to left + 30.
                x = (izquierda + pieza_wd / 4) - tamano_rect;
                x2 = x + tamano_rect;
                y = arriba + pieza_ht / 2;
                y2 = y + tamano_rect / 2;
                y = y - tamano_rect / 2;
                break;

            case 3:
                x = (izquierda + pieza_wd / 3) - tamano_rect;
                x2 = x + tamano_rect;
                y = arriba + pieza_ht / 2;
                y2 = y + tamano_rect / 2;
                y = y - tamano_rect / 2;
                break;

            case 5:
                // Cases 5 and 11 are identical blocks, as are 7 and 13, so a shape change must be
                // made in both.
                x = (izquierda + pieza_wd / 4) - tamano_rect;
                x2 = x + tamano_rect;
                y = arriba + pieza_ht / 5 * 3;
                y2 = y + tamano_rect / 2;
                y = y - tamano_rect / 2;
                break;

            case 7:
                x = (izquierda + pieza_wd / 3) - tamano_rect;
                x2 = x + tamano_rect;
                y = arriba + pieza_ht / 5 * 3;
                y2 = y + tamano_rect / 2;
                y = y - tamano_rect / 2;
                break;

            case 11:
                x = (izquierda + pieza_wd / 4) - tamano_rect;
                x2 = x + tamano_rect;
                y = arriba + pieza_ht / 5 * 3;
                y2 = y + tamano_rect / 2;
                y = y - tamano_rect / 2;
                break;

            case 13:
                x = (izquierda + pieza_wd / 3) - tamano_rect;
                x2 = x + tamano_rect;
                y = arriba + pieza_ht / 5 * 3;
                y2 = y + tamano_rect / 2;
                y = y - tamano_rect / 2;
                break;
        }
        return new Rect(x, y, x2, y2);
    }

    /**
     * Bottom boxes for the angular family; each case adds a fixed 4 pixels to the horizontal
     * centre before centring the box. Tags other than 0, 1, 3, 4, 5 and 7 return an empty Rect at
     * the origin.
     */
    Rect rect_abajo_2(int i) {
        int x = 0, y = 0, x2 = 0, y2 = 0;

        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();

        int pieza_wd = Puzzle.mThumbIds[i].getWidth();
        int pieza_ht = Puzzle.mThumbIds[i].getHeight();
        int izquierda = lp.leftMargin;
        int abajo = lp.topMargin + pieza_ht;

        int quienEs = (Integer) Puzzle.mThumbIds[i].getTag();
        switch (quienEs) {

            case 0:
            case 1:
                // Width 120 gives a centre at left + 24 * 2 + 4 = left + 52, so a size-20 box
                // spans left + 42 to left + 62, starting on the lower third line and extending
                // down by one size.
                x = (izquierda + pieza_wd / 5 * 2) + 4;
                x2 = x - tamano_rect / 2 + tamano_rect;
                y = (abajo - pieza_ht / 3);
                y2 = y + tamano_rect;
                x = x - tamano_rect / 2;
                break;

            case 3:
                // A piece 3 or 7 is only taller by its bottom tab, so its width is the plain side
                // that the other cases take from the height.
                x = (izquierda + pieza_wd / 2) + 4;
                x2 = x - tamano_rect / 2 + tamano_rect;
                y = abajo - pieza_wd / 3;
                y2 = y + tamano_rect;
                x = x - tamano_rect / 2;
                break;

            case 4:
            case 5:
                x = (izquierda + pieza_wd / 5 * 2) + 4;
                x2 = x - tamano_rect / 2 + tamano_rect;
                // Same centre as cases 0 and 1, but starting a quarter of the height above the
                // bottom: height 100 gives bottom - 25.
                y = (abajo - pieza_ht / 4);
                y2 = y + tamano_rect;
                x = x - tamano_rect / 2;
                break;

            case 7:
                x = (izquierda + pieza_wd / 2) + 4;
                x2 = x - tamano_rect / 2 + tamano_rect;
                y = abajo - pieza_wd / 3;
                y2 = y + tamano_rect;
                x = x - tamano_rect / 2;
                break;

        }
        return new Rect(x, y, x2, y2);
    }

    /**
     * Top boxes for the angular family read only the width, since every case sits flush with the
     * top edge inside the piece. Tags other than 4, 5, 7, 10, 11 and 13 return an empty Rect at
     * the origin.
     */
    Rect rect_arriba_2(int i) {
        int x = 0, y = 0, x2 = 0, y2 = 0;

        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();

        int pieza_wd = Puzzle.mThumbIds[i].getWidth();
        int izquierda = lp.leftMargin;
        int arriba = lp.topMargin;

        int quienEs = (Integer) Puzzle.mThumbIds[i].getTag();
        switch (quienEs) {


            case 4:
            case 5:
                x = izquierda + pieza_wd / 5 * 2 + 4;
                x2 = x - tamano_rect / 2 + tamano_rect;
                y = arriba;
                y2 = y + tamano_rect;
                x = x - tamano_rect / 2;
                break;

            case 7:
            case 13:
                // Centred on the midline plus 4, the same centre used by the bottom boxes of tags
                // 3 and 7.
                x = izquierda + pieza_wd / 2 + 4;
                x2 = x - tamano_rect / 2 + tamano_rect;
                y = arriba;
                y2 = y + tamano_rect;
                x = x - tamano_rect / 2;
                break;

            case 10:
            case 11:
                x = izquierda + pieza_wd / 5 * 2 + 4;
                x2 = x - tamano_rect / 2 + tamano_rect;
                y = arriba;
                y2 = y + tamano_rect;
                x = x - tamano_rect / 2;
                break;
        }
        return new Rect(x, y, x2, y2);
    }

    //*****************************************************************
    //Graficos 3 patrones trapesio superior
    //*****************************************************************

    Rect rect_derecha_3(int i) {
        // In the upper-trapezoid family every box is a tamano_rect square anchored by a corner
        // rather than centred on a side. This helper covers tags 0 to 7, and any other tag gets an
        // empty Rect at the origin.
        int x = 0, y = 0, x2 = 0, y2 = 0;

        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();

        int pieza_wd = Puzzle.mThumbIds[i].getWidth();
        int pieza_ht = Puzzle.mThumbIds[i].getHeight();
        int izquierda = lp.leftMargin;
        int arriba = lp.topMargin;
        int derecha = izquierda + pieza_wd;


        int quienEs = (Integer) Puzzle.mThumbIds[i].getTag();
        switch (quienEs) {

            case 0:
                // The box ends on the vertical midline at the top: width 120 and size 20 give x
                // from left + 40 to left + 60.
                x = (derecha - pieza_wd / 2) - tamano_rect;
                x2 = x + tamano_rect;
                y = arriba;
                y2 = y + tamano_rect;
                break;

            case 4:
            case 7:
                x = derecha - tamano_rect;
                x2 = x + tamano_rect;
                y = (arriba + pieza_ht) - tamano_rect;
                y2 = y + tamano_rect;
                break;

            case 6:
                x = (derecha - pieza_wd / 2) - tamano_rect;
                x2 = x + tamano_rect;
                y = (arriba + pieza_ht) - tamano_rect;
                y2 = y + tamano_rect;
                break;

            case 1:
            case 2:
            case 3:
            case 5:
                // Inside the top right corner. A right neighbour with the same top margin, whose
                // left margin equals this right edge, gets the same box from rect_izquierda_3 for
                // tags 0, 1, 2 and 6, which sits just outside its left edge.
                x = derecha - tamano_rect;
                x2 = x + tamano_rect;
                y = arriba;
                y2 = y + tamano_rect;
                break;
        }
        return new Rect(x, y, x2, y2);
    }

    /**
     * Left boxes for tags 0 to 7; other tags return an empty Rect at the origin.
     */
    Rect rect_izquierda_3(int i) {
        int x = 0, y = 0, x2 = 0, y2 = 0;

        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();

        int pieza_wd = Puzzle.mThumbIds[i].getWidth();
        int pieza_ht = Puzzle.mThumbIds[i].getHeight();
        int izquierda = lp.leftMargin;
        int arriba = lp.topMargin;

        int quienEs = (Integer) Puzzle.mThumbIds[i].getTag();
        switch (quienEs) {

            case 0:
            case 1:
            case 2:
            case 6:
                x = izquierda - tamano_rect;
                x2 = x + tamano_rect;
                y = arriba;
                y2 = y + tamano_rect;
                break;

            case 3:
                // Moved in to end on the vertical midline, the left-hand counterpart of case 0 on
                // the right side.
                x = (izquierda + pieza_wd / 2) - tamano_rect;
                x2 = x + tamano_rect;
                y = arriba;
                y2 = y + tamano_rect;
                break;

            case 4:
            case 7:
                x = izquierda - tamano_rect;
                x2 = x + tamano_rect;
                y = (arriba + pieza_ht) - tamano_rect;
                y2 = y + tamano_rect;
                break;

            case 5:
                x = (izquierda + pieza_wd / 2) - tamano_rect;
                x2 = x + tamano_rect;
                y = (arriba + pieza_ht) - tamano_rect;
                y2 = y + tamano_rect;
                break;
        }
        return new Rect(x, y, x2, y2);
    }

    /**
     * Bottom boxes for tags 0 to 7, each in the bottom-left or bottom-right corner or ending on
     * the horizontal midline.
     */
    Rect rect_abajo_3(int i) {
        int x = 0, y = 0, x2 = 0, y2 = 0;

        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();

        int pieza_wd = Puzzle.mThumbIds[i].getWidth();
        int pieza_ht = Puzzle.mThumbIds[i].getHeight();
        int izquierda = lp.leftMargin;
        int derecha = izquierda + pieza_wd;
        int abajo = lp.topMargin + pieza_ht;

        int quienEs = (Integer) Puzzle.mThumbIds[i].getTag();
        switch (quienEs) {

            case 0:
            case 4:
            case 6:
            case 7:
                x = izquierda;
                x2 = x + tamano_rect;
                y = (abajo - tamano_rect);
                y2 = y + tamano_rect;
                break;

            case 1:
                x = (derecha - tamano_rect);
                x2 = x + tamano_rect;
                // Against the right edge, ending half the height above the bottom: height 90 and
                // size 20 give y from bottom - 65 to bottom - 45.
                y = (abajo - pieza_ht / 2) - tamano_rect;
                y2 = y + tamano_rect;
                break;

            case 3:
            case 5:
                x = (derecha - tamano_rect);
                x2 = x + tamano_rect;
                y = abajo - tamano_rect;
                y2 = y + tamano_rect;
                break;

            case 2:
                x = izquierda;
                x2 = x + tamano_rect;
                y = (abajo - pieza_ht / 2) - tamano_rect;
                y2 = y + tamano_rect;
                break;

        }
        return new Rect(x, y, x2, y2);
    }

    /**
     * Top boxes for tags 0 to 7; other tags return an empty Rect at the origin.
     */
    Rect rect_arriba_3(int i) {
        int x = 0, y = 0, x2 = 0, y2 = 0;

        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();

        int pieza_wd = Puzzle.mThumbIds[i].getWidth();
        int pieza_ht = Puzzle.mThumbIds[i].getHeight();
        int izquierda = lp.leftMargin;
        int derecha = izquierda + pieza_wd;
        int arriba = lp.topMargin;

        int quienEs = (Integer) Puzzle.mThumbIds[i].getTag();
        switch (quienEs) {


            case 4:
                x = izquierda;
                x2 = x + tamano_rect;
                // The box ends on the horizontal midline instead of at the top edge.
                y = (arriba + pieza_ht / 2) - tamano_rect;
                y2 = y + tamano_rect;
                break;

            case 7:
                x = (derecha - tamano_rect);
                x2 = x + tamano_rect;
                y = (arriba + pieza_ht / 2) - tamano_rect;
                y2 = y + tamano_rect;
                break;

            case 0:
            case 1:
            case 2:
            case 6:
                x = izquierda;
                x2 = x + tamano_rect;
                // Lies entirely above the piece. A piece above, whose bottom edge equals this top
                // margin and whose left margin matches, gets the same box from rect_abajo_3 for
                // tags 0, 4, 6 and 7.
                y = arriba - tamano_rect;
                y2 = y + tamano_rect;
                break;

            case 3:
            case 5:
                x = (derecha - tamano_rect);
                x2 = x + tamano_rect;
                y = arriba - tamano_rect;
                y2 = y + tamano_rect;
                break;

        }
        return new Rect(x, y, x2, y2);
    }

    //*****************************************************************
    //Cuadrados
    //*****************************************************************

    Rect rect_cuadrados(int i, int lado) {
        // Equal-square mode places one size-wide box per side without reading the tag. Right and
        // bottom boxes sit inside the piece while left and top boxes sit outside, so two aligned
        // pieces that touch produce identical boxes on their shared edge.
        int x = 0, y = 0, x2 = 0, y2 = 0;

        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();

        int pieza_wd = Puzzle.mThumbIds[i].getWidth();
        int pieza_ht = Puzzle.mThumbIds[i].getHeight();
        int izquierda = lp.leftMargin;
        int arriba = lp.topMargin;

        switch (lado) {

            case 0:
                // y2 comes from the centre before y shifts, so the height is 2 * (tamano_rect /
                // 2), one pixel short of the size when the size is odd.
                y = arriba + pieza_ht / 2;
                y2 = y - tamano_rect / 2 + tamano_rect;
                x = (izquierda + pieza_wd) - tamano_rect;
                x2 = x + tamano_rect;
                y = y - tamano_rect / 2;

                break;

            case 1:
                y = arriba + pieza_ht / 2;
                y2 = y - tamano_rect / 2 + tamano_rect;
                x = izquierda - tamano_rect;
                x2 = x + tamano_rect;
                y = y - tamano_rect / 2;

                break;

            case 2:
                // For top and bottom boxes the same ordering gives a width of exactly tamano_rect.
                x = izquierda + pieza_wd / 2;
                x2 = x - tamano_rect / 2 + tamano_rect;
                y = arriba - tamano_rect;
                y2 = y + tamano_rect;
                x = x - tamano_rect / 2;

                break;

            default:
                x = izquierda + pieza_wd / 2;
                x2 = x - tamano_rect / 2 + tamano_rect;
                y = (arriba + pieza_ht) - tamano_rect;
                y2 = y + tamano_rect;
                x = x - tamano_rect / 2;

                break;

        }

        return new Rect(x, y, x2, y2);
    }

    //*****************************************************************
    //Graficos 12 patrones
    //*****************************************************************

    Rect rect_derecha_4(int i) {
        // In the twelve-pattern family each box is a tamano_rect square whose top-left corner is
        // computed and which extends right and down. Tags 3, 7, 9 and 13 get an empty Rect at the
        // origin here.
        int x = 0, y = 0, x2 = 0, y2 = 0;

        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();

        int pieza_wd = Puzzle.mThumbIds[i].getWidth();
        int pieza_ht = Puzzle.mThumbIds[i].getHeight();
        int izquierda = lp.leftMargin;
        int arriba = lp.topMargin;
        int derecha = izquierda + pieza_wd;


        int quienEs = (Integer) Puzzle.mThumbIds[i].getTag();
        switch (quienEs) {

            case 0:
                // Starts on the right edge and lies wholly outside the piece, a third of the
                // height down: height 90 gives y = top + 30.
                x = derecha;
                x2 = x + tamano_rect;
                y = arriba + (pieza_ht / 3);
                y2 = y + tamano_rect;
                break;

            case 4:
                // Corner a quarter of the width in from the right: width 120 gives x = left + 90,
                // and height 90 gives y = top + 15.
                x = (derecha - (pieza_wd / 4));
                x2 = x + tamano_rect;
                y = arriba + (pieza_ht / 6);
                y2 = y + tamano_rect;
                break;

            case 6:
                x = (derecha - (pieza_wd / 6));
                x2 = x + tamano_rect;
                y = arriba + (pieza_ht / 6);
                y2 = y + tamano_rect;
                break;

            case 10:
                x = (derecha - (pieza_wd / 4));
                x2 = x + tamano_rect;
                y = arriba + (pieza_ht / 4);
                y2 = y + tamano_rect;
                break;

            case 12:
                x = (derecha - (pieza_wd / 6));
                x2 = x + tamano_rect;
                y = arriba + (pieza_ht / 4);
                y2 = y + tamano_rect;
                break;

            // Case 1 gives the same box as case 12, and case 2 the same as case 0.
            case 1:
                x = (derecha - (pieza_wd / 6));
                x2 = x + tamano_rect;
                y = arriba + (pieza_ht / 4);
                y2 = y + tamano_rect;
                break;

            case 2:
                x = derecha;
                x2 = x + tamano_rect;
                y = arriba + (pieza_ht / 3);
                y2 = y + tamano_rect;
                break;

            case 5:
            case 8:
            case 11:
                // Outside the top right corner. A right neighbour with the same top margin, whose
                // left margin equals this right edge, gets the same box from rect_izquierda_4 for
                // tags 5, 7, 11 and 13.
                x = derecha;
                x2 = x + tamano_rect;
                y = arriba;
                y2 = y + tamano_rect;
                break;

        }
        return new Rect(x, y, x2, y2);
    }

    /**
     * Left boxes start inside the left edge; tags 0, 4, 8 and 10 return an empty Rect at the
     * origin.
     */
    Rect rect_izquierda_4(int i) {
        int x = 0, y = 0, x2 = 0, y2 = 0;

        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();

        int pieza_wd = Puzzle.mThumbIds[i].getWidth();
        int pieza_ht = Puzzle.mThumbIds[i].getHeight();
        int izquierda = lp.leftMargin;
        int arriba = lp.topMargin;

        int quienEs = (Integer) Puzzle.mThumbIds[i].getTag();
        switch (quienEs) {

            case 5:
            case 7:
            case 11:
            case 13:
                x = izquierda;
                x2 = x + tamano_rect;
                y = arriba;
                y2 = y + tamano_rect;
                break;

            case 1:
            case 12:
                // Width 120 and height 100 give a corner at left + 20, top + 25.
                x = (izquierda + pieza_wd / 6);
                x2 = x + tamano_rect;
                y = arriba + pieza_ht / 4;
                y2 = y + tamano_rect;
                break;

            case 9:
                x = (izquierda + pieza_wd / 4);
                x2 = x + tamano_rect;
                y = arriba + pieza_ht / 6;
                y2 = y + tamano_rect;
                break;

            case 6:
                x = (izquierda + pieza_wd / 6);
                x2 = x + tamano_rect;
                y = arriba + pieza_ht / 6;
                y2 = y + tamano_rect;
                break;

            case 2:
                x = izquierda;
                x2 = x + tamano_rect;
                y = arriba + pieza_ht / 3;
                y2 = y + tamano_rect;
                break;

            case 3:
                x = (izquierda + pieza_wd / 4);
                x2 = x + tamano_rect;
                y = arriba + pieza_ht / 4;
                y2 = y + tamano_rect;
                break;

        }

        return new Rect(x, y, x2, y2);
    }

    /**
     * Bottom boxes sit flush with the bottom edge inside the piece and differ only in x; tags 10
     * to 13 return an empty Rect at the origin.
     */
    Rect rect_abajo_4(int i) {
        int x = 0, y = 0, x2 = 0, y2 = 0;

        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();

        int pieza_wd = Puzzle.mThumbIds[i].getWidth();
        int pieza_ht = Puzzle.mThumbIds[i].getHeight();
        int izquierda = lp.leftMargin;
        int abajo = lp.topMargin + pieza_ht;

        int quienEs = (Integer) Puzzle.mThumbIds[i].getTag();
        switch (quienEs) {

            case 8:
            case 7:
            case 5:
            case 0:
            case 4:
            case 2:

                x = izquierda;
                x2 = x + tamano_rect;
                y = (abajo - tamano_rect);
                y2 = y + tamano_rect;
                break;

            case 1:
            case 6:
                x = (izquierda + pieza_wd / 6);
                x2 = x + tamano_rect;
                y = (abajo - tamano_rect);
                y2 = y + tamano_rect;
                break;

            case 9:
            case 3:
                // A quarter of the width in from the left: width 120 gives x = left + 30.
                x = (izquierda + pieza_wd / 4);
                x2 = x + tamano_rect;
                y = (abajo - tamano_rect);
                y2 = y + tamano_rect;
                break;

        }
        return new Rect(x, y, x2, y2);
    }

    /**
     * Top boxes end on a line a quarter, a sixth or a third of the height down rather than at the
     * top edge; tags 0 to 3 return an empty Rect at the origin.
     */
    Rect rect_arriba_4(int i) {
        int x = 0, y = 0, x2 = 0, y2 = 0;

        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();

        int pieza_wd = Puzzle.mThumbIds[i].getWidth();
        int pieza_ht = Puzzle.mThumbIds[i].getHeight();
        int izquierda = lp.leftMargin;
        int arriba = lp.topMargin;


        int quienEs = (Integer) Puzzle.mThumbIds[i].getTag();
        switch (quienEs) {

            case 7:
            case 5:
            case 8:
            case 10:
                x = izquierda;
                x2 = x + tamano_rect;
                // Height 100 and size 20 give y from top + 5 to top + 25.
                y = (arriba + pieza_ht / 4) - tamano_rect;
                y2 = y + tamano_rect;
                break;

            case 4:
                x = izquierda;
                x2 = x + tamano_rect;
                // Height 90 gives top + 15 - 20, so whenever the size exceeds a sixth of the
                // height the box starts above the piece.
                y = (arriba + pieza_ht / 6) - tamano_rect;
                y2 = y + tamano_rect;
                break;

            case 9:
                x = (izquierda + pieza_wd / 4);
                x2 = x + tamano_rect;
                y = (arriba + pieza_ht / 6) - tamano_rect;
                y2 = y + tamano_rect;
                break;

            case 6:
                x = (izquierda + pieza_wd / 6);
                x2 = x + tamano_rect;
                y = (arriba + pieza_ht / 6) - tamano_rect;
                y2 = y + tamano_rect;
                break;

            case 12:
                x = (izquierda + pieza_wd / 6);
                x2 = x + tamano_rect;
                y = (arriba + pieza_ht / 4) - tamano_rect;
                y2 = y + tamano_rect;
                break;

            case 11:
            case 13:
                x = izquierda;
                x2 = x + tamano_rect;
                y = (arriba + pieza_ht / 3) - tamano_rect;
                y2 = y + tamano_rect;
                break;

        }
        return new Rect(x, y, x2, y2);
    }

    //*****************************************************************
    //Rectangulos blancos para mediciones
    //*****************************************************************

    Rect get_ajuste(int i, int piezas) {

        // Replaces the edge-box size; the value stays in the field until the next get_rect call
        // reloads Puzzle.tamano_rect.
        tamano_rect = Puzzle.tamano_rect_2;

        // Only piezas equal to 1 reads the stored coordinates; every other value, including 0 and
        // negatives, uses the current layout margins.
        if (piezas == 1) {
            return rect_ajuste1_1(i);
        } else {
            return rect_ajuste1_2(i);
        }
    }

    /**
     * Centres a tamano_rect square on the piece as placed at Puzzle.corXY[i], with the size taken
     * from the view; the view's margins are not read.
     */
    Rect rect_ajuste1_1(int i) {
        int x = 0, y = 0, x2 = 0, y2 = 0;

        int pieza_wd = Puzzle.mThumbIds[i].getWidth();
        int pieza_ht = Puzzle.mThumbIds[i].getHeight();
        int izquierda = Puzzle.corXY[i].x;
        int arriba = Puzzle.corXY[i].y;
        // The centre comes first, x2 and y2 are taken from it, then x and y shift: left 100, top
        // 50, width 120, height 90 and size 15 give the box (153, 88, 168, 103), exactly 15 each
        // way.
        x = izquierda + pieza_wd / 2;
        x2 = x - tamano_rect / 2 + tamano_rect;
        y = arriba + pieza_ht / 2;
        y2 = y - tamano_rect / 2 + tamano_rect;
        x = x - tamano_rect / 2;
        y = y - tamano_rect / 2;

        return new Rect(x, y, x2, y2);
    }

    /**
     * Same centred square, but placed from the view's RelativeLayout margins as they stand at the
     * time of the call.
     */
    Rect rect_ajuste1_2(int i) {
        int x = 0, y = 0, x2 = 0, y2 = 0;

        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();

        int pieza_wd = Puzzle.mThumbIds[i].getWidth();
        int pieza_ht = Puzzle.mThumbIds[i].getHeight();
        int izquierda = lp.leftMargin;
        int arriba = lp.topMargin;
        x = izquierda + pieza_wd / 2;
        x2 = x - tamano_rect / 2 + tamano_rect;
        y = arriba + pieza_ht / 2;
        y2 = y - tamano_rect / 2 + tamano_rect;
        x = x - tamano_rect / 2;
        y = y - tamano_rect / 2;

        return new Rect(x, y, x2, y2);
    }

}
