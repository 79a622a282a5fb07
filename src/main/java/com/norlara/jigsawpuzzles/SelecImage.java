/*
 * Picks a random drawable by building a name from one of seven prefixes and a number from 1 to 12.
 */
package com.norlara.jigsawpuzzles;

import android.content.Context;

import java.util.Random;

public class SelecImage {

    /**
     * Builds a name such as "ciudad_7" and returns its drawable resource id; getIdentifier returns
     * 0 when no such resource exists.
     */
    int selecImage(Context contexto) {
        Random aleatorio = new Random();
        int num_aleatorio = aleatorio.nextInt(12) + 1;
        String nombre_bruto = selecGrupo() + num_aleatorio;
        return contexto.getResources().getIdentifier(nombre_bruto, "drawable", contexto.getPackageName());

    }

    public String selecGrupo() {
        Random aleatorio = new Random();
        // nextInt(7) + 1 spans 1 to 7, so each prefix is equally likely and the default branch is
        // not reached.
        switch (aleatorio.nextInt(7) + 1) {
            case 1:
                return "paisaje_";
            case 2:
                return "pintura_";
            case 3:
                return "ciudad_";
            case 4:
                return "pintura2_";
            case 5:
                return "arte_";
            case 6:
                return "animal_";
            case 7:
                return "crias_";
            default:
                return null;
        }
    }
}
