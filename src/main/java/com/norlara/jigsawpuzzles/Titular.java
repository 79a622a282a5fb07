/*
 * Immutable-by-default holder for one list entry, with two constructor forms for two kinds of
 * entry; only titulo and rowid are left non-final.
 */
package com.norlara.jigsawpuzzles;

class Titular {
    private String titulo;
    private final String nombre_central;
    private final int icon_estilo;
    private final int es_copa;
    private final int es_media;
    private int rowid;

    /**
     * Entries built this way get 0 for es_copa and es_media.
     */
    Titular(String titulo, String nombre_central, int icon_estilo, int rowid) {
        this.titulo = titulo;
        this.nombre_central = nombre_central;
        this.icon_estilo = icon_estilo;
        this.rowid=rowid;
        this.es_copa=0;
        this.es_media=0;
    }

    /**
     * This form leaves titulo null and rowid 0, and marks icon_estilo as -2.
     */
    Titular(String nombre_central, int es_copa, int es_media) {
        this.es_copa=es_copa;
        this.es_media=es_media;
        this.nombre_central=nombre_central;
        this.icon_estilo=-2;
    }

    String getTitulo() {
        return titulo;
    }

    String getNombre_central() {
        return nombre_central;
    }

    int getIcon_estilo() {
        return icon_estilo;
    }

    int getRowid(){
        return rowid;
    }

    int getEs_copa(){return es_copa;}

    int getEs_media(){return es_media;}
}
