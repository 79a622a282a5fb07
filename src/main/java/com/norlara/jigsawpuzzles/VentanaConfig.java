/*
 * Builds two settings panels inside the layoutVentana view of the Puzzle activity that is passed
 * in as the context; every cast to Puzzle or Activity fails for any other context. creaConfig
 * stacks six buttons for sound, help image, background, fine adjust, saving and reloading. Each
 * toggle changes its field, copies the value into Puzzle where needed, redraws the button icon and
 * saves the value to preferences through Acciones.edit_put. crea_reset builds the new-game panel:
 * a style cycler, an adjust toggle, a piece-count slider and a play button. The play button saves
 * the chosen count and style, then either opens a window or resets the puzzle. Both methods call
 * SetVentanas.creaConfig before they read SetVentanas.altura_ventana and add views.
 */
package com.norlara.jigsawpuzzles;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlara.animalspuzzledos.R;

class VentanaConfig {

	private final Context context;
    /**
     * These three values are loaded from preferences in creaConfig, and the click listeners change
     * them afterwards, so each toggle starts from the last value clicked rather than from the
     * stored one.
     */
    private int num_sonido;
    private int mostrar_imagen;
    private int ajuste_fino;

    VentanaConfig(Context context) {
		this.context = context;
    }
	
	/**
	 * Each call adds six new buttons to layoutVentana, using icons chosen from the current
	 * preference values.
	 */
	void creaConfig(){
        int pix;
        int tamano_boton;
        int ancho;

        Tamanos t = new Tamanos(context);
        Acciones a = new Acciones(context);
        SetVisble su = new SetVisble(context);
        tamano_boton = t.get_tamano_boton();
        pix = t.get_pix();
        int pixeles = t.get_pixeles();
        // ancho is passed below as both the width and the height of the help image.
        ancho = ((Puzzle)context).ancho;

        SetVentanas v = new SetVentanas(context);
        v.creaConfig();

        SharedPreferences prefs = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        // With no saved values, sound starts on (1), the help image starts at 0 and fine adjust
        // starts at 1.
        num_sonido = prefs.getInt("num_sonido", 1);
        mostrar_imagen = prefs.getInt("mostrar_imagen", 0);
        ajuste_fino = prefs.getInt("ajuste_fino", 1);


        RelativeLayout layout_ventana = ((Activity)context).findViewById(R.id.layoutVentana);
        int es_foto = ((Puzzle) context).es_foto;
        String nombre_imagen = ((Puzzle)context).nombre_imagen;

        String ba[]={
				context.getResources().getString(R.string.sonido),
				context.getResources().getString(R.string.ayuda2),
                context.getResources().getString(R.string.fondo),
                context.getResources().getString(R.string.ajuste_fino),
                context.getResources().getString(R.string.salvar_config),
                context.getResources().getString(R.string.recargar)
		};

		RelativeLayout.LayoutParams[] p_layb = new RelativeLayout.LayoutParams[ba.length];
		Button[] b_lay = new Button[ba.length];
		// Side padding is 6% of pix; for example, pix 1000 gives 60.
		int espacio_b = (pix*6/100);
        int tamano_texto = t.get_text_size();

        // Each row is a sixth of the window height plus one border, and it starts i*(alto-pixeles)
        // down. With altura_ventana 600 and pixeles 4, alto is 104, the tops are 0, 100, ..., 500,
        // and the last row ends at 604.
        int alto = SetVentanas.altura_ventana / 6 + pixeles;
		for(int i=0; i < ba.length; i++){

            b_lay[i] = new Button(context);

            p_layb[i] = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, alto);

            // Buttons overlap by their border width
            int topmargin = ((alto*i)-(pixeles*i));
            p_layb[i].topMargin = topmargin;

            // The negative side margins push the left and right borders past the edges of the
            // layout, so only the top and bottom borders show.
            p_layb[i].rightMargin =-pixeles;
            p_layb[i].leftMargin =-pixeles;
            // The index doubles as the view id, and the shared listener uses it to switch; ids 0
            // to 5 match the cases below.
            b_lay[i].setId(i);

            b_lay[i].setText(ba[i]);
            b_lay[i].setTextSize(tamano_texto);

            b_lay[i].setTextColor(Color.WHITE);
            b_lay[i].setGravity(Gravity.CENTER_VERTICAL);
            b_lay[i].setPadding(espacio_b, 0, espacio_b, 0);
            // Rows 0 to 4 use background state 0, and the reload row uses state 1.
            if(i<5) {
                b_lay[i].setBackground(a.devuelve_state_config(0));
            } else {
                b_lay[i].setBackground(a.devuelve_state_config(1));
            }
            layout_ventana.addView(b_lay[i],p_layb[i]);

             b_lay[i].setOnClickListener(v12 -> {
                 int id1 = v12.getId();
                 switch (id1) {
                     case 0:
                         // Sound toggles between 0 and 1; the icon name is built from the new
                         // value, giving btn_check_0 or btn_check_1.
                         if (num_sonido == 0) {
                             num_sonido = 1;
                         } else {
                             num_sonido = 0;
                         }
                         ((Puzzle) context).num_sonido = num_sonido;
                         poner_juga("btn_check_" + num_sonido, b_lay[0], tamano_boton);

                         a.edit_put("num_sonido", num_sonido);

                         break;

                     case 1:
                         // A value of 1 hides the show-image button and 0 shows it, so the button
                         // is visible only while this setting is off.
                         if (mostrar_imagen == 0) {
                             mostrar_imagen = 1;
                             ((Puzzle) context).boton_mostrar.setVisibility(View.GONE);
                         } else {
                             mostrar_imagen = 0;
                             ((Puzzle) context).boton_mostrar.setVisibility(View.VISIBLE);
                         }
                         ((Puzzle) context).mostrar_imagen = mostrar_imagen;
                         poner_juga("btn_check_" + mostrar_imagen, b_lay[1], tamano_boton);

                         int num_imagen_ayuda = ((Puzzle) context).num_imagen_ayuda;
                         if (num_imagen_ayuda == 1){
                             ((Puzzle) context).num_imagen_ayuda = 0;
                             a.imagen_ayuda_puzzle(0, "", 0, 0, 0, 0);
                         }


                         a.imagen_ayuda_puzzle(mostrar_imagen, nombre_imagen, es_foto, ancho, ancho, 1);

                         String clave = "mostrar_imagen";
                         a.edit_put(clave, mostrar_imagen);

                         break;

                     case 2:
                         // Opens window 34 through SetVisble; the preference is not changed here.
                         su.llamadaVentana(34);
                         break;

                     case 3:

                         // The value cycles 0 → 1 → 2 → 0, and any other value goes to 0. Icons
                         // ajuste_0 to ajuste_2 must exist for every value this can reach.
                         if (ajuste_fino == 0) {
                             ajuste_fino = 1;
                         } else if (ajuste_fino == 1) {
                             ajuste_fino = 2;
                         } else {
                             ajuste_fino = 0;
                         }
                         poner_juga("ajuste_" + ajuste_fino, b_lay[3], tamano_boton);
                         ((Puzzle) context).set_ajuste_fino(ajuste_fino);
                         a.edit_put("ajuste_fino", ajuste_fino);

                         break;

                     case 4:
                         // Saves through Salvar with mode argument 1.
                         Salvar sal = new Salvar();
                         sal.set_salvar(context,1);
                         break;

                     case 5:
                         su.llamadaVentana(31);
                         break;
                 }
            });

            }

        // Sets the starting icons after the loop, from the values loaded out of preferences.
        poner_juga("btn_check_" + num_sonido, b_lay[0], tamano_boton);

        poner_juga("btn_check_" + mostrar_imagen, b_lay[1], tamano_boton);

        poner_juga("btn_colores", b_lay[2], tamano_boton);

        poner_juga("ajuste_" + ajuste_fino, b_lay[3], tamano_boton);

        poner_juga("ic_menu_save_config", b_lay[4], tamano_boton);
        poner_juga("icon_replay", b_lay[5], tamano_boton);



	} //void creaConfig


    /**
     * Looks up a drawable by resource name, sizes it as a square of tamano_boton, and puts it on
     * the right side of the button. The name must match an existing drawable, because
     * getIdentifier returns 0 for an unknown name and ContextCompat.getDrawable then throws.
     */
    private void poner_juga(String drawable_res, Button boton, int tamano_boton){

        int drawableResId = context.getResources().getIdentifier(drawable_res, "drawable", context.getPackageName());
        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
        if (drawable != null) {
            drawable.setBounds(0, 0, tamano_boton, tamano_boton);
        }
        boton.setCompoundDrawables( null, null,  drawable, null);
    }

    /**
     * Builds the new-game panel. The piece style is only kept in memory until play is pressed,
     * while the adjust toggle is saved as soon as it is clicked.
     */
    void crea_reset() {
        int pix;
        int tamano_boton;
        int[] estilo;
        String nombre_imagen;
        Button[] b_lay;
        RelativeLayout.LayoutParams[] p_lay;
        int es_foto;

        Tamanos t = new Tamanos(context);
        Acciones a = new Acciones(context);
        tamano_boton = t.get_tamano_boton();

        pix = t.get_pix();
        int pixeles = t.get_pixeles();

        // One-element arrays hold values that the lambdas and the slider listener must change,
        // because captured locals must be effectively final. The style starts from the static
        // Puzzle.estilo_pieza.
        estilo = new int[]{Puzzle.estilo_pieza};
        nombre_imagen = ((Puzzle) context).nombre_imagen;

        es_foto = ((Puzzle) context).es_foto;


        SharedPreferences prefs = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        // With no saved values, adjust starts at 0 and the piece count starts at 36.
        int[] ajustado = {prefs.getInt("num_ajuste",0)};
        int[] num_piezas = {prefs.getInt("num_piezas", 36)};


        SetVentanas v = new SetVentanas(context);
        v.creaConfig();

        RelativeLayout layout_ventana = ((Activity)context).findViewById(R.id.layoutVentana);

        String ba[]={
        context.getResources().getString(R.string.estilo_pieza),
        context.getResources().getString(R.string.ajuste),
            context.getResources().getString(R.string.jugar)
        };

        p_lay = new RelativeLayout.LayoutParams[ba.length];
        b_lay = new Button[ba.length];


        int alto = SetVentanas.altura_ventana / 4 + pixeles;

        int espacio_b = (pix*4/100);

        int topmargin;

        int tamano_texto = t.get_text_size();
		for(int i = 0; i < ba.length; i++){



            p_lay[i] = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, alto);
            // The play button (i = 2) is pinned to the bottom of the parent instead of taking a
            // top margin, so it fills the fourth slot and leaves the third for the slider row.
            if(i<2){
                topmargin = ((alto*i)-(pixeles*i));
                p_lay[i].topMargin = topmargin;
            } else {
                p_lay[i].addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            }

            p_lay[i].rightMargin =-pixeles;
            p_lay[i].leftMargin =-pixeles;

            b_lay[i] = new Button(context);
            b_lay[i].setId(i);

            b_lay[i].setText(ba[i]);
            b_lay[i].setTextSize(tamano_texto);

            b_lay[i].setTextColor(Color.WHITE);
            b_lay[i].setGravity(Gravity.CENTER_VERTICAL);
            b_lay[i].setPadding(espacio_b, 0, espacio_b, 0);
            if(i<2) {
                b_lay[i].setBackground(a.devuelve_state_config(0));
            } else {
                b_lay[i].setBackground(a.devuelve_state_config(1));
            }
            layout_ventana.addView(b_lay[i],p_lay[i]);

            b_lay[i].setOnClickListener(v1 -> {
                int id1 = v1.getId();
                switch (id1) {

                    case 0:

                        // The style cycles 0 → 1 → 2 → 3 → 4 → 0, and any value outside 0 to 3
                        // goes back to 0.
                        int tipo_estilo = estilo[0];
                        if (tipo_estilo == 0) {
                            estilo[0] = 1;
                        } else if (tipo_estilo == 1) {
                            estilo[0] = 2;
                        } else if (tipo_estilo == 2) {
                            estilo[0] = 3;
                        } else if (tipo_estilo == 3) {
                            estilo[0] = 4;
                        } else {
                            estilo[0] = 0;
                        }

                        poner_juga("estilo_" + estilo[0], b_lay[0], tamano_boton);

                        break;

                    case 1:

                        // Unlike the style, the adjust toggle is written to num_ajuste right away.
                        if (ajustado[0] == 0) {
                            ajustado[0] = 1;
                        } else {
                            ajustado[0] = 0;
                        }
                        poner_juga("btn_check_" + ajustado[0], b_lay[1], tamano_boton);
                        String clave = "num_ajuste";
                        a.edit_put(clave, ajustado[0]);

                        break;

                    case 2:

                        // Both the count and the style are saved before either branch below runs,
                        // so window 86 also sees the new choices.
                        a.edit_put("num_piezas", num_piezas[0]);

                        a.edit_put("estilo_pieza", estilo[0]);

                        int para_cargar = ((Puzzle) context).para_cargar;

                        SetVisble visible = new SetVisble(context);
                        // If a loaded game is active (para_cargar 1) and the puzzle is not
                        // finished, window 86 opens instead of a reset; otherwise the window
                        // closes and the current image is reset.
                        if (para_cargar == 1 && !Puzzle.terminado) {
                            visible.llamadaVentana(86);

                        } else {
                            visible.cerrar_ventana();
                            a.reset(nombre_imagen, es_foto, 0, 0, 0);
                        }
                        break;
                }
            });

		}

		poner_juga("estilo_" + estilo[0], b_lay[0], tamano_boton);
        poner_juga("btn_check_" + ajustado[0], b_lay[1], tamano_boton);
        poner_juga("play", b_lay[2], tamano_boton);


		// Row holding the piece count slider
		RelativeLayout.LayoutParams p_numeros = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, alto);
		// The slider row takes the third slot, using the same overlap formula as the buttons:
		// 2*(alto-pixeles).
		p_numeros.topMargin = ((alto*2)-(pixeles*2));
		RelativeLayout l_layb = new RelativeLayout(context);
		layout_ventana.addView(l_layb, p_numeros);
		l_layb.setPadding(espacio_b, 0, espacio_b, 0);
		l_layb.setBackground(a.devuelve_state_config(0));
		p_numeros.rightMargin =-pixeles;
		p_numeros.leftMargin =-pixeles;
		
		int get_text_size = t.get_text_size();
		
		RelativeLayout.LayoutParams numeros = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		numeros.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		
		// tv2 holds the piece count; it is tamano_boton wide and pinned to the right edge.
		RelativeLayout.LayoutParams numeros2 = new RelativeLayout.LayoutParams(tamano_boton, RelativeLayout.LayoutParams.WRAP_CONTENT);
		numeros2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		numeros2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);


		TextView tv2 = new TextView(context);
		TextView tv3 = new TextView(context);

		
		l_layb.addView(tv2,numeros2);
		l_layb.addView(tv3,numeros);

		
		tv3.setTextColor(Color.WHITE);
		String mifichas = context.getResources().getString(R.string.fichas);
		tv3.setText(mifichas);
		tv3.setTextSize(get_text_size);
		tv2.setTextColor(Color.WHITE);
		tv2.setTextSize(get_text_size);
		// The text shows the stored count even when the slider below has no matching position for
		// it.
		tv2.setText(String.valueOf(num_piezas[0]));
		tv2.setGravity(Gravity.CENTER);



        final ContextThemeWrapper newContext = new ContextThemeWrapper(context, R.style.SeekBarAppTheme);
        // The slider is 40% of pix wide and centred in the row.
        int mirad = pix*40/100;
		RelativeLayout.LayoutParams numeross = new RelativeLayout.LayoutParams(mirad, RelativeLayout.LayoutParams.WRAP_CONTENT);
		numeross.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		SeekBar rb = new SeekBar(newContext);
         rb.setThumb(ContextCompat.getDrawable(context, R.drawable.apptheme_scrubber_control_selector_holo_light));
		 rb.setProgressDrawable(ContextCompat.getDrawable(context,R.drawable.apptheme_scrubber_progress_horizontal_holo_light));
		l_layb.addView(rb,numeross);
        rb.setMax(100);

		// Each starting position falls inside the listener's band for that count; for example, 36
		// gives 21, which lies in 15–27. A count outside the seven cases leaves the slider at 0.
		switch (num_piezas[0]) {
			case 16:
				rb.setProgress(7);
				break;
			case 36:
				rb.setProgress(21);
				break;
			case 64:
				rb.setProgress(35);
				break;
			case 100:
				rb.setProgress(49);
				break;
			case 144:
				rb.setProgress(63);
				break;
			case 196:
				rb.setProgress(77);
				break;
			case 256:
				rb.setProgress(91);
				break;
		}
		// The listener is added after the starting progress is set, so setting it does not
		// overwrite num_piezas[0].
		rb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				// Maps the slider position to a piece count
				num_piezas[0] = progress;
				// The bands are about 14 steps wide. Progress 50 falls in 42–55 and gives 100
				// pieces; 83 gives 196, and 84 to 100 give 256.
				if (progress >= 0 && progress < 15) {
					num_piezas[0] = 16;
				} else if (progress > 14 && progress < 28) {
					num_piezas[0] = 36;
				} else if (progress > 27 && progress < 42) {
					num_piezas[0] = 64;
				} else if (progress > 41 && progress < 56) {
					num_piezas[0] = 100;
				} else if (progress > 55 && progress < 70) {
					num_piezas[0] = 144;
				} else if (progress > 69 && progress < 84) {
					num_piezas[0] = 196;
				} else if (progress > 83) {
					num_piezas[0] = 256;
				}
				tv2.setText(String.valueOf(num_piezas[0]));

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
		
	}//void crea_reset



}
