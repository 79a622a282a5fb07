/*
 * Turns the puzzle screen's layoutBotones container into the end-of-game strip: a fading result
 * icon, a replay button and the final time. The strip's size and place depend on the orientation
 * and on sizes read from the Puzzle activity. Acciones.get_posicion_color chooses the icon variant
 * and the text colour, and tipo chooses between the cup icon and the ok icon. The time is shown by
 * giving the chronometer1 view a base derived from posicion, copying its text into a new label and
 * hiding the chronometer. The context must be a Puzzle activity.
 */
package com.norlara.jigsawpuzzles;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlara.animalspuzzledos.R;

class VentanaFinal {

    void ventana_final(final Context context, long posicion, int tipo) {

        Tamanos tamanos = new Tamanos(context);
        int margen_boton = tamanos.get_margen_boton();
        int tamano_boton = tamanos.get_tamano_boton();
        int px = tamanos.get_pix();


        // The container's layout params are replaced entirely by rel_btn, whose size and rules are
        // filled in below before the layout runs.
        RelativeLayout rl_boton = ((Activity) context).findViewById(R.id.layoutBotones);

        RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rel_btn.bottomMargin = margen_boton;
        rl_boton.setLayoutParams(rel_btn);

        Animation a_iterpolator = AnimationUtils.loadAnimation(context, R.anim.fade_puzzle);

        Acciones acciones = new Acciones(context);
        int ver_posionColor = acciones.get_posicion_color();
        float text_size = tamanos.get_text_size();
        RelativeLayout.LayoutParams fin = new RelativeLayout.LayoutParams
                (tamano_boton, tamano_boton);

        RelativeLayout.LayoutParams retardo = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, tamano_boton);
        RelativeLayout.LayoutParams paramsMenu = new RelativeLayout.LayoutParams
                (tamano_boton, tamano_boton);


        // Portrait: the strip is 70% of px wide and one button tall, 2% from the right, and sits
        // below the Puzzle's alto plus dimension_1 with the same 2% as a gap. For example, px 1000
        // gives width 700 and margins of 20.
        if (tamanos.get_orientacion() == Configuration.ORIENTATION_PORTRAIT) {
            rel_btn.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            rel_btn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            rel_btn.rightMargin = (px * 2) / 100;
            rel_btn.width = (px * 70) / 100;
            rel_btn.height = tamano_boton;
            rel_btn.topMargin = ((Puzzle) context).alto + ((Puzzle) context).dimension_1 +
                    rel_btn.rightMargin;

            retardo.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            paramsMenu.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        } else {
            // Landscape: the strip is 30% of px wide and as tall as the Puzzle's ancho, 1% from
            // the top, with tamano_boton left free on the right.
            rel_btn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            rel_btn.width = (px * 30) / 100;
            rel_btn.height = ((Puzzle) context).ancho;
            rel_btn.topMargin = (px / 100);
            rel_btn.rightMargin = tamano_boton;

            fin.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            retardo.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            retardo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            paramsMenu.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            paramsMenu.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        }

        ImageView resalto = new ImageView(context);
        // Tapping the result icon calls SetVisble.llamadaVentana(11).
        resalto.setOnClickListener(v -> new SetVisble(context).llamadaVentana(11));
        resalto.setBackground(acciones.devuelve_state_boton());

        // tipo 1 shows the cup icon, with copa background 1 for colour positions -2 and -4 and
        // background 0 otherwise. Any other tipo keeps the plain button background and shows ok
        // for -5 and -3, ok_2 otherwise.
        if (tipo == 1) {
            resalto.setImageResource(R.drawable.icon_copa_0);
            if (ver_posionColor == -2 || ver_posionColor == -4) {
                resalto.setBackground(acciones.devuelve_state_copa(1));
            } else {
                resalto.setBackground(acciones.devuelve_state_copa(0));
            }
        } else {
            if (ver_posionColor == -5 || ver_posionColor == -3) {
                resalto.setImageResource(R.drawable.ok);
            } else {
                resalto.setImageResource(R.drawable.ok_2);
            }
        }

        rl_boton.addView(resalto, fin);
        // The same Animation instance is set on all three views, so they fade in together.
        resalto.setAnimation(a_iterpolator);

        paramsMenu.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        ImageView btn_menu = new ImageView(context);
        acciones.imageMenu(btn_menu, "icon_replay_1");
        btn_menu.setBackground(acciones.devuelve_state_boton());
        // Replay resets with the Puzzle's nombre_imagen and es_foto, and 0 for the three trailing
        // arguments.
        btn_menu.setOnClickListener(v -> acciones.reset(((Puzzle) context).nombre_imagen,
                ((Puzzle) context).es_foto, 0, 0, 0));
        rl_boton.addView(btn_menu, paramsMenu);
        btn_menu.setAnimation(a_iterpolator);


        int color;
        // This is the same test that picks ok over ok_2, so the time colour matches the icon
        // variant.
        if (ver_posionColor == -5 || ver_posionColor == -3) {
            color = 0xFF99FF00;
        } else {
            color = 0xFF3A5D00;
        }
        Chronometer chronometer = ((Activity) context).findViewById(R.id.chronometer1);
        // A Chronometer shows elapsedRealtime minus its base, so this base makes it read
        // -posicion; for example, posicion -83000 shows 01:23. The chronometer is then hidden and
        // its text copied once into txt_time, so the shown time does not change.
        chronometer.setBase(SystemClock.elapsedRealtime() + posicion);
        chronometer.setVisibility(View.GONE);
        TextView txt_time = new TextView(context);
        txt_time.setGravity(Gravity.CENTER);
        txt_time.setTextSize(text_size);
        txt_time.setTextColor(color);
        rl_boton.addView(txt_time, retardo);
        txt_time.setText(chronometer.getText());
        txt_time.setAnimation(a_iterpolator);
    }
}
