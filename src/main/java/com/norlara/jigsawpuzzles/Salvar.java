/*
 * Saves and restores a jigsaw game through the "DBPuntuacion" SQLite database. set_salvar flattens
 * the live game into comma-separated text columns and writes one row to Partidas or
 * PartidasCambio. Those columns hold the loose piece ids with their left and top positions, the
 * placed piece ids, and the groups. get_cargar reads one row back into the static text_* fields,
 * and cargar_ajuste_0 must run after it: it parses those strings, moves piece views into
 * layout_puzzle, and restores groups and corner flags. It then posts colocar_grupos, which shifts
 * each group beside its first piece and calls recolocar_grupos to push it back inside the play
 * area.
 */
package com.norlara.jigsawpuzzles;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Salvar {

    /**
     * Static buffers filled by get_cargar or set_salvar and parsed by cargar_ajuste_0; each holds
     * comma-separated integers and may be empty.
     */
    static String text_colocadas;
    static String text_en_puzzle;
    static String text_grupo;
    static String text_posicion_x;
    static String text_posicion_y;
    /**
     * Ids of the loose pieces restored by cargar_ajuste_0; before colocar_grupos runs, the grouped
     * ids are removed so that only single pieces are re-clamped there.
     */
    ArrayList<Integer> aux_en_puzzle;
    /**
     * Passed as the database version to every UsuariosSQLiteHelper opened here.
     */
    final int version_tabla=3;

    /**
     * A partida_nueva_cargar below 2 writes to Partidas, and a value of 1 also shows an "OK"
     * toast; 2 or more inserts a fresh row into PartidasCambio and records its id in aux_rowid.
     */
    void set_salvar(Context contexto, int partida_nueva_cargar) {
        Puzzle mi_puzzle = (Puzzle) contexto;
        String nombre=null, fecha_hora;
        int piezas = mi_puzzle.num_piezas, k;
        String posicion_x, posicion_y;
        StringBuilder cadena = new StringBuilder(), text_x = new StringBuilder(), text_y = new StringBuilder();

        // An es_foto of 0 stores nombre_imagen; any other value stores the short name.
        if (mi_puzzle.es_foto == 0) {
            nombre = mi_puzzle.nombre_imagen;
        } else {
            nombre = mi_puzzle.nombre_imagen_corto;
        }
        List<? extends List<Integer>> grupos = mi_puzzle.mover.getGrupo();

        Date df = Calendar.getInstance().getTime();
        Locale loc = contexto.getResources().getConfiguration().locale;
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatted = new SimpleDateFormat("yyyy  MM-dd  HH:mm", loc);
        fecha_hora = formatted.format(df);

        // cada grupo se guarda como "a,b,c,s"
        String dato_grupo = "";
        // The groups [4,5] and [9] become "4,5,s9,s"; an empty group adds nothing, not even its
        // "s".
        for (k = 0; k < grupos.size(); k++) {
            Integer[] ints = grupos.get(k).toArray(new Integer[grupos.get(k).size()]);
            for (int j = 0; j < ints.length; j++) {
                cadena.append(ints[j]).append(",");
                if (j == ints.length - 1) {
                    cadena.append("s");
                }
            }
        }
        dato_grupo = cadena.toString();

        cadena.delete(0, cadena.length());

        // Placed pieces become, for example, "3,7,"; when loading, split drops the trailing comma.
        for (k = 0; k < Puzzle.piezas_colocadas.size(); k++) {
            cadena.append(Puzzle.piezas_colocadas.get(k)).append(",");
        }
        text_colocadas = cadena.toString();

        cadena.delete(0, cadena.length());

        ArrayList<Integer> hijos_puzzle = new ArrayList<Integer>();
        // Collects the ids of every view currently inside layout_puzzle.
        for (int x = 0; x <  mi_puzzle.layout_puzzle.getChildCount(); x++) {
            hijos_puzzle.add( mi_puzzle.layout_puzzle.getChildAt(x).getId());
        }
        for (k = 0; k < hijos_puzzle.size(); k++) {
            // Only ids up to num_piezas count as pieces, so other children are skipped, as are
            // pieces already placed; enPuzzle therefore lists the loose pieces on the board. The
            // k-th entries of text_x and text_y are the left and top of the k-th id, an alignment
            // that cargar_ajuste_0 relies on.
            if (hijos_puzzle.get(k) < mi_puzzle.num_piezas+1) {
                if(!Puzzle.piezas_colocadas.contains(hijos_puzzle.get(k))) {
                    cadena.append(hijos_puzzle.get(k)).append(",");
                    text_x.append(Puzzle.mThumbIds[hijos_puzzle.get(k)].getLeft()).append(",");
                    text_y.append(Puzzle.mThumbIds[hijos_puzzle.get(k)].getTop()).append(",");
                }
            }
        }

        text_en_puzzle = cadena.toString();
        cadena.delete(0, cadena.length());
        posicion_x = text_x.toString();
        text_x.delete(0, text_x.length());
        posicion_y = text_y.toString();
        text_y.delete(0, text_y.length());
        UsuariosSQLiteHelper uh = new UsuariosSQLiteHelper(contexto, "DBPuntuacion", null, version_tabla);
        SQLiteDatabase db = uh.getWritableDatabase();
        if (db != null) {
            // A save during play stores the time played so far; Puzzle refreshes timeWhenStopped
            // only on pause, stop and finish.
            if (partida_nueva_cargar < 2) mi_puzzle.timeWhenStopped = mi_puzzle.crono.cronometro_stop(contexto);
            ContentValues nuevoRegistro = new ContentValues();
            nuevoRegistro.put("piezas", piezas);
            nuevoRegistro.put("estilo", Puzzle.estilo_pieza);
            nuevoRegistro.put("ajuste", Puzzle.num_ajuste);
            nuevoRegistro.put("nombre", nombre);
            nuevoRegistro.put("posicion_x", posicion_x);
            nuevoRegistro.put("posicion_y", posicion_y);
            nuevoRegistro.put("grupos", dato_grupo);
            nuevoRegistro.put("enPuzzle", text_en_puzzle);
            nuevoRegistro.put("tiempo", mi_puzzle.timeWhenStopped);
            nuevoRegistro.put("fecha", fecha_hora);
            nuevoRegistro.put("colocadas", text_colocadas);
            // On the Partidas path, the loaded row is updated when para_cargar is 1; otherwise a
            // new row is inserted.
            if (partida_nueva_cargar < 2) {
                //existe una partida cargada y se actualiza
                if (mi_puzzle.para_cargar == 1) {
                    db.update("Partidas", nuevoRegistro, "id=" + mi_puzzle.rowid, null);
                } else//no existe, se crea
                {
                    db.insert("Partidas", null, nuevoRegistro);
                    // After the insert, the highest id is taken as the new row's id; storing it
                    // with para_cargar = 1 makes later saves update that row instead of adding
                    // another.
                    Cursor c = db.rawQuery("SELECT id FROM Partidas ORDER BY id DESC LIMIT 1", null);
                    if (c.moveToFirst()) {
                        mi_puzzle.rowid = c.getInt(0);
                        mi_puzzle.para_cargar = 1;
                    }
                    c.close();
                }
                if (partida_nueva_cargar == 1) {
                    Toast.makeText(contexto, "OK", Toast.LENGTH_SHORT).show();
                }
            } else {//crea una nueva y guarda los datos
                db.insert("PartidasCambio", null, nuevoRegistro);
                Cursor c = db.rawQuery("SELECT id FROM PartidasCambio ORDER BY id DESC LIMIT 1", null);
                if (c.moveToFirst()) {
                    mi_puzzle.aux_rowid = c.getInt(0);
                }
                c.close();
            }

            db.close();
        }
    }

    /**
     * Fills the static text fields, estilo_pieza, num_ajuste and timeWhenStopped from one row, and
     * leaves them unchanged if no row matches. The row is mi_puzzle.rowid, or aux_rowid when
     * cambio_orientacion is nonzero; this choice is independent of which table loc picks.
     */
    public void get_cargar(Context ct, final int loc) {//loc lugar de guardado. 0=Partidas; otro=PartidasCambio
        int se_resume;

        UsuariosSQLiteHelper uh = new UsuariosSQLiteHelper(ct, "DBPuntuacion", null, version_tabla);
        SQLiteDatabase db = uh.getWritableDatabase();
        String donde_guardar = "Partidas";
        if (loc != 0) {
            donde_guardar = "PartidasCambio";
        }
        if (db != null) {
            Puzzle mi_puzzle = (Puzzle) ct;
            se_resume = mi_puzzle.cambio_orientacion;
            String rowid = String.valueOf(mi_puzzle.rowid);
            if (se_resume != 0) {
                rowid = String.valueOf(mi_puzzle.aux_rowid);
            }
            Cursor c = db.query(donde_guardar, new String[]{"estilo", "ajuste", "posicion_x", "posicion_y", "grupos", "enPuzzle", "tiempo", "colocadas"},
                    "rowid=?", new String[]{rowid}, null, null, null);

            // rowid is unique, so the loop reads at most one row.
            if (c.moveToFirst()) {
                do {
                    Puzzle.estilo_pieza = c.getInt(0);
                    Puzzle.num_ajuste = c.getInt(1);
                    text_posicion_x = c.getString(2);
                    text_posicion_y = c.getString(3);
                    text_grupo = c.getString(4);
                    text_en_puzzle = c.getString(5);
                    mi_puzzle.timeWhenStopped = c.getLong(6);
                    text_colocadas = c.getString(7);

                } while (c.moveToNext());
            }
            c.close();
            db.close();
        }
    }

    public void cargar_ajuste_0(Context ct) {
        // Square brackets are stripped in case a list's toString form was stored.
        String[] first = text_colocadas.replaceAll("\\[", "").replaceAll("]", "").split(",");
        String[] second = text_en_puzzle.replaceAll("\\[", "").replaceAll("]", "").split(",");
        ArrayList<Integer> aux_col = null;
        aux_en_puzzle = new ArrayList<Integer>();
        aux_col = new ArrayList<Integer>();
        LayoutParams lp;
        int k;
        final Puzzle mi_puzzle = (Puzzle) ct;
        // Checked before parsing because splitting an empty string yields one empty token, which
        // parseInt would reject with an exception.
        if (!text_en_puzzle.isEmpty()) {
            for (String str : second) {
                aux_en_puzzle.add(Integer.parseInt(str));
            }
            Puzzle.piezas_no_colocadas.removeAll(aux_en_puzzle);
            // mover.en_puzzle now refers to this same list object, so the removals at the end of
            // this method also shrink it.
            mi_puzzle.mover.en_puzzle = aux_en_puzzle;
        }
        if(!text_colocadas.isEmpty()){
            for (String str : first) {
                aux_col.add(Integer.parseInt(str));
            }
             Puzzle.piezas_no_colocadas.removeAll(aux_col);
            Puzzle.piezas_colocadas = aux_col;
        }
        mi_puzzle.aux_groups = new ArrayList<>();
        if (!text_grupo.isEmpty()) {
            // Splitting "4,5,s9,s" on "s" gives "4,5," and "9,", and each of these is then split
            // on commas.
            String[] collar_grupos = text_grupo.replaceAll("\\[", "").replaceAll("]", "").split("s");
            for (String str : collar_grupos) {
                String[] piezas_grupo = str.replaceAll("\\[", "").replaceAll("]", "").split(",");
                ArrayList<Integer> aux_pz_g = new ArrayList<>();
                for (String dato : piezas_grupo) {
                    aux_pz_g.add(Integer.parseInt(dato));
                }
                mi_puzzle.aux_groups.add(aux_pz_g);
            }

            mi_puzzle.mover.setGrupo(mi_puzzle.aux_groups);
        }
        first = text_posicion_x.replaceAll("\\[", "").replaceAll("]", "").split(",");
        second = text_posicion_y.replaceAll("\\[", "").replaceAll("]", "").split(",");
        // first and second are index-aligned with aux_en_puzzle, as set_salvar wrote them; each
        // loose piece moves from contenedor_piezas to layout_puzzle at its saved margins.
        for (k = 0; k < aux_en_puzzle.size(); k++) {
            lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = Integer.parseInt(first[k]);
            lp.topMargin = Integer.parseInt(second[k]);
            Puzzle.mThumbIds[aux_en_puzzle.get(k)].setLayoutParams(lp);
            mi_puzzle.contenedor_piezas.removeView(Puzzle.mThumbIds[aux_en_puzzle.get(k)]);
           mi_puzzle.layout_puzzle.addView(Puzzle.mThumbIds[aux_en_puzzle.get(k)]);
        }

        // Placed pieces are set to their target corXY position.
        for (k = 0; k < Puzzle.piezas_colocadas.size(); k++) {
            int valor = Puzzle.piezas_colocadas.get(k);
            lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = Puzzle.corXY[valor].x;
            lp.topMargin = Puzzle.corXY[valor].y;
            Puzzle.mThumbIds[valor].setLayoutParams(lp);
            // With r pieces per side, the corners are 0, r-1, r*(r-1) and r*r-1; for r = 4 that is
            // 0, 3, 12 and 15.
            if (valor == 0) {
                mi_puzzle.esquina_0 = true;
            }
            if (valor == mi_puzzle.r - 1) {
                mi_puzzle.esquina_1 = true;
            }
            if (valor == mi_puzzle.r * (mi_puzzle.r - 1)) {
                mi_puzzle.esquina_2 = true;
            }
            if (valor == mi_puzzle.r * mi_puzzle.r - 1) {
                mi_puzzle.esquina_3 = true;
            }

             mi_puzzle.contenedor_piezas.removeView(Puzzle.mThumbIds[valor]);
             mi_puzzle.layout_puzzle.addView(Puzzle.mThumbIds[valor]);
        }
       mi_puzzle.mover.setEsquina( mi_puzzle.esquina_0,  mi_puzzle.esquina_1,  mi_puzzle.esquina_2,  mi_puzzle.esquina_3);
        // A load triggered by cambio_orientacion passes aux_rowid, the id of the PartidasCambio
        // row written by set_salvar, to Cargar.eliminar_registro together with 1.
        if (mi_puzzle.cambio_orientacion != 0) {
            Cargar cgr = new Cargar(ct);
            cgr.eliminar_registro(mi_puzzle.aux_rowid, 1);
        }
        // post runs colocar_grupos later on the UI thread, after this method returns. The removal
        // loop below therefore runs first, and colocar_grupos reads getLeft and getTop from views
        // whose new margins were set above.
        Puzzle.mThumbIds[0].post(() -> {
            colocar_grupos(ct);
        });

        for (k = 0; k < mi_puzzle.mover.en_puzzle.size(); k++) {
            Puzzle.mThumbIds[mi_puzzle.mover.en_puzzle.get(k)].bringToFront();
        }

        for (k = 0; k < mi_puzzle.aux_groups.size(); k++) {
            Integer[] tbArray = new Integer[mi_puzzle.aux_groups.get(k).size()];
            Integer[] ints = mi_puzzle.aux_groups.get(k).toArray(tbArray);
            // entero is an Integer, so remove deletes it by value, not by index.
            for (Integer entero : ints) {
                aux_en_puzzle.remove(entero);
            }
        }
    }

     /**
      * For each restored group, the offset between the first piece's current position and its
      * corXY target is applied to every member, which keeps the group's shape. For example, if the
      * first piece sits at left 250 with target x 100, a member with target x 180 gets left 330.
      * Each group, and then each remaining loose piece, is then clamped with recolocar_grupos.
      */
     void colocar_grupos(Context ct) {
        int mejora_izquierda = 0, k, mejora_arriba = 0;
        Puzzle mi_puzzle = (Puzzle) ct;
        LayoutParams lp;
        for (int i = 0; i < mi_puzzle.aux_groups.size(); i++) {
            List<Integer> grupo = mi_puzzle.aux_groups.get(i);

            for (k = 0; k < grupo.size(); k++) {
                if (k == 0) {
                    int left = Puzzle.mThumbIds[grupo.get(k)].getLeft();
                    int top = Puzzle.mThumbIds[grupo.get(k)].getTop();
                    int x = Puzzle.corXY[grupo.get(k)].x;
                    int y = Puzzle.corXY[grupo.get(k)].y;
                    mejora_izquierda = left - x;
                    mejora_arriba = top - y;
                }
                lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = Puzzle.corXY[grupo.get(k)].x + mejora_izquierda;
                lp.topMargin = Puzzle.corXY[grupo.get(k)].y + mejora_arriba;
                Puzzle.mThumbIds[grupo.get(k)].setLayoutParams(lp);
            }
            recolocar_grupos(i, ct, 1);
        }
        for (k = 0; k < aux_en_puzzle.size(); k++) {
            recolocar_grupos(aux_en_puzzle.get(k), ct, 0);
        }
    }
     /**
      * A tipo_grupo of 1 treats grupo as an index into aux_groups; 0 treats it as a single piece
      * id. The allowed box runs from dimension_2 to dimension_2 + ancho across and from
      * dimension_1 to dimension_1 + alto down. The extremes from mover's maximo_* methods are read
      * once, before any shift.
      */
     void recolocar_grupos(int grupo, Context ct, int tipo_grupo) {
        Puzzle mi_puzzle = (Puzzle) ct;
        Integer[] piezas_grupo;
        if (tipo_grupo == 1) {
            piezas_grupo = new Integer[mi_puzzle.aux_groups.get(grupo).size()];
            piezas_grupo = mi_puzzle.aux_groups.get(grupo).toArray(piezas_grupo);
        } else {
            piezas_grupo = new Integer[1];
            piezas_grupo[0] = grupo;
        }
        int dere = mi_puzzle.mover.maximo_derecha(piezas_grupo);
        int izq = mi_puzzle.mover.maximo_izquierda(piezas_grupo);
        int arri = mi_puzzle.mover.maximo_arriba(piezas_grupo);
        int abajo = mi_puzzle.mover.maximo_abajo(piezas_grupo);
        // For example, a dere of 1100 with dimension_2 50 and ancho 1000 shifts every member left
        // by 50.
        if (dere > (mi_puzzle.dimension_2 + mi_puzzle.ancho)) {

            int restar = dere - (mi_puzzle.dimension_2 + mi_puzzle.ancho);
            for (Integer i : piezas_grupo) {
                LayoutParams lp1 = (LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();
                lp1.leftMargin -= restar;
                Puzzle.mThumbIds[i].setLayoutParams(lp1);
            }
        }
        if (izq < mi_puzzle.dimension_2) {
            int sumar = mi_puzzle.dimension_2 - izq;
            for (Integer i : piezas_grupo) {
                LayoutParams lp1 = (LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();
                lp1.leftMargin += sumar;
                Puzzle.mThumbIds[i].setLayoutParams(lp1);
            }
        }
        if (arri < mi_puzzle.dimension_1) {
            int sumar = mi_puzzle.dimension_1 - arri;
            for (Integer i : piezas_grupo) {
                LayoutParams lp1 = (LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();
                lp1.topMargin += sumar;
                Puzzle.mThumbIds[i].setLayoutParams(lp1);
            }
        }
        if (abajo > (mi_puzzle.dimension_1 + mi_puzzle.alto)) {
            int restar = abajo - (mi_puzzle.dimension_1 + mi_puzzle.alto);
            for (Integer i : piezas_grupo) {
                LayoutParams lp1 = (LayoutParams) Puzzle.mThumbIds[i].getLayoutParams();
                lp1.topMargin -= restar;
                Puzzle.mThumbIds[i].setLayoutParams(lp1);
            }
        }
    }
}
