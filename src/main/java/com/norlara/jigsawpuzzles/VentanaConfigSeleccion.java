/*
 * Builds the settings panel inside the layoutVentana container: three toggle rows for sound, piece
 * style and adjustment, plus a bottom row with a seek bar for the piece count. The starting values
 * come from the "MisPreferencias" shared preferences and from the activity's num_piezas field. A
 * click on a row changes the matching field, swaps the row's right-hand icon through poner_juga
 * and passes the new value to Acciones.edit_put. The seek bar snaps its 0–100 progress to one of
 * seven square piece counts and writes the count back to the activity when a drag ends. The
 * context must be both an Activity and a Seleccion, or the casts fail.
 */
package com.norlara.jigsawpuzzles;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlara.animalspuzzledos.R;

/**
 * The settings are kept as fields because the click and seek listeners created in creaConfig read
 * and overwrite them after the method has returned.
 */
class VentanaConfigSeleccion {
    /**
     * Either 0 or 1, toggled by the third row; it is 0 when the preference is absent.
     */
    private int num_ajuste;
    /**
     * Starts as the Seleccion value; once the seek bar moves it always holds 16, 36, 64, 100, 144,
     * 196 or 256.
     */
    private int num_piezas;
    /**
     * Either 0 or 1, toggled by the first row; unlike the other two, it defaults to 1 when absent.
     */
    private int num_sonido;
    private final Context context;
    /**
     * Cycles through 0 to 4 with the second row.
     */
    private int estilo_pieza;

    VentanaConfigSeleccion(Context context) {
        this.context = context;

    }

    void creaConfig() {

        final Tamanos tamanos = new Tamanos(context);
        final Acciones acciones = new Acciones(context);

        int px = tamanos.get_pix();
        final int margen_boton = tamanos.get_pixeles();
        // Runs before layoutVentana is looked up and before the static SetVentanas.altura_ventana
        // is read below.
        new SetVentanas(context).creaConfig();

        RelativeLayout rl_ventana = ((Activity) context).findViewById(R.id.layoutVentana);

        SharedPreferences mostrarPreferencia = context.getSharedPreferences
                ("MisPreferencias", Context.MODE_PRIVATE);

        num_ajuste = mostrarPreferencia.getInt("num_ajuste", 0);
        estilo_pieza = mostrarPreferencia.getInt("estilo_pieza", 0);
        num_sonido = mostrarPreferencia.getInt("num_sonido", 1);


        num_piezas = ((Seleccion) context).num_piezas;


        // The order of these labels fixes each row's index, which is also its view id and its case
        // in the click switch: 0 sound, 1 piece style, 2 adjustment.
        final String btn_onoff[] = {
                context.getResources().getString(R.string.sonido),
                context.getResources().getString(R.string.estilo_pieza),
                context.getResources().getString(R.string.ajuste)
        };
        final int tamano_boton = tamanos.get_tamano_boton();
        final int margen = px * 4 / 100;
        final float text_size = tamanos.get_text_size();
        // Each row is a quarter of the window height plus margen_boton; for example,
        // altura_ventana 400 and margen_boton 10 give alto 110.
        final int alto = SetVentanas.altura_ventana / 4 + margen_boton;


        final Button bt_onoff[] = new Button[btn_onoff.length];
        for (int i = 0; i < bt_onoff.length; i++) {
            RelativeLayout.LayoutParams paramsBtn = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, alto);
            // This equals i*(alto - margen_boton), which is i*altura_ventana/4. With the numbers
            // above, the rows start at 0, 100 and 200, and each overlaps the next by margen_boton.
            paramsBtn.topMargin = alto * i - (margen_boton * i);
            // Negative side margins let the row reach margen_boton past both edges of the
            // container.
            paramsBtn.leftMargin = -margen_boton;
            paramsBtn.rightMargin = -margen_boton;
            bt_onoff[i] = new Button(context);
            // The id equals the index, so the one listener body can tell the rows apart by
            // view.getId(). These are plain integers, not resource ids.
            bt_onoff[i].setId(i);
            bt_onoff[i].setText(btn_onoff[i]);
            bt_onoff[i].setTextSize(text_size);
            bt_onoff[i].setTextColor(Color.WHITE);
            bt_onoff[i].setGravity(Gravity.CENTER_VERTICAL);
            bt_onoff[i].setPadding(margen, 0, margen, 0);
            // The first two rows use background 0 from devuelve_state_config and the adjustment
            // row uses 1.
            if (i < 2)
                bt_onoff[i].setBackground(acciones.devuelve_state_config(0));
            else
                bt_onoff[i].setBackground(acciones.devuelve_state_config(1));

            rl_ventana.addView(bt_onoff[i], paramsBtn);

            bt_onoff[i].setOnClickListener(view -> {
                switch (view.getId()) {
                    case 0:
                        if (num_sonido == 0) {
                            num_sonido = 1;
                        } else {
                            num_sonido = 0;
                        }
                        poner_juga("btn_check_" + num_sonido, bt_onoff[0], tamano_boton);
                        acciones.edit_put("num_sonido", num_sonido);

                        break;
                    case 1:
                        // Steps 0→1→2→3→4→0; any value outside 0–3, including a stored value out
                        // of range, goes back to 0.
                        if (estilo_pieza == 0) {
                            estilo_pieza = 1;
                        } else if (estilo_pieza == 1) {
                            estilo_pieza = 2;
                        } else if (estilo_pieza == 2) {
                            estilo_pieza = 3;
                        } else if (estilo_pieza == 3) {
                            estilo_pieza = 4;
                        } else {
                            estilo_pieza = 0;
                        }
                        // The name becomes "estilo_0" to "estilo_4", so a drawable with each of
                        // those names must exist, as must "btn_check_0" and "btn_check_1".
                        poner_juga("estilo_" + estilo_pieza, bt_onoff[1], tamano_boton);
                        acciones.edit_put("estilo_pieza", estilo_pieza);
                        break;
                    case 2:
                        if (num_ajuste == 0) {
                            num_ajuste = 1;
                        } else {
                            num_ajuste = 0;
                        }
                        poner_juga("btn_check_" + num_ajuste, bt_onoff[2], tamano_boton);
                        acciones.edit_put("num_ajuste", num_ajuste);
                        break;
                }
            });
        }

        // Sets the icons for the loaded values once, because the listener changes them only after
        // a click.
        poner_juga("btn_check_" + num_sonido, bt_onoff[0], tamano_boton);
        poner_juga("estilo_" + estilo_pieza, bt_onoff[1], tamano_boton);
        poner_juga("btn_check_" + num_ajuste, bt_onoff[2], tamano_boton);

        RelativeLayout.LayoutParams rel_add_piezas = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, alto);
        // A bottom-aligned row of the same height alto, holding the label, the seek bar and the
        // count.
        rel_add_piezas.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        RelativeLayout fichas = new RelativeLayout(context);
        rl_ventana.addView(fichas, rel_add_piezas);
        fichas.setPadding(margen, 0, margen, 0);
        fichas.setBackground(acciones.devuelve_state_config(0));


        // This params object is the one attached to fichas, so margins set after addView still
        // apply when the layout runs.
        rel_add_piezas.leftMargin = -margen_boton;
        rel_add_piezas.rightMargin = -margen_boton;

        RelativeLayout.LayoutParams paramsBtn1 = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsBtn1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        // The count label has a fixed width of tamano_boton on the right, so two- and three-digit
        // counts take the same space.
        RelativeLayout.LayoutParams paramsBtn2 = new RelativeLayout.LayoutParams(tamano_boton,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsBtn2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        paramsBtn2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);


        final TextView txt_ok = new TextView(context);

        TextView txt_fichas = new TextView(context);

        fichas.addView(txt_ok, paramsBtn2);
        fichas.addView(txt_fichas, paramsBtn1);

        txt_fichas.setTextColor(Color.WHITE);
        txt_fichas.setText(context.getResources().getString(R.string.fichas));
        txt_fichas.setTextSize(text_size);
        txt_ok.setTextColor(Color.WHITE);
        txt_ok.setTextSize(text_size);
        txt_ok.setText(String.valueOf(num_piezas));
        txt_ok.setGravity(Gravity.CENTER);


        // The theme wrapper applies SeekBarAppTheme to the seek bar, and its thumb and track
        // drawables are then replaced explicitly.
        ContextThemeWrapper ctw = new ContextThemeWrapper(context, R.style.SeekBarAppTheme);
        RelativeLayout.LayoutParams params_seek = new RelativeLayout.LayoutParams
                ((px * 40) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params_seek.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        SeekBar seek = new SeekBar(ctw);
        seek.setThumb(ContextCompat.getDrawable(context,
                R.drawable.apptheme_scrubber_control_selector_holo_light));
        seek.setProgressDrawable(ContextCompat.getDrawable(context,
                R.drawable.apptheme_scrubber_progress_horizontal_holo_light));
        fichas.addView(seek, params_seek);
        seek.setMax(100);

        // Each progress value is the midpoint of its band in onProgressChanged (0–14 for 16, 15–27
        // for 36, and so on), so the thumb starts inside the band of the current count. Any other
        // count leaves progress at 0 while the label still shows the raw count. These calls run
        // before the listener is attached, so they do not rewrite num_piezas.
        switch (num_piezas) {
            case 16:
                seek.setProgress(7);
                break;
            case 36:
                seek.setProgress(21);
                break;
            case 64:
                seek.setProgress(35);
                break;
            case 100:
                seek.setProgress(49);
                break;
            case 144:
                seek.setProgress(63);
                break;
            case 196:
                seek.setProgress(77);
                break;
            case 256:
                seek.setProgress(91);
                break;
        }


        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Snaps progress to the squares 4² to 16²: 0–14→16, 15–27→36, 28–41→64, 42–55→100,
                // 56–69→144, 70–83→196, 84–100→256. For example, progress 50 falls in 42–55 and
                // gives 100. With setMax(100), every progress value hits one branch.
                num_piezas = progress;
                if (num_piezas >= 0 && num_piezas < 15)
                    num_piezas = 16;
                else if (num_piezas > 14 && num_piezas < 28)
                    num_piezas = 36;
                else if (num_piezas > 27 && num_piezas < 42)
                    num_piezas = 64;
                else if (num_piezas > 41 && num_piezas < 56)
                    num_piezas = 100;
                else if (num_piezas > 55 && num_piezas < 70)
                    num_piezas = 144;
                else if (num_piezas > 69 && num_piezas < 84)
                    num_piezas = 196;
                else if (num_piezas > 83)
                    num_piezas = 256;


                txt_ok.setText(String.valueOf(num_piezas));
            }


            public void onStartTrackingTouch(SeekBar seekBar) {

            }


            // Only here is the count pushed back to Seleccion and cambir_texto_fichas called;
            // onProgressChanged only updates txt_ok.
            public void onStopTrackingTouch(SeekBar seekBar) {
                ((Seleccion) context).num_piezas = num_piezas;
                ((Seleccion) context).cambir_texto_fichas();
            }
        });
    }

    /**
     * Looks up a drawable by its resource name at runtime and shows it at the right end of the
     * button.
     */
    private void poner_juga(String str, Button btn_onoff, int tamano_boton) {
        int id = context.getResources().getIdentifier(str, "drawable", context.getPackageName());
        Drawable img = ContextCompat.getDrawable(context, id);
        if (img != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so this tamano_boton
            // square is what gives the icon its size.
            img.setBounds(0, 0, tamano_boton, tamano_boton);
        }
        // Passing null for the left, top and bottom slots clears any icon there, and the right
        // slot is replaced.
        btn_onoff.setCompoundDrawables(null, null, img, null);
    }
}
