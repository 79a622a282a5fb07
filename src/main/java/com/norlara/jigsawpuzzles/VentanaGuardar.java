/*
 * Shows three confirm windows: save before leaving, delete a save, and abandon. All three share
 * one set of yes, no and cancel buttons. Each method has SetVentanas.set_ventana lay out the
 * window from a numeric code and the three buttons, then attaches listeners that first close the
 * window through SetVisble.cerrar_ventana. The context must be an Activity, because the leaving
 * paths start Seleccion and then finish it.
 */
package com.norlara.jigsawpuzzles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

/**
 * The buttons are created once per instance, so calling another method on the same instance
 * replaces their listeners.
 */
public class VentanaGuardar {
    final Tamanos tamanos;
    private final Button bt_si;
    private final Button bt_no;
    private final Button bt_cancelar;
    private final Context context;

    public VentanaGuardar(Context context) {

        this.context = context;
        tamanos = new Tamanos(context);
        bt_si = new Button(context);
        bt_no = new Button(context);
        bt_cancelar = new Button(context);
    }


    public void ventana_guardar() {
        new SetVentanas(context).set_ventana(83, bt_si, bt_no, bt_cancelar);

        bt_si.setOnClickListener(view -> {
            new SetVisble(context).cerrar_ventana();
            // The save runs before Seleccion starts and this activity finishes.
            new Salvar().set_salvar(context, 0);
            Intent intent = new Intent(context, Seleccion.class);
            context.startActivity(intent);
            ((Activity) context).finish();
        });

        bt_no.setOnClickListener(view -> {
            new SetVisble(context).cerrar_ventana();
            Intent intent = new Intent(context, Seleccion.class);
            context.startActivity(intent);
            ((Activity) context).finish();
        });

        bt_cancelar.setOnClickListener(view -> new SetVisble(context).cerrar_ventana());
    }


    public void ventana_eliminar_save(final int posicion, final String nombre_imagen,
                                      final int es_foto) {
        final Acciones acciones = new Acciones(context);
        new SetVentanas(context).set_ventana(86, bt_si, bt_no, bt_cancelar);
        final SetVisble setVisble = new SetVisble(context);


        bt_si.setOnClickListener(view -> {
            setVisble.cerrar_ventana();
            // Yes deletes the record at posicion before resetting; no resets without deleting.
            // Both restart with nombre_imagen and es_foto.
            new Cargar(context).eliminar_registro(posicion, 0);
            acciones.reset(nombre_imagen, es_foto, 0, 0, 0);
        });
        bt_no.setOnClickListener(view -> {
            setVisble.cerrar_ventana();
            acciones.reset(nombre_imagen, es_foto, 0, 0, 0);
        });

        bt_cancelar.setOnClickListener(view -> setVisble.cerrar_ventana());
    }

    public void ventana_abandonar() {
        new SetVentanas(context).set_ventana(85, bt_si, bt_no, bt_cancelar);
        final SetVisble setVisble = new SetVisble(context);

        // Only yes and cancel stay visible, and yes leaves for Seleccion without saving.
        bt_no.setVisibility(View.GONE);
        bt_si.setOnClickListener(view -> {
            setVisble.cerrar_ventana();
            Intent intent = new Intent(context, Seleccion.class);
            context.startActivity(intent);
            ((Activity) context).finish();
        });

        bt_cancelar.setOnClickListener(view -> setVisble.cerrar_ventana());
    }
}
