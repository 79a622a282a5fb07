/*
 * Classifies a piece index on a num by num grid numbered row by row from 0. Each method returns
 * false when the index lies in one edge row or column, and true otherwise. Indices outside 0 to
 * num*num-1, and any index when num is 0, give true.
 */
package com.norlara.jigsawpuzzles;

public class TipoPieza {
    /**
     * False for num*num-num through num*num-1; each method makes num comparisons without breaking.
     */
    static boolean getArriba(int numero, int num) {
        boolean tipo = true;
        for (int i = 1; i < num + 1; i++) {
            if (numero == num * num - i) {  //20-21-22-23-24
                tipo = false;
            }
        }
        return tipo;
    }

    /**
     * False for 0 through num-1.
     */
    static boolean getAbajo(int numero, int num) {
        boolean tipo = true;
        for (int i = 0; i < num; i++) {
            if (numero == i) {  //0-1-2-3-4
                tipo = false;
            }
        }
        return tipo;
    }

    /**
     * False where the index plus 1 is a multiple of num.
     */
    static boolean getIzquierda(int numero, int num) {
        boolean tipo = true;
        for (int i = 1; i < num + 1; i++) {
            if (numero == num * i - 1) {  //4-9-14-19-24
                tipo = false;
            }
        }
        return tipo;
    }

    /**
     * False for multiples of num up to num*num-num.
     */
    static boolean getDerecha(int numero, int num) {
        boolean tipo = true;
        for (int i = 0; i < num; i++) {
            if (numero == num * i) {  //0-5-10-15-20
                tipo = false;
            }
        }
        return tipo;
    }
}
