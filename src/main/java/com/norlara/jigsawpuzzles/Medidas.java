/*
 * Computes pixel sizes for puzzle layouts from piece widths and a base size ancho. getAnchoTotal
 * adds up the column widths stored in Puzzle.anchura. The four getAnchura variants each take a
 * shape code t and return a bounding Point built from ancho and, in some variants, the offsets tp1
 * and tp2. Each variant is a plain switch on t with no shared state, and a code outside its cases
 * yields (0, 0).
 */
package com.norlara.jigsawpuzzles;

import android.graphics.Point;

class Medidas {
    /**
     * Counts the edge widths anchura[0] and anchura[3] once, and the inner widths anchura[1] and
     * anchura[2] once for each piece pair beyond the first. For example, numPiezas 8 gives
     * anchura[0] + anchura[3] + 3*anchura[1] + 3*anchura[2]. Integer division makes an odd count
     * behave like the even count below it, so 7 gives the same result as 6.
     */
    static int getAnchoTotal(int numPiezas) {
        int ancho, resto;

        if (numPiezas == 4) {
            ancho = Puzzle.anchura[0] + Puzzle.anchura[1] + Puzzle.anchura[2] +
                    Puzzle.anchura[3];
        }
        else{
            resto = Puzzle.anchura[0] + Puzzle.anchura[3];
            ancho = Puzzle.anchura[1] * (numPiezas / 2 - 1) + Puzzle.anchura[2] *
                    (numPiezas / 2 - 1) + resto;
        }
        return ancho;
    }

    static Point getAnchura(int t, int ancho, int tp1, int tp2) {
        int x, y;
        // Codes come in pairs that share a formula (0/13, 1/12, 2/11, 3/10, 4/9, 7/8), while 5 and
        // 6 each have their own. For example, t 1 with tp1 10, tp2 20 and ancho 50 gives x = 20*2
        // + 50 = 90 and y = 10 + 50 = 60.
        switch(t) {
            case 0:
            case 13:
                x = tp1 + ancho;
                y = tp2 + ancho;
                break;
            case 1:
            case 12:
                x = tp2 * 2 + ancho;
                y = tp1 + ancho;
                break;
            case 2:
            case 11:
                x = tp1 + (ancho + tp1);
                y = tp2 + ancho;
                break;
            case 3:
            case 10:
                x = tp2 + ancho;
                y = tp1 + ancho;
                break;
            case 4:
            case 9:
                x = tp2 + ancho;
                y = tp1 + (ancho + tp1);
                break;
            case 5:
                x = tp1 + (ancho + tp1);
                y = tp2 * 2 + ancho;
                break;
            case 6:
                x =  tp2 * 2 + ancho;
                y = tp1 + (ancho + tp1);
                break;
            case 7:
            case 8:
                x = tp1 + ancho;
                y = tp2 * 2 + ancho;
                break;
            default:
                x = y = 0;
        }
        Point puntoMax = new Point();
        puntoMax.x = x;
        puntoMax.y = y;

        return puntoMax;
    }

    /**
     * Takes its arguments in the order t, tp2, tp1, ancho, which differs from the order of
     * getAnchura.
     */
    static Point getAnchura_2(int t, int tp2, int tp1, int ancho) {
        int x, y;
        switch(t) {
            case 0:
                x = tp1 + ancho;
                y = tp1 + tp2;
                break;
            case 1:
            case 2:
                x = ancho + tp1 + tp2;
                y = tp1 + tp2;
                break;
            case 5:
            case 6:
                // Cases 5 and 6 add ancho to tp1 and then fall through into case 3, so they give x
                // = y = tp1 + ancho + tp2, while case 3 alone gives x = y = tp1 + tp2. With tp1
                // 10, tp2 20 and ancho 50 that is 80 for codes 5 and 6 and 30 for code 3.
                tp1 += ancho;
            case 3:
                x = tp2 + tp1;
                y = x;
                break;
            case 4:
            case 8:
                x = tp1 + ancho;
                y = x + tp2;
                break;
            case 7:
            case 9:
                x = tp1 + tp2;
                y = ancho + tp1 + tp2;
                break;
            case 10:
                x = tp1 + ancho;
                y = x;
                break;
            case 11:
            case 12:
                y = tp1 + ancho;
                x = tp2 + y;
                break;
            case 13:
                x = tp2 + tp1;
                y = tp1 + ancho;
                break;
            default:
                x = y = 0;
        }
        Point puntoMax = new Point();
        puntoMax.x = x;
        puntoMax.y = y;

        return puntoMax;
    }

    /**
     * Returns a 2:3 or 3:2 box in units of ancho. Codes 0, 3, 5 and 6 give 2*ancho wide by 3*ancho
     * tall, codes 1, 2, 4 and 7 give the transpose, and codes above 7 fall to (0, 0).
     */
    static Point getAnchura_3(int t, int ancho) {
        int x, y;
        switch(t) {
            case 0:
            case 5:
                x = 2 * ancho;
                y = 3 * ancho;
                break;
            case 1:
            case 7:
                x = 3 * ancho;
                y = 2 * ancho;
                break;
            case 2:
                x = 3 * ancho;
                y = 2 * ancho;
                break;
            case 3:
            case 6:
                x = 2 * ancho;
                y = 3 * ancho;
                break;
            case 4:
                x = 3 * ancho;
                y = 2 * ancho;
                break;

            default:
                x = y = 0;
        }
        Point puntoMax = new Point();
        puntoMax.x = x;
        puntoMax.y = y;

        return puntoMax;
    }

    /**
     * Scales ancho by 3, 4 or 6 on each axis for codes 0 to 13. For example, ancho 10 gives (60,
     * 40) for t 1 and (60, 60) for t 6.
     */
    static Point getAnchura_4(int t, int ancho) {
        int x, y;
        switch(t) {
            case 0:
            case 13:
                x = y = ancho * 3;
                break;
            case 1:
            case 12:
                x = ancho * 6;
                y = ancho * 4;
                break;
            case 2:
            case 11:
                x = ancho * 4;
                y = ancho * 3;
                break;
            case 3:
            case 5:
            case 10:
                x = y = ancho * 4;
                break;
            case 4:
            case 9:
                x = ancho * 4;
                y = ancho * 6;
                break;

            case 6:
                x = y = ancho * 6;
                break;
            case 7:
            case 8:
                x = ancho * 3;
                y = ancho * 4;
                break;
            default:
                x = y = 0;
        }

        Point puntoMax = new Point();
        puntoMax.x = x;
        puntoMax.y = y;

        return puntoMax;
    }
}
