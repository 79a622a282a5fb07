/*
 * Builds a rate-this-app panel inside the layoutVentana container after SetVentanas.creaConfig.
 * The panel has a title band, a message, a separator line, an icon and two buttons. Sizes come
 * from Tamanos and from SetVentanas.getTamanosRate. OK closes the window through SetVisble and
 * opens the store listing for this package; Cancel only closes the window.
 */
package com.norlara.jigsawpuzzles;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlara.animalspuzzledos.R;

public class Rate {
    /**
     * Must be an Activity, because rate() casts it to find the container view.
     */
    private final Context context;

    Rate(Context contexto) {
        this.context = contexto;
    }

    void rate() {
        RelativeLayout vista;
        TextView tv, tv_r;
        ImageView rate;
        Acciones acciones;
        int tamanos, pixeles, text_size, bAlto, tam_boton;
        acciones = new Acciones(context);

        // Inicio devolver tamaños
        Tamanos tamanos1 = new Tamanos(context);
        pixeles = tamanos1.get_pixeles();
        text_size = tamanos1.get_text_size();
        tam_boton = tamanos1.get_tamano_boton();
        // Fin devolver tamaños

        SetVentanas setVentanas = new SetVentanas(context);
        // creaConfig is called before the container lookup and before getTamanosRate, whose value
        // drives every proportion below.
        setVentanas.creaConfig();
        vista = ((Activity) context).findViewById(R.id.layoutVentana);
        tamanos = setVentanas.getTamanosRate();

        // bAlto is first set to 26% of the panel size as the title band height. The separator and
        // the icon use this value before it is overwritten for the buttons.
        RelativeLayout.LayoutParams params_tv = new RelativeLayout.LayoutParams(tamanos *
                60/100, bAlto = tamanos * 26 / 100);
        tv = new TextView(context);
        tv.setTextSize(text_size + 2);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        String tvText = context.getResources().getString(R.string.rta_dialog_title);
        tv.setText(tvText);
        vista.addView(tv, params_tv);

        // Parámetros para el mensaje
        RelativeLayout.LayoutParams params_tv_r = new RelativeLayout.LayoutParams(ViewGroup.
                LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_tv_r.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        tv_r = new TextView(context);
        tv_r.setTextSize(text_size);
        tv_r.setTextColor(Color.BLACK);
        tv_r.setGravity(Gravity.NO_GRAVITY);
        String tv_text = context.getResources().getString(R.string.rta_dialog_message);
        tv_r.setText(tv_text);
        vista.addView(tv_r, params_tv_r);

        // Parámetros para el separador
        RelativeLayout.LayoutParams params_nm = new RelativeLayout.LayoutParams(ViewGroup.
                LayoutParams.MATCH_PARENT, pixeles);
        // The separator is pixeles thick and sits just under the title band, at bAlto from the
        // top.
        params_nm.topMargin = bAlto;
        View linea_h;
        linea_h = new View(context);
        linea_h.setBackgroundColor(0xff33b5e5);
        vista.addView(linea_h, params_nm);

        // Parámetros para la imagen
        RelativeLayout.LayoutParams params_rate = new RelativeLayout.LayoutParams(tam_boton,
                tam_boton);
        params_rate.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // Centres the icon vertically in the title band; for example, tamanos 1000 and tam_boton
        // 150 give (260 - 150)/2 = 55.
        params_rate.topMargin = (bAlto - tam_boton)/2;
        params_rate.rightMargin = tamanos * 4/100;
        rate = new ImageView(context);
        rate.setImageResource(R.drawable.icon_rate_1);
        vista.addView(rate, params_rate);

        // Parámetros para OK
        RelativeLayout.LayoutParams params_ok = new RelativeLayout.LayoutParams(tamanos * 50 /
                100 - (tamanos1.get_pix() * 4 / 100) + pixeles, bAlto = tamanos * 20 / 100);
        params_ok.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        Button ok;
        ok = new Button(context);
        vista.addView(ok, params_ok);
        // Parámetros para CANCELAR
        RelativeLayout.LayoutParams params_cancelar = new RelativeLayout.LayoutParams(tamanos
                * 50 /100 - (tamanos1.get_pix() * 4 / 100), bAlto);
        params_cancelar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params_cancelar.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        Button cancelar;
        cancelar = new Button(context);
        vista.addView(cancelar, params_cancelar);
        ok.setBackground(acciones.devuelve_state_rate());
        cancelar.setBackground(acciones.devuelve_state_rate());
        ok.setTextSize(text_size);
        cancelar.setTextSize(text_size);
        String okStr = context.getResources().getString(R.string.rta_dialog_ok);
        ok.setText(okStr);
        String cancelarStr = context.getResources().getString(R.string.rta_dialog_cancel);
        cancelar.setText(cancelarStr);
        ok.setTextColor(Color.BLACK);
        cancelar.setTextColor(Color.BLACK);

        ok.setOnClickListener(arg0 -> {
            String pkg = context.getPackageName();
            SetVisble setVisble;
            setVisble = new SetVisble(context);
            // The window is closed first, so it is closed whether or not a store intent starts.
            setVisble.cerrar_ventana();
            try {
                // Tries the market: scheme first. If no app handles it, the
                // ActivityNotFoundException branch opens the Play Store web address for the same
                // package.
                Intent intent2 = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + pkg));

                context.startActivity(intent2);

            } catch (ActivityNotFoundException e) {
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse
                        ("https://play.google.com/store/apps/details?id=" + pkg));
                context.startActivity(intent2);
            }
        });

        cancelar.setOnClickListener(arg0 -> {
            SetVisble setVisble;
            setVisble = new SetVisble(context);
            setVisble.cerrar_ventana();
        });
    }
}
