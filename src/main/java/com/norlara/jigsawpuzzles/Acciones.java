package com.norlara.jigsawpuzzles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.norlara.animalspuzzledos.R;

public class Acciones {

    /**
     * reset, imagen_ayuda_puzzle and colorFondo_puzzle cast this to Activity, so those methods
     * need an Activity here.
     */
    private final Context context;

    //constructor que va a recibir el contexto desde donde se inicializa
    public Acciones(Context context) {
        this.context = context;
    }

    //lee el color de fondo guardado en las preferencias
    public int get_num_color_fondo() {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        //asignamos el valor leido a la variable, con segundo parametro dejamos por defecto X
        int num_color_fondo = sharedPreferences.getInt("num_color_fondo", 0xFFFF00D3);

        return num_color_fondo;

    }

    public int get_mostrar_fondo() {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        //asignamos el valor leido a la variable, con segundo parametro dejamos por defecto X
        int mostrar_fondo = sharedPreferences.getInt("mostrar_fondo", 0);

        return mostrar_fondo;

    }

    public int get_posicion_color() {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        //asignamos el valor leido a la variable, con segundo parametro dejamos por defecto X
        int posicion_color = sharedPreferences.getInt("posicion_color", -5);

        return posicion_color;

    }


    // recarga el puzzle; tras varias recargas abre Grande en lugar de Puzzle
     void reset(String nombre_imagen, int es_foto, int para_cargar, int rowid, int aux_piezas) {

        final SharedPreferences sharedPreferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int valor_ads = sharedPreferences.getInt("valor_ads", 0);
        Intent nuevo;

        // Counter check: calls 1 to 5 store 1..5 and open Puzzle. The sixth call sees 5, resets
        // the counter to 0 and opens Grande instead, so Grande opens on every sixth reset.
        if (valor_ads > 4) {
            editor.putInt("valor_ads", 0);
            editor.apply();
          nuevo = new Intent(context, Grande.class);

        }
        else
        {
            valor_ads++;//para llevar relación de los anuncios
            editor.putInt("valor_ads",valor_ads);
            // commit writes synchronously, unlike apply in the other branch, so the new count is
            // stored before the next activity starts.
            editor.commit();
            nuevo = new Intent(context, Puzzle.class);
        }

        //pasamos las variables a la activity que va a abrir
        nuevo.putExtra("nombre_imagen", nombre_imagen);
        nuevo.putExtra("para_cargar", para_cargar);
        nuevo.putExtra("es_foto", es_foto);
        nuevo.putExtra("rowid", rowid);
        nuevo.putExtra("aux_piezas", aux_piezas);

        context.startActivity(nuevo);

       ((Activity)context).finish();// avisamos que se cierre la actual
    }

    /**
     * apply stores the value asynchronously. Reads from the same SharedPreferences object see it
     * at once.
     */
    public void edit_put(String variable, int valor) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        //llamado a que modifique algo, abrimos el editor
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //ponemos el valor
        editor.putInt(variable, valor);
        //indicamos que aplique el cambio
        editor.apply();

    }

    //boton con marco
    public StateListDrawable devuelve_state_boton_marco(int color_borde)
    {
        // 0 stands for "no colour given", so a fully transparent black border can't be requested;
        // it falls back to light grey.
        if (color_borde == 0)
        {
            color_borde = 0xFFCCCCCC;
        }

        //mandamos para que lo haga proporcional la pantalla
        int grosor_linea   = new Tamanos(context).get_pixeles()+1;

        //NO SELECCIONADO
        int colorTransparente   = Color.TRANSPARENT;
        GradientDrawable gdDesactivado = new GradientDrawable();
        gdDesactivado.setColor(colorTransparente);
        gdDesactivado.setStroke(grosor_linea,color_borde); //trazo en pixeles donde lo indiquemos

        //SELECCIONADO
        int colorMovimiento   = 0x50ffffff;
        GradientDrawable gdActivado = new GradientDrawable();
        gdActivado.setColor(colorMovimiento);  //El color con el que sombreamos
        gdActivado.setStroke(grosor_linea,color_borde); //trazo en pixeles donde lo indiquemos

        //preparamos el cambio de imagen
        StateListDrawable salida = new StateListDrawable();
        // Order matters: StateListDrawable uses the first state that matches, and a pressed button
        // is also enabled. If the enabled entry came first, the pressed look would never show. The
        // same holds for every selector in this class.
        salida.addState(new int[] { android.R.attr.state_pressed }, gdActivado);
        salida.addState(new int[] { android.R.attr.state_enabled }, gdDesactivado);

        return salida;
    }

    //estado del botón foto
    StateListDrawable devuelve_state_foto() {
        //mandamos para que lo haga proporcional la pantalla
        int grosor_linea = new Tamanos(context).get_pixeles();
        int colorTextoEliminar1 = 0xff999999;


        //NO SELECCIONADO
        int colorTransparente = Color.TRANSPARENT;
        GradientDrawable gdDesactivado = new GradientDrawable();
        // The width is always 0 here, so the unpressed state draws no visible border. Only the
        // pressed state gets the grey stroke.
        gdDesactivado.setStroke(grosor_linea - grosor_linea, colorTextoEliminar1); //trazo en pixeles donde lo indiquemos
        gdDesactivado.setColor(colorTransparente);

        //SELECCIONADO
        int colorMovimiento = 0x90999999;
        GradientDrawable gdActivado = new GradientDrawable();
        gdActivado.setColor(colorMovimiento);  //El color con el que sombreamos
        gdActivado.setStroke(grosor_linea, colorTextoEliminar1); //trazo en pixeles donde lo indiquemos

        //preparamos el cambio de imagen
        StateListDrawable salida = new StateListDrawable();
        salida.addState(new int[]{android.R.attr.state_pressed}, gdActivado);
        salida.addState(new int[]{android.R.attr.state_enabled}, gdDesactivado);

        return salida;
    }

    //estado de los botones de configuración, el parámetro indica el tipo de botón
    StateListDrawable devuelve_state_config(int tipo)
    {
        //mandamos para que lo haga proporcional la pantalla
        int grosor_linea;
        int color_de_pulsado = 0x30999999;
        int color_de_fondo   = 0;

        int marco_color = 0xff999999;

        grosor_linea = new Tamanos(context).get_pixeles();

        // tipo 1 is checked first and overrides the stored background settings. Any tipo other
        // than 1 or 2 keeps a transparent fill with the grey border.
        if (tipo == 1) {   //en este caso queremos sin borde y sin color de fondo
            color_de_fondo = 0;
            grosor_linea =0;
        }
        else if (get_mostrar_fondo() != 0) {   //SI están marcadas las fotos ponemos siempre estas opciones

            if (tipo == 2){
                color_de_fondo= 0xdd1f1f1f;
            }
        }
        else if (get_num_color_fondo() == -5){
            if (tipo == 2){
                color_de_fondo = 0xff1f1f1f;
            }

        }

        else if (tipo == 2)   //el color del fondo para el 2, transparente para el resto
        {
            color_de_fondo = new Fondo().fondo_con_color(context);
        }



        //NO SELECCIONADO
        GradientDrawable gdDesactivado = new GradientDrawable();
        gdDesactivado.setStroke(grosor_linea,marco_color); //trazo en pixeles donde lo indiquemos
        gdDesactivado.setColor(color_de_fondo);

        //SELECCIONADO
        GradientDrawable gdActivado = new GradientDrawable();
        gdActivado.setColor(color_de_pulsado);  //El color con el que sombreamos
        gdActivado.setStroke(grosor_linea,marco_color); //trazo en pixeles donde lo indiquemos

        //preparamos el cambio de imagen
        StateListDrawable salida = new StateListDrawable();
        salida.addState(new int[] { android.R.attr.state_pressed }, gdActivado);
        salida.addState(new int[] { android.R.attr.state_enabled }, gdDesactivado);

        return salida;
    }

    //estado de los botones sin marco
    StateListDrawable devuelve_state_boton() {


        int grosor_linea = 0;
        int colorMarco1 = Color.TRANSPARENT;
        int color_de_fondo = colorMarco1;
        int color_de_pulsado = 0x90999999;

        //NO SELECCIONADO
        GradientDrawable gdDesactivado = new GradientDrawable();
        gdDesactivado.setStroke(grosor_linea, colorMarco1); //trazo en pixeles donde lo indiquemos
        gdDesactivado.setColor(color_de_fondo);

        //SELECCIONADO
        GradientDrawable gdActivado = new GradientDrawable();
        gdActivado.setColor(color_de_pulsado);  //El color con el que sombreamos
        gdActivado.setStroke(grosor_linea, colorMarco1); //trazo en pixeles donde lo indiquemos

        //preparamos el cambio de imagen
        StateListDrawable salida = new StateListDrawable();
        salida.addState(new int[]{android.R.attr.state_pressed}, gdActivado);
        salida.addState(new int[]{android.R.attr.state_enabled}, gdDesactivado);

        return salida;
    }


    //estado del botón de puntuar
    StateListDrawable devuelve_state_rate() {

        //mandamos para que lo haga proporcional la pantalla
        int grosor_linea = new Tamanos(context).get_pixeles();

        int colorBorde = 0xff33b5e5;

        int color_de_fondo = Color.WHITE;
        int color_de_pulsado = colorBorde;

        //NO SELECCIONADO
        GradientDrawable gdDesactivado = new GradientDrawable();
        gdDesactivado.setColor(color_de_fondo);
        gdDesactivado.setStroke(grosor_linea, colorBorde); //trazo en pixeles donde lo indiquemos

        //SELECCIONADO
        GradientDrawable gdActivado = new GradientDrawable();
        gdActivado.setColor(color_de_pulsado);  //El color con el que sombreamos
        gdActivado.setStroke(grosor_linea, colorBorde); //trazo en pixeles donde lo indiquemos

        //preparamos el cambio de imagen
        StateListDrawable salida = new StateListDrawable();
        salida.addState(new int[]{android.R.attr.state_pressed}, gdActivado);
        salida.addState(new int[]{android.R.attr.state_enabled}, gdDesactivado);

        return salida;
    }

    public void imageMenu(ImageView imageView, String name_image) {

        Resources resource = context.getResources();
        // getIdentifier returns 0 when no drawable has that name, and ContextCompat.getDrawable
        // then throws Resources.NotFoundException.
        int resourceId = resource.getIdentifier(name_image, "drawable", context.getPackageName());

        Drawable imagen = ContextCompat.getDrawable(context, resourceId);
        if (imagen != null) {
            //esto es para quitar el filtro de color, si no lo ponemos siempre se queda.
            imagen.setColorFilter(null);
        }

        //Tonos Drawable (loa que se usan en los ImagesView)
        if (get_posicion_color() == -2) {  //más oscuro, salvo con el fondo -2 que lleva un tono fijo
            int oscuro_menu = color_mas_oscuro();
            if (get_num_color_fondo() == -2) {
                oscuro_menu = 0xFF32608E;
            }
            if (imagen != null) {
                imagen.setColorFilter(oscuro_menu, PorterDuff.Mode.SRC_IN);
            }
        } else if (get_posicion_color() == -3){
            if (imagen != null) {
                imagen.setColorFilter(0xFFFFD75D, PorterDuff.Mode.SRC_IN);
            }
        } else if (get_posicion_color() == -4){
            if (imagen != null) {
                imagen.setColorFilter(0xFF245141, PorterDuff.Mode.SRC_IN);
            }
        }


        // The filter is set on the Drawable from ContextCompat, while the view loads the resource
        // again by id.
        imageView.setImageResource(resourceId);
    }

    /**
     * Hue stays, saturation ×0.8, brightness ×0.5. For example S=1.0, V=1.0 becomes S=0.8, V=0.5.
     * HSVToColor returns an opaque colour, so any alpha of the stored value is lost.
     */
    public int color_mas_oscuro() {
        int color_foto = get_num_color_fondo();
        int oscuro_menu;
        float[] hsv = new float[3];
        Color.colorToHSV(color_foto, hsv);
        hsv[1] = hsv[1] * 0.8f; //valor entre 0 y 1
        hsv[2] = hsv[2] * 0.5f; //valor entre 0 y 1
        hsv[0] = hsv[0] * 1.0f; //valor entre 0 y 360
        oscuro_menu = Color.HSVToColor(hsv);
        return oscuro_menu;
        }

    /**
     * Lighter variant: saturation ×0.6, brightness ×0.8. For example S=1.0, V=1.0 becomes S=0.6,
     * V=0.8, also fully opaque.
     */
    public int color_menos_oscuro() {
        int color_foto = get_num_color_fondo();
        int oscuro_menu;
        float[] hsv = new float[3];
        Color.colorToHSV(color_foto, hsv);
        hsv[1] = hsv[1] * 0.6f; //valor entre 0 y 1
        hsv[2] = hsv[2] * 0.8f; //valor entre 0 y 1
        hsv[0] = hsv[0] * 1.0f; //valor entre 0 y 360
        oscuro_menu = Color.HSVToColor(hsv);
        return oscuro_menu;
        }

    // prepara las imagenes para mostrarlas en el grid, el parámetro mostar indica si las ponemos o las quitamos.
    // llama a mostrar_imagen_ayuda que se encarga de crear el elemento en sí.
    void imagen_ayuda_puzzle(int mostrar, String ruta_imagen, int es_foto, int ancho, int alto, int plantilla) {

        // findViewById returns null if the current layout lacks these ids, and the calls below
        // would then throw.
        RelativeLayout relativeLayoutGrid = ((Activity) context).findViewById(R.id.grindLayout);
        RelativeLayout relativeLayoutMarco = ((Activity) context).findViewById(R.id.layoutMarco);

        // Any value other than 1 removes every child of the chosen layout, not only the help
        // image.
        if (mostrar == 1) {
            //para lo del grid, ponemos al fondo

            if (plantilla == 1) {
                //en el caso de entar en grid directamente reducimos opacidad
                mostrar_imagen_ayuda(relativeLayoutGrid, ruta_imagen, es_foto, ancho, alto, 1);
            } else {
                mostrar_imagen_ayuda(relativeLayoutMarco, ruta_imagen, es_foto, ancho, alto, 0);
                // The frame is raised so the help image sits above the grid layout.
                relativeLayoutMarco.bringToFront();     //ponemos por delante
            }
        } else {
            //para la ayuda

            if (plantilla == 1) {
                relativeLayoutGrid.removeAllViews();
            } else {
                relativeLayoutMarco.removeAllViews();
            }
        }
    }

    private void mostrar_imagen_ayuda(RelativeLayout relativeLayout, String ruta_imagen, int es_foto, int ancho, int alto, int plantilla) {

        //Creamos los parámetros que necesitamos
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ancho, alto);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        ImageView ayudaImagen = new ImageView(context);
        ayudaImagen.setLayoutParams(params);
        ayudaImagen.setAdjustViewBounds(true);
        ayudaImagen.setScaleType(ImageView.ScaleType.FIT_XY);
        relativeLayout.addView(ayudaImagen);

        //y usando la variable buscamos el mapa de bits en los resources.
        int resourceId = context.getResources().getIdentifier(ruta_imagen, "drawable", context.getPackageName());
        Resources resources = context.getResources();

        Bitmap bmp;

        //Creamos un mapa de bits con la imagen de ayuda. Según sean fotos del usuario u originales en drawable cambia como se carga.
        if (es_foto == 0) {
            // decodeResource and decodeFile return null when the image can't be read, and
            // createScaledBitmap then throws.
            bmp = BitmapFactory.decodeResource(resources, resourceId);
        } else {
            //este el originel con la ruta completa
            bmp = BitmapFactory.decodeFile(ruta_imagen);
        }

        // The bitmap is made square from the width (ancho × ancho), then FIT_XY stretches it to
        // the ancho × alto view. For example 300 × 400 gives a 300 × 300 bitmap drawn 300 × 400.
        Bitmap scaledbmp = Bitmap.createScaledBitmap(bmp, ancho, ancho, true);

        //ponemos la imagen
        ayudaImagen.setBackgroundColor(Color.WHITE);
        ayudaImagen.setImageBitmap(scaledbmp);

        //se puede quitar la opacidad
        if (plantilla == 1) {
            // 120 of 255 is about 47% opacity.
            ayudaImagen.setImageAlpha(120);
        }
        }


    /**
     * The branches are checked in order: the photo background first, then the stored values -5,
     * -2, -3 and -4, then position -5 for the gradient. In the last branch only the frame changes,
     * and the grid keeps whatever background it had. The stroke is twice the base pixel width.
     */
    public void colorFondo_puzzle() {

        int color1 = 0;
        int color2 = 0;
        int color3 = 0;
        int color4 = 0;
        int color5 = 0;


        //mandamos para que lo haga proporcional la pantalla
        int grosor_linea = new Tamanos(context).get_pixeles() * 2;

        int borde_con_luz = 0xFFCccccc;



        //marco de la plantilla
        GradientDrawable gdActivado = new GradientDrawable();

        RelativeLayout relativeLayoutGrid = ((Activity) context).findViewById(R.id.grindLayout);
        RelativeLayout relativeLayoutMarco = ((Activity) context).findViewById(R.id.layoutMarco);

        //Fondo de la imagen con la plantilla
        if (get_mostrar_fondo() != 0) {
            color1 = borde_con_luz;
            gdActivado.setStroke(grosor_linea, color1); //trazo en pixeles donde lo indiquemos
            // color2 stays 0 (transparent), so the frame shows only its stroke. In the -2, -3 and
            // -4 branches the grid background also becomes transparent.
            gdActivado.setColor(color2);  //El color con el que sombreamos
            relativeLayoutMarco.setBackground(gdActivado);   //metemos el marco
            color3 = 0xFF1F1F1F;
            relativeLayoutGrid.setBackgroundColor(color3);       //en el otro la pantalla completa
        }
        // Fondo general oscuro
        else if (get_num_color_fondo() == -5) {
            color1 = borde_con_luz;
            gdActivado.setStroke(grosor_linea, color1); //trazo en pixeles donde lo indiquemos
            gdActivado.setColor(color2);  //El color con el que sombreamos
            relativeLayoutMarco.setBackground(gdActivado);   //metemos el marco
            color3 = 0xFF333333;
            relativeLayoutGrid.setBackgroundColor(color3);       //en el otro la pantalla completa
        } else if (get_num_color_fondo() == -2){
            color3 = 0xFF417AB7;
            gdActivado.setStroke(grosor_linea, color3); //trazo en pixeles donde lo indiquemos
            gdActivado.setColor(color2);  //El color con el que sombreamos
            relativeLayoutMarco.setBackground(gdActivado);   //metemos el marco
            relativeLayoutGrid.setBackgroundColor(color2);       //en el otro la pantalla completa
        } else if (get_num_color_fondo() == -3) {
            color3 = 0xFFFFD75D;
            gdActivado.setStroke(grosor_linea, color3); //trazo en pixeles donde lo indiquemos
            gdActivado.setColor(color2);  //El color con el que sombreamos
            relativeLayoutMarco.setBackground(gdActivado);   //metemos el marco
            relativeLayoutGrid.setBackgroundColor(color2);       //en el otro la pantalla completa
        }
        else if (get_num_color_fondo() == -4) {
            color3 = 0xFF3D8B6B;
            gdActivado.setStroke(grosor_linea, color3); //trazo en pixeles donde lo indiquemos
            gdActivado.setColor(color2);  //El color con el que sombreamos
            relativeLayoutMarco.setBackground(gdActivado);   //metemos el marco
            relativeLayoutGrid.setBackgroundColor(color2);       //en el otro la pantalla completa
        }

        else if (get_posicion_color()== -5) {   //DEGRADADO

            color4 = get_num_color_fondo();

            float[] hsv = new float[3];
            Color.colorToHSV(color4, hsv);
            hsv[1] = hsv[1] * 0.6f; //valor entre 0 y 1
            // Gradient background: saturation ×0.6, brightness ×0.4. For example V=1.0 becomes
            // 0.4, darker than the frame from color_menos_oscuro (V=0.8).
            hsv[2] = hsv[2] * 0.4f; //valor entre 0 y 1
            hsv[0] = hsv[0] * 1.0f; //valor entre 0 y 360
            color5 = Color.HSVToColor(hsv);


            // A new instance reads the same preferences, so it gives the same result as calling
            // this method on this object.
            color1 = new Acciones(context).color_menos_oscuro();
            gdActivado.setStroke(grosor_linea, color1); //trazo en pixeles donde lo indiquemos
            gdActivado.setColor(color2);  //El color con el que sombreamos
            relativeLayoutMarco.setBackground(gdActivado);   //metemos el marco
            relativeLayoutGrid.setBackgroundColor(color5);       //en el otro la pantalla completa

        }

        else {


            color1 = new Acciones(context).color_mas_oscuro();

            gdActivado.setStroke(grosor_linea, color1); //trazo en pixeles donde lo indiquemos
            gdActivado.setColor(color2);  //El color con el que sombreamos
            relativeLayoutMarco.setBackground(gdActivado);   //metemos el marco
        }
        }

    //color de los botones de la copa
    public StateListDrawable devuelve_state_copa(int con_fondo)
    {

        //NO SELECCIONADO
        int colorTransparente   = Color.TRANSPARENT;
        GradientDrawable gdDesactivado = new GradientDrawable();

        if(con_fondo == 1)  //con fondo, ponemos el mismo color que el del fondo algo transparente
        {
            // The mask keeps the RGB bits and ANDs the alpha with 0xEE. An opaque colour ends with
            // alpha 0xEE (238 of 255); an alpha of 0x11 would become 0.
            gdDesactivado.setColor(new Fondo().fondo_con_color(context) & 0xEEffffff);
        }
        else {
            gdDesactivado.setColor(colorTransparente);
        }


        //SELECCIONADO
        int colorPuls =  0x90999999;
        GradientDrawable gdActivado = new GradientDrawable();
        // The pressed state has no stroke, so these buttons never show a border.
        gdActivado.setColor(colorPuls);  //El color con el que sombreamos

        //preparamos el cambio de imagen
        StateListDrawable salida = new StateListDrawable();

        salida.addState(new int[] { android.R.attr.state_pressed }, gdActivado);
        salida.addState(new int[] { android.R.attr.state_enabled }, gdDesactivado);

        return salida;
        }







}
