/*
 * Builds the settings panel for the cover screen inside layoutVentana of the activity passed in.
 * It has four stacked buttons: scores (window 11), a num_hechos toggle saved to preferences, more
 * games (window 13) and rating (window 14). Turning num_hechos off also counts the entries in the
 * Pictures/Puzzles folder under the app's external files, and opens window 72 only if there is at
 * least one.
 */
package com.norlara.jigsawpuzzles;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.norlara.animalspuzzledos.R;

import java.io.File;

class VentanaConfigPortada {
	
	private final Context context;
    /**
     * This field is set only by creaConfig and is null before it runs.
     */
    RelativeLayout layout_ventana;

    VentanaConfigPortada(Context context) {
		this.context = context; 
    }

    /**
     * This value is loaded from preferences in creaConfig with a default of 1, and the toggle
     * listener then changes it.
     */
    private int num_hechos;
	
	void creaConfig(){
		Tamanos t = new Tamanos(context);
		Acciones a = new Acciones(context);
		int pix = t.get_pix();
        int pixeles = t.get_pixeles();
        SetVisble su = new SetVisble(context);

        SetVentanas v = new SetVentanas(context);
        v.creaConfig();

        layout_ventana = ((Activity)context).findViewById(R.id.layoutVentana);

        SharedPreferences prefs = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		num_hechos = prefs.getInt("num_hechos", 1);
		
		String ba[]={
		context.getResources().getString(R.string.ventanaPuntuaciones),
		context.getResources().getString(R.string.guardar_hechos),
        context.getResources().getString(R.string.masjuegos),
		context.getResources().getString(R.string.rta_dialog_title)
		};

		RelativeLayout.LayoutParams[] p_lay;
		Button[] b_lay;
		b_lay = new Button[ba.length];
		p_lay = new RelativeLayout.LayoutParams[ba.length];
		int espacio_b =(pix*4/100);

        int tamano_texto = t.get_text_size();
        int tamano_boton = t.get_tamano_boton();
        // Four rows, each a quarter of the window height plus one border, and each placed pixeles
        // higher than the previous one's bottom edge so that the borders overlap.
        int alto = SetVentanas.altura_ventana / 4 + pixeles;
		for(int i=0; i<ba.length; i++){
            p_lay[i] = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, alto);

            // Buttons overlap by their border width
            int topmargin = ((alto*i)-(pixeles*i));
            p_lay[i].topMargin = topmargin;

            p_lay[i].rightMargin =-pixeles;
            p_lay[i].leftMargin =-pixeles;

            b_lay[i] = new Button(context);

            b_lay[i].setId(i);
            
            b_lay[i].setText(ba[i]);
            b_lay[i].setTextSize(tamano_texto);
            
            b_lay[i].setTextColor(Color.WHITE);
            b_lay[i].setGravity(Gravity.CENTER_VERTICAL);
            b_lay[i].setPadding(espacio_b, 0, espacio_b, 0);
            // The first three rows use background state 0, and the rating row uses state 1.
            if(i<3) {
                b_lay[i].setBackground(a.devuelve_state_config(0));
            } else {
                b_lay[i].setBackground(a.devuelve_state_config(1));
            }
            layout_ventana.addView(b_lay[i],p_lay[i]);

             b_lay[i].setOnClickListener(view -> {
                 int id = view.getId();
                 switch (id) {
                     case 0:


                         su.llamadaVentana(11);

                         break;


                     case 1:
                         // Turning the option on needs no check, while turning it off may open
                         // window 72. The value is saved in both cases.
                         if (num_hechos == 0) {
                             num_hechos = 1;
                         } else {
                             num_hechos = 0;

                             String carpeta = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/Puzzles";

                             File file = new File(carpeta);
                             // listFiles returns null when the path is not a readable directory,
                             // and that case is counted as zero entries, so no window opens.
                             File[] foto = file.listFiles();
                             int tamano = 0;
                             if (foto != null) {
                                 tamano = foto.length;
                             }
                             if (tamano != 0) {
                                 su.llamadaVentana(72);
                             }
                         }
                         String recurso = "btn_check_" + num_hechos;
                         poner_juga(recurso, b_lay[1], tamano_boton);



                         a.edit_put("num_hechos", num_hechos);

                         break;

                     case 2:

                         su.llamadaVentana(13);

                         break;

                     case 3:

                         su.llamadaVentana(14);
                         break;
                 }
            });
		}



        // Sets the starting icons after the loop; only the check icon depends on a stored value.
        poner_juga("icon_copa_0", b_lay[0], tamano_boton);

        String recurso = "btn_check_" + num_hechos;
        poner_juga(recurso, b_lay[1], tamano_boton);

        poner_juga("icon_juegos", b_lay[2], tamano_boton);

        poner_juga("icon_rate_1", b_lay[3], tamano_boton);

	} //void creaConfig

    /**
     * Same lookup as in VentanaConfig: the named drawable is sized as a square of tamano_boton and
     * placed on the right side, and an unknown name makes ContextCompat.getDrawable throw.
     */
    private void poner_juga(String drawable_res, Button boton, int tamano_boton){

        int drawableResId = context.getResources().getIdentifier(drawable_res, "drawable", context.getPackageName());
        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
        if (drawable != null) {
            drawable.setBounds(0, 0, tamano_boton, tamano_boton);
        }
        boton.setCompoundDrawables( null, null,  drawable, null);
    }
	
}
