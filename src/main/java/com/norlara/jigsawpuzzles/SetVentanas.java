/*
 * Builds the popup windows shown over the game screen, sizing each from Tamanos measurements.
 * set_ventana fills layoutVentana with an icon, a title picked by the window code r and the three
 * buttons the caller passes in. creaConfig only sizes and styles the panel, for windows whose
 * content another class adds. Both make contenedorVentana visible and let a tap on it close the
 * window through SetVisble, and both store the panel height in the static altura_ventana.
 */
package com.norlara.jigsawpuzzles;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.norlara.animalspuzzledos.R;

public class SetVentanas {
    /**
     * Panel height from the latest set_ventana or creaConfig call; being static, one value is
     * shared by every instance and each new window overwrites it.
     */
    static int altura_ventana;
    private final Context context;
    public SetVentanas (Context context) {
        this.context = context;
    }
    /**
     * Panel width is 84% of the screen width in portrait, or of the height otherwise, made even;
     * the height is 160% of half that width. For a 1080 px portrait width: 1080*84/100 = 907,
     * mitad = 454, ancho_icon = 908, altura_ventana = 454*160/100 = 726, giving 217 px for the
     * button row and 508 px for the title.
     */
    public  void set_ventana(int r, Button si, Button no, Button cancelar){
        Tamanos tamanos=new Tamanos(context);

        int pixels=tamanos.get_pix();
        int pixels2=tamanos.get_pix2();
        int orientacion=tamanos.get_orientacion();
        int tam_boton=tamanos.get_tamano_boton();
        int text_size=tamanos.get_text_size();
        // Both hold one dp in pixels; line_size is set to 0 for three-column windows, while
        // line_size2 keeps its value.
        int line_size = tamanos.get_pixeles();
        int line_size2 = tamanos.get_pixeles();
        int ancho_ventana;
        int ancho_icon;

        if (orientacion == 1) {
            ancho_ventana=Math.round(pixels*84/100);
        }else{
            ancho_ventana=Math.round(pixels2*84/100);
        }
        int mitad=Math.round(ancho_ventana/2.0F);
        ancho_icon=mitad*2;
        altura_ventana=mitad*160/100;

        int margen_boton=tamanos.get_margen_boton();
        int altura_botones=altura_ventana*30/100;
        int altura_texto=altura_ventana*70/100;
        int ancho_botones;
        int margen_si;
        // Windows 83 and 86 split the width into three equal columns, the rest into two
        if (r==83 || r==86){
            // The integer division runs first, so the width drops to a multiple of three: 908/3 =
            // 302, giving 906 px and columns of 302.
            ancho_botones=Math.round(ancho_icon/3)*3;
            margen_si=ancho_botones/3;
            line_size=0;
        }else{
            // Same rounding for two columns: 908/2 = 454, so the width stays 908 and each column
            // is 454.
            ancho_botones=Math.round(ancho_icon/2)*2;
            margen_si=ancho_botones/2;
        }


        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // The cast requires context to be an Activity whose current layout holds these view ids.
        RelativeLayout ventanas = ((Activity)context).findViewById(R.id.contenedorVentana);
        ventanas.setLayoutParams(params);
        ventanas.setVisibility(View.VISIBLE);
        ventanas.setClickable(true);
        ventanas.bringToFront();

        ventanas.setOnClickListener(v -> {
            SetVisble set_visble=new SetVisble(context);
            set_visble.cerrar_ventana();
        });

        LayoutParams params1 = new LayoutParams(ancho_botones,altura_ventana);
        RelativeLayout layout = ((Activity)context).findViewById(R.id.layoutConfig);
        // A clickable view consumes touches even while disabled, so taps on the panel are not
        // passed on to the views behind it.
        layout.setClickable(true);
        layout.setEnabled(false);
        LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Half of the 10% left over from 90% of the height: with pixels2 = 2000, (2000 - 1800)/2 =
        // 100.
        int margen=(pixels2-pixels2*90/100)/2;
        params1.topMargin=margen;
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layout.setLayoutParams(params1);
        RelativeLayout layout_ventana = ((Activity) context).findViewById(R.id.layoutVentana);
        layout_ventana.setPadding(0,0,0,0);
        layout_ventana.setLayoutParams(params2);

        LayoutParams params_img=new LayoutParams(tam_boton,tam_boton);
        params_img.leftMargin=margen_boton;
        params_img.topMargin=margen_boton;
        ImageView icon = new ImageView(context);
        layout_ventana.addView(icon,params_img);

        LayoutParams params_texto= new LayoutParams(LayoutParams.WRAP_CONTENT, altura_texto);
        params_texto.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        TextView titulo_ventana=new TextView(context);
        titulo_ventana.setTextColor(Color.WHITE);
        titulo_ventana.setTextSize(text_size+2);
        titulo_ventana.setGravity(Gravity.CENTER);
        layout_ventana.addView(titulo_ventana,params_texto);

        // Unmatched codes, 83 among them, fall to the save icon and title; that branch sets the
        // icon with setImageResource, not as a background.
        if (r == 72) {
            icon.setBackgroundResource(R.drawable.ic_suggestions_delete);
            titulo_ventana.setText(context.getResources().getText(R.string.eliminar_hechos));
        }else if (r == 86 || r == 62){
            icon.setBackgroundResource(R.drawable.ic_suggestions_delete);
            titulo_ventana.setText(context.getResources().getText(R.string.eliminar_guardado));
        } else if (r == 61 || r == 70) {
            icon.setBackgroundResource(R.drawable.ic_suggestions_delete);
            titulo_ventana.setText(context.getResources().getText(R.string.eliminar));
        } else if(r==71){
            icon.setBackgroundResource(R.drawable.ic_menu_gallery_0);
            titulo_ventana.setText(context.getResources().getText(R.string.copiar_galeria));
        }else if(r==85){
            icon.setBackgroundResource(R.drawable.ic_action_back);
            titulo_ventana.setText(context.getResources().getText(R.string.salir));
        }else{
            titulo_ventana.setText(context.getResources().getText(R.string.salvar));
            icon.setImageResource(R.drawable.ic_menu_save_0);
        }

        LayoutParams params_boton= new LayoutParams(margen_si, altura_botones);
        // no is widened by two line_size2 and moved left by one, so it reaches line_size2 past
        // each edge of its column. With 302 px columns and a 3 px dp, it spans 299 to 607.
        LayoutParams params_boton2= new LayoutParams(margen_si + 2*line_size2, altura_botones);
        // cancelar is pinned to the right edge and widened by line_size, which is 0 in the
        // three-column case.
        LayoutParams params_boton3=new LayoutParams(margen_si + line_size,altura_botones);

        params_boton.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params_boton2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params_boton3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        params_boton2.leftMargin=margen_si-line_size2;
        params_boton3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        si.setTextSize(text_size);
        si.setTextColor(Color.WHITE);
        si.setText(context.getResources().getText(R.string.si));

        no.setTextSize(text_size);
        no.setTextColor(Color.WHITE);
        no.setText(context.getResources().getText(R.string.no));

        cancelar.setTextSize(text_size);
        cancelar.setTextColor(Color.WHITE);
        cancelar.setText(context.getResources().getText(R.string.cancelar));

        Acciones acciones=new Acciones(context);
        si.setBackground(acciones.devuelve_state_config(0));
        no.setBackground(acciones.devuelve_state_config(0));
        cancelar.setBackground(acciones.devuelve_state_config(0));

        // addView throws IllegalStateException if a Button already has a parent. These calls also
        // place the buttons after the icon and title in child order.
        layout_ventana.addView(si,params_boton);
        layout_ventana.addView(no,params_boton2);
        layout_ventana.addView(cancelar,params_boton3);
        layout_ventana.setBackground(acciones.devuelve_state_config(2));

    }
    /**
     * Sizes layoutConfig for a window whose content is added elsewhere. SetVisble.abierta must
     * already hold the window code. Code 14 gives a square panel from getTamanosRate. Any other
     * code gives 80% of width by 90% of height, e.g. 864 by 1800 on a 1080 by 2000 screen.
     */
    void creaConfig(){
        Tamanos tamanos=new Tamanos(context);
        Acciones acciones=new Acciones(context);
        int ancho;
        int pixels=tamanos.get_pix();
        int pixels2=tamanos.get_pix2();
        if (SetVisble.abierta == 14){
            ancho= getTamanosRate();
            altura_ventana = ancho;
        }else {
            ancho = pixels*80/100;
            altura_ventana = pixels2*90/100;
        }

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        RelativeLayout ventanas = ((Activity) context).findViewById(R.id.contenedorVentana);
        ventanas.setVisibility(View.VISIBLE);
        ventanas.setClickable(true);
        ventanas.bringToFront();

        ventanas.setOnClickListener(v -> {
            SetVisble set_visble=new SetVisble(context);
            set_visble.cerrar_ventana();
        });

        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        ventanas.setLayoutParams(params);

        LayoutParams params1 = new LayoutParams(ancho, altura_ventana);
        params1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        RelativeLayout layout_config = ((Activity)context).findViewById(R.id.layoutConfig);
        layout_config.setClickable(true);
        layout_config.setEnabled(false);
        layout_config.setLayoutParams(params1);

        LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        params2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        RelativeLayout layout_ventana = ((Activity) context).findViewById(R.id.layoutVentana);
        // Horizontal padding is 4% of the width: 1080*4/100 = 43.
        int margen = 4*pixels / 100;
        layout_ventana.setPadding(margen,0,margen,0);
        layout_ventana.setBackground(acciones.devuelve_state_config(2));
        layout_ventana.setLayoutParams(params2);

        // For the rate window this replaces the background set above.
        if (SetVisble.abierta == 14)layout_ventana.setBackground(acciones.devuelve_state_rate());
    }
    /**
     * In multi-window mode on API 24 and later, returns the smaller of 94% of width and height:
     * 1080 by 900 gives min(1015, 846) = 846. Otherwise returns 90% of the width in portrait or of
     * the height in landscape: 1080 wide gives 972.
     */
    int getTamanosRate(){
        Tamanos tamanos=new Tamanos(context);

        int orientacion=tamanos.get_orientacion();
        int pixels=tamanos.get_pix();
        int pixels2=tamanos.get_pix2();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ((Activity)context).isInMultiWindowMode()) {
            int ancho1 = (pixels * 94 / 100);
            int ancho2 =(pixels2 * 94 / 100);
            return Math.min(ancho1, ancho2);
        }else{
            if (orientacion == 1){
                return (pixels * 90 / 100);
            } else {
                return (pixels2 * 90 / 100);
            }
        }
    }
}
