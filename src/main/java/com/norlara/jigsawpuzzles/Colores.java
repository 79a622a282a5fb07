/*
 * Builds the background settings panel inside the window layout and applies the player's choice.
 * The panel has a color bar, where the touched pixel becomes a custom background color, four
 * preset color buttons, a background-image button and a gallery button. Every choice is stored
 * through Acciones as three values: mostrar_fondo, num_color_fondo and posicion_color. It is then
 * shown by highlighting one button, copied into the Puzzle activity and applied by redrawing the
 * background. config_color must run first, because it sets the context and creates the views the
 * other methods use. The context is cast to Activity and Puzzle throughout.
 */
package com.norlara.jigsawpuzzles;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norlara.animalspuzzledos.R;

public class Colores {
    private Context context;
    /**
     * Cached copies of the stored settings. In the shown listeners, mostrar_fondo is 0 for a plain
     * color, 1 for a resource image and 2 for a gallery photo. posicion_color is -5 for oscuro, -2
     * for claro, -3 for marron and -4 for beis.
     */
    private int mostrar_fondo,num_color_fondo,posicion_color;
    ImageView image_bitmap;
    RelativeLayout layout_ventana,contenedor_imagenes;
    private ImageView bt_color_oscuro,bt_color_claro,bt_fondo,bt_selec,bt_color_beis,bt_color_marron;

    /**
     * Reads the stored settings, sizes and places the bar and the six buttons, wires their
     * listeners, and finally highlights the button that matches the stored state.
     */
    public void config_color(Context ctx){
    this.context =ctx;
    Acciones acciones=new Acciones(ctx);
    Tamanos tamanos=new Tamanos(ctx);
    layout_ventana=((Activity)context).findViewById(R.id.layoutVentana);
    new SetVentanas(ctx).creaConfig();
    SharedPreferences prefs = ctx.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);

    posicion_color=acciones.get_posicion_color();
    mostrar_fondo=acciones.get_mostrar_fondo();
    num_color_fondo=acciones.get_num_color_fondo();

    int pix=tamanos.get_pix();
    int pixeles=tamanos.get_pixeles();
    int tamano_boton=tamanos.get_tamano_boton();
    // The button area is the window height less three button heights, by 70% of pix wide.
    int alt=SetVentanas.altura_ventana-tamano_boton*3;
    int anc=pix*70/100;

    int orientacion=tamanos.get_orientacion();
    // Square button size: 24% of the longer-running side, shrunk to 45% of the other side if two
    // buttons would not fit across it. For example, with orientacion 1, alt 1000 and anc 400, 24%
    // gives 240; 480 >= 400, so the size becomes 180.
    int tamano_boton_color2=anc*24/100;
    if(orientacion==1){
        tamano_boton_color2=alt*24/100;
        if(tamano_boton_color2*2>=anc)
            tamano_boton_color2=anc*45/100;
    }else {
        if (tamano_boton_color2 * 2 >= alt)
            tamano_boton_color2 = alt * 45 / 100;
    }

    RelativeLayout.LayoutParams rellayoutParams7_2=new RelativeLayout.LayoutParams(anc, alt);
    rellayoutParams7_2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    contenedor_imagenes=new RelativeLayout(ctx);
    layout_ventana.addView(contenedor_imagenes,rellayoutParams7_2);

    RelativeLayout.LayoutParams rellayoutParams1a=new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
    rellayoutParams1a.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    rellayoutParams1a.topMargin=pixeles*2;
    image_bitmap=new ImageView(ctx);
    Bitmap imagenOriginal = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.colores_2);
    // The bar spans the window's inner width, 80% of pix less SetVentanas' 4% side padding on each
    // side, and is one button high.
    int bar1_width=pix*80/100 - 2*(4*pix/100);
    // The touch listener uses view coordinates directly as pixel indices of this scaled copy, so
    // the bar has to be shown at its own size (WRAP_CONTENT, no padding).
    Bitmap bitmap= Bitmap.createScaledBitmap(imagenOriginal, bar1_width, tamano_boton, true);

    image_bitmap.setImageBitmap(bitmap);
    layout_ventana.addView(image_bitmap,rellayoutParams1a);
    // The touched pixel of the color bar becomes the background color
    image_bitmap.setOnTouchListener((v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            num_color_fondo = bitmap.getPixel(x, y);
            acciones.edit_put("num_color_fondo", num_color_fondo);
            guardar_valores_color(mostrar_fondo, num_color_fondo, posicion_color);
            set_color_puzzle();
            poner_fondo(ctx);
        }
        return true;
    });

    // The bar is shown only in color mode and not when the marron (-3) or beis (-4) preset is
    // active, which matches what those buttons' listeners do.
    if(mostrar_fondo==0 && posicion_color!=-3 && posicion_color!=-4)
        image_bitmap.setVisibility(View.VISIBLE);
    else
        image_bitmap.setVisibility(View.GONE);

    // With orientacion 1 these params form two columns by three rows: lp top-left, lph top-right,
    // lpc middle-left, lpa middle-right, lpg bottom-left, lpselec bottom-right. Otherwise they
    // form three columns by two rows: lp, lph and lpc across the top, and lpa, lpg and lpselec
    // across the bottom.
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(tamano_boton_color2, tamano_boton_color2);
    RelativeLayout.LayoutParams lph = new RelativeLayout.LayoutParams(tamano_boton_color2, tamano_boton_color2);
    if(orientacion==1){
        lph.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    }else
        lph.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

    RelativeLayout.LayoutParams lpc = new RelativeLayout.LayoutParams(tamano_boton_color2, tamano_boton_color2);
    if(orientacion==1){
        lpc.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    }else
        lpc.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

    RelativeLayout.LayoutParams lpa = new RelativeLayout.LayoutParams(tamano_boton_color2, tamano_boton_color2);
    if(orientacion==1){
        lpa.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        lpa.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    }else
        lpa.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

    RelativeLayout.LayoutParams lpg = new RelativeLayout.LayoutParams(tamano_boton_color2, tamano_boton_color2);
    if(orientacion==1){
        lpg.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    }else{
        lpg.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lpg.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    }

    RelativeLayout.LayoutParams lpselec = new RelativeLayout.LayoutParams(tamano_boton_color2, tamano_boton_color2);
    lpselec.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    lpselec.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

    bt_color_marron=new ImageView(ctx);
    bt_color_beis=new ImageView(ctx);
    bt_color_oscuro=new ImageView(ctx);
    bt_color_claro=new ImageView(ctx);
    bt_fondo=new ImageView(ctx);
    bt_selec=new ImageView(ctx);

    bt_color_beis.setPadding(pixeles,pixeles,pixeles,pixeles);
    bt_color_marron.setPadding(pixeles,pixeles,pixeles,pixeles);
    bt_color_oscuro.setPadding(pixeles,pixeles,pixeles,pixeles);
    bt_color_claro.setPadding(pixeles,pixeles,pixeles,pixeles);
    bt_fondo.setPadding(pixeles,pixeles,pixeles,pixeles);
    bt_selec.setPadding(pixeles,pixeles,pixeles,pixeles);

    bt_color_marron.setImageResource(R.drawable.bt_selector_marron);
    bt_color_beis.setImageResource(R.drawable.bt_selector_beis);
    bt_color_oscuro.setImageResource(R.drawable.bt_selector_oscuro);
    bt_color_claro.setImageResource(R.drawable.bt_selector_claro);

    // Shows the last chosen background image, or animal_2 if none was saved.
    int numImagen=prefs.getInt("num_imagen",R.drawable.animal_2);
    bt_fondo.setImageResource(numImagen);
    bt_selec.setImageResource(R.drawable.ic_menu_camera);

    // Params are paired with buttons here, not by name: beis takes lpa, marron takes lph, and so
    // on.
    contenedor_imagenes.addView(bt_color_beis,lpa);
    contenedor_imagenes.addView(bt_color_marron,lph);
    contenedor_imagenes.addView(bt_color_oscuro,lp);
    contenedor_imagenes.addView(bt_color_claro,lpc);
    contenedor_imagenes.addView(bt_fondo,lpg);
    contenedor_imagenes.addView(bt_selec,lpselec);

    // Each preset listener sets the bar's visibility, highlights its button, stores mode 0 with
    // its code in both num_color_fondo and posicion_color, pushes the values to Puzzle and redraws
    // the background.
    bt_color_oscuro.setOnClickListener(view -> {
        image_bitmap.setVisibility(View.VISIBLE);
        set_colores_botones(0, -5, -5);
        guardar_valores_color(0, -5, -5);
        set_color_puzzle();
        poner_fondo(ctx);
    });
    bt_color_claro.setOnClickListener(view -> {
        image_bitmap.setVisibility(View.VISIBLE);
        set_colores_botones(0, -2, -2);
        guardar_valores_color(0, -2, -2);
        set_color_puzzle();
        poner_fondo(ctx);
    });
    bt_color_marron.setOnClickListener(view -> {
        image_bitmap.setVisibility(View.GONE);
        set_colores_botones(0, -3, -3);
        guardar_valores_color(0, -3, -3);
        set_color_puzzle();
        poner_fondo(ctx);
    });
    bt_color_beis.setOnClickListener(view -> {
        image_bitmap.setVisibility(View.GONE);
        set_colores_botones(0, -4, -4);
        guardar_valores_color(0, -4, -4);
        set_color_puzzle();
        poner_fondo(ctx);
    });
    // Lets SelecImage choose a new image resource, remembers it under num_imagen for the button
    // icon, and switches to mode 1.
    bt_fondo.setOnClickListener(view -> {
        image_bitmap.setVisibility(View.GONE);
        SharedPreferences.Editor editor = prefs.edit();
        int numImagen1=new SelecImage().selecImage(ctx);
        bt_fondo.setImageResource(numImagen1);
        editor.putInt("num_imagen", numImagen1);
        editor.apply();
        set_colores_botones(1, -5, -5);
        guardar_valores_color(1, -5, -5);
        poner_fondo(ctx);
        set_color_puzzle();
    });
    // Mode 2 is stored before the picker opens; the chosen picture comes back through
    // activityResult.
    bt_selec.setOnClickListener(view -> {
        set_colores_botones(2, -5, -5);
        guardar_valores_color(2, -5, -5);
        set_color_puzzle();
        openGallery();
    });

    // Also primes the cached fields, since set_colores_botones stores its arguments.
    set_colores_botones(mostrar_fondo,num_color_fondo,posicion_color);
}

    /**
     * Rebuilds the background through Fondo, then sets the window layout's background to the
     * drawable Acciones returns for state 2.
     */
    void poner_fondo(Context ctx) {
        new Fondo().setFondo(ctx,0);
        Acciones acciones=new Acciones(ctx);
        Drawable bck=acciones.devuelve_state_config(2);
        layout_ventana.setBackground(bck);
    }

    /**
     * Below API 33 the picker opens only if WRITE_EXTERNAL_STORAGE is granted (0 is
     * PERMISSION_GRANTED); from API 33 the check is skipped. A refusal shows a long toast instead.
     */
    public void openGallery() {
        int mAction = (Build.VERSION.SDK_INT < 33 ) ?
                context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE):0;

        if (mAction == 0) {
            ((Puzzle)context).pickImage();
        }else {
            CharSequence mensaje=context.getResources().getText(R.string.no_permitido);
            Toast toast = Toast.makeText(context, mensaje, Toast.LENGTH_LONG);
            toast.show();
        }
    }
    /**
     * Request code 1 decodes the picked image from its resolved path through FotoFondo. Any other
     * code resets the background with Fondo.setFondo(ctx, 0).
     */
    public void activityResult(Context ctx, int requestCode, Uri uri){
        context=ctx;
        if(requestCode==1) {
            FotoFondo fondos = new FotoFondo(ctx);
            String filePath = fondos.getPath(ctx, uri);
            fondos.selectedImageUri = uri;
            fondos.decodeFile(filePath);
        }else
            new Fondo().setFondo(ctx, 0);
    }
    /**
     * Argument order is c1 → mostrar_fondo, c2 → num_color_fondo, c3 → posicion_color. After
     * saving, the bars are recolored through SetBarras.
     */
    private void guardar_valores_color(int c1, int c2, int c3){
        Acciones acciones=new Acciones(context);
        acciones.edit_put("posicion_color",c3);
        acciones.edit_put("num_color_fondo",c2);
        acciones.edit_put("mostrar_fondo",c1);

        SetBarras setBarras=new SetBarras(context);
        setBarras.setColorLayout1();
    }
    /**
     * Exactly one button gets -8210934 and the rest get -6710887. Mode 1 or 2 wins over
     * posicion_color; otherwise -5, -3 and -4 pick their presets. Any other code falls to claro,
     * including -2 and any value not in the list. The arguments are then cached in the fields.
     */
    private void set_colores_botones(int mostrar_fondo1, int num_color_fondo1, int posicion_color1) {
        if(mostrar_fondo1==1) {
            bt_color_oscuro.setBackgroundColor(-6710887);
            bt_color_claro.setBackgroundColor(-6710887);
            bt_fondo.setBackgroundColor(-8210934);
            bt_selec.setBackgroundColor(-6710887);
            bt_color_beis.setBackgroundColor(-6710887);
            bt_color_marron.setBackgroundColor(-6710887);
        }else if(mostrar_fondo1==2) {
                bt_color_oscuro.setBackgroundColor(-6710887);
                bt_color_claro.setBackgroundColor(-6710887);
                bt_fondo.setBackgroundColor(-6710887);
                bt_selec.setBackgroundColor(-8210934);
                bt_color_beis.setBackgroundColor(-6710887);
                bt_color_marron.setBackgroundColor(-6710887);
        }else if(posicion_color1==-5) {
            bt_color_oscuro.setBackgroundColor(-8210934);
            bt_color_claro.setBackgroundColor(-6710887);
            bt_fondo.setBackgroundColor(-6710887);
            bt_selec.setBackgroundColor(-6710887);
            bt_color_beis.setBackgroundColor(-6710887);
            bt_color_marron.setBackgroundColor(-6710887);
        }else if(posicion_color1==-3) {
                bt_color_oscuro.setBackgroundColor(-6710887);
                bt_color_claro.setBackgroundColor(-6710887);
                bt_fondo.setBackgroundColor(-6710887);
                bt_selec.setBackgroundColor(-6710887);
                bt_color_beis.setBackgroundColor(-6710887);
                bt_color_marron.setBackgroundColor(-8210934);
        }else if(posicion_color1==-4) {
                bt_color_oscuro.setBackgroundColor(-6710887);
                bt_color_claro.setBackgroundColor(-6710887);
                bt_fondo.setBackgroundColor(-6710887);
                bt_selec.setBackgroundColor(-6710887);
                bt_color_beis.setBackgroundColor(-8210934);
                bt_color_marron.setBackgroundColor(-6710887);
        }else{
            bt_color_oscuro.setBackgroundColor(-6710887);
            bt_color_claro.setBackgroundColor(-8210934);
            bt_fondo.setBackgroundColor(-6710887);
            bt_selec.setBackgroundColor(-6710887);
            bt_color_beis.setBackgroundColor(-6710887);
            bt_color_marron.setBackgroundColor(-6710887);
        }
        posicion_color = posicion_color1;
        num_color_fondo=num_color_fondo1;
        mostrar_fondo=mostrar_fondo1;
    }

    /**
     * Only posicion_color and num_color_fondo are copied to Puzzle, not mostrar_fondo, before it
     * refreshes its menu color and puzzle color.
     */
    private void set_color_puzzle(){
        ((Puzzle)context).posicion_color=posicion_color;
        ((Puzzle)context).num_color_fondo=num_color_fondo;
        ((Puzzle)context).setColor_menu();
        ((Puzzle)context).color_puzzle();
    }

}
