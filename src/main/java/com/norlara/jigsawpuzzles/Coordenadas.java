package com.norlara.jigsawpuzzles;

/**
 * Where each piece of a num_piezas board is cut: its mask type by position, and its top-left
 * corner from its left and upper neighbours, which overlap it by margen.
 */
class Coordenadas {

    /**
     * Mask type of piece i, for r = sqrt(num_piezas) columns, row f = i / r, column c = i % r.
     * Styles 0 and 4 alternate their middle types along a row and between rows; style 2 has one
     * inner type per row band; style 3 repeats a 4 x 4 pattern of eight types.
     */
    int getPieza(int estilo, int num_piezas, int i) {
        int r = (int) Math.sqrt(num_piezas);
        int f = i / r;
        int c = i % r;
        if (estilo == 3) return ((c + 2 * ((f / 2) % 2)) % 4) + 4 * (f % 2);
        int primera, ultima, impar, par;
        if (f == 0) {
            primera = 0; impar = 1; par = 2; ultima = 3;
        } else if (f == r - 1) {
            primera = 10; impar = 11; par = 12; ultima = 13;
        } else if (f % 2 == 1) {
            primera = 4; impar = 5; par = 6; ultima = 7;
        } else {
            primera = 8; impar = 6; par = 5; ultima = 9;
        }
        // Style 2 has a single inner type in each band: 1, 5 or 11.
        if (estilo == 2) {
            if (primera == 8) primera = 4;
            if (ultima == 9) ultima = 7;
            par = impar = (f == 0) ? 1 : (f == r - 1) ? 11 : 5;
        }
        if (c == 0) return primera;
        if (c == r - 1) return ultima;
        return (c % 2 == 1) ? impar : par;
    }

    int coordenadas_x(int margen, int anchura_anterior, int x_anterior) {
        return x_anterior + anchura_anterior - margen;
    }

    int coordenadas_y(int margen, int num_columna, int altura_superior, int y_superior) {
        return y_superior + altura_superior - margen;
    }

    /** Style 3: only odd types overlap their left neighbour. */
    int coordenadas_x_3(int margen, int anchura_anterior, int x_anterior, int tipo) {
        return x_anterior + anchura_anterior - (tipo % 2 == 1 ? margen : 0);
    }

    /** Style 3: only the types of odd rows (4 to 7) overlap the piece above. */
    int coordenadas_y_3(int margen, int altura_superior, int y_superior, int tipo) {
        return y_superior + altura_superior - (tipo >= 4 ? margen : 0);
    }
}
