/*
 * Tracks which popup window is open and drives opening and closing it. The static abierta holds
 * the current window code, or 0 once closed. llamadaVentana dispatches on it to the class that
 * builds that window's content, then plays the opening animation. cerrar_ventana plays the closing
 * one and clears the views after 500 ms. Every method casts context to Activity.
 */
package com.norlara.jigsawpuzzles;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.norlara.animalspuzzledos.R;

public class SetVisble {
    private final Context context;
    /**
     * Static, so it is shared across instances; SetVentanas.creaConfig reads it to choose the rate
     * layout.
     */
    static int abierta;
    public SetVisble(Context context) {
        this.context = context;
    }
    /**
     * Codes above 100 open ventana-100 at once over what is shown, e.g. 114 opens 14 with no
     * delay. Other codes first close the current window and wait 500 ms. That runnable is posted
     * after cerrar_ventana's 500 ms teardown, so it runs after the removal and the new content is
     * not cleared.
     */
    void llamadaVentana(int ventana) {
        int cerrar=0;
        if (ventana > 100){
            abierta= ventana - 100;
        }else{
            cerrar_ventana();
            cerrar=500;
            abierta=ventana;
        }

        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        new Handler().postDelayed(() -> {
            // The switch reads abierta when the runnable runs, not the ventana argument. Codes
            // with no case leave abierta set and show nothing.
            switch (abierta) {
                case 10:
                    abrirVentana(10);
                    VentanaConfigPortada ventanaConfigPortada = new VentanaConfigPortada(context);
                    ventanaConfigPortada.creaConfig();
                    break;
                case 11:
                    new VentanaPuntuaciones().puntos_inicio(context);
                    abrirVentana(11);
                    break;
                case 13:
                    new MasJuegos(context).mas_juegos();
                    abrirVentana(13);
                    break;
                case 14:
                    new Rate(context).rate();
                    abrirVentana(14);
                    break;
                case 20:
                    VentanaConfigSeleccion v_selecc_piezas = new VentanaConfigSeleccion(context);
                    v_selecc_piezas.creaConfig();
                    abrirVentana(20);
                    break;
                case 34:
                    Colores color=new Colores();
                    color.config_color(context);
                    abrirVentana(34);
                    break;
                case 30:
                    VentanaConfig ventanaConfig = new VentanaConfig(context);
                    ventanaConfig.creaConfig();
                    abrirVentana(30);
                    break;
                case 31:
                    VentanaConfig ventanaConfig2 = new VentanaConfig(context);
                    ventanaConfig2.crea_reset();
                    abrirVentana(31);
                    break;
                case 72:
                    EliminarHechos eliminarHechos=new EliminarHechos(context);
                    eliminarHechos.ventana_eliminar_hechos();
                    abrirVentana(72);
                    break;
                case 86:
                    VentanaGuardar ventanaGuardar5= new VentanaGuardar(context);
                    // Requires context to be a Puzzle, whose rowid, nombre_imagen and es_foto
                    // select the save to delete.
                    ventanaGuardar5.ventana_eliminar_save(((Puzzle)context).rowid, ((Puzzle)context).nombre_imagen, ((Puzzle)context).es_foto);
                    abrirVentana(86);
                    break;
                case 83:
                    VentanaGuardar ventanaGuardar4 = new VentanaGuardar(context);
                    ventanaGuardar4.ventana_guardar();
                    abrirVentana(83);
                    break;
                // Codes 70, 71, 62 and 61 only animate; no content is built for them here.
                case 70:
                    abrirVentana(70);
                    break;
                case 85:
                    new VentanaGuardar(context).ventana_abandonar();
                    abrirVentana(85);
                    break;
                case 71:
                    abrirVentana(71);
                    break;
                case 62:
                    abrirVentana(62);
                    break;
                case 61:
                    abrirVentana(61);
            }
        }, cerrar);
    }

    /**
     * The parameter shadows the static field, hence the qualified assignment.
     */
    void abrirVentana(int abierta) {
        SetVisble.abierta=abierta;
        Animaciones animaciones=new Animaciones();
        animaciones.anim_layout(context,1);
    }

    /**
     * abierta is cleared at once, but views are removed and the container hidden only after 500
     * ms, letting the closing animation play.
     */
    void cerrar_ventana(){
        Handler hand=new Handler();
        abierta=0;
        Animaciones animaciones=new Animaciones();
        animaciones.anim_layout(context,0);
        hand.postDelayed(() -> {
            RelativeLayout layout_ventana = ((Activity)context).findViewById(R.id.layoutVentana);
            if(layout_ventana !=null)layout_ventana.removeAllViews();
            RelativeLayout ventanas1 = ((Activity)context).findViewById(R.id.contenedorVentana);
            ventanas1.setVisibility(View.GONE);
        }, 500);
    }

    /**
     * Immediate teardown with no animation; abierta is not reset here.
     */
    void cerrar_ventana_0(){
        RelativeLayout layout_ventana = ((Activity)context).findViewById(R.id.layoutVentana);
        if(layout_ventana !=null)layout_ventana.removeAllViews();
        RelativeLayout ventanas1 = ((Activity)context).findViewById(R.id.contenedorVentana);
        ventanas1.setVisibility(View.GONE);
    }

}
