/*
 * Paints the activity's two background layouts from saved settings. The mode from Acciones picks a
 * bundled drawable, the user photo saved as fondo_smg.img, or a color or bundled texture. In the
 * two image modes the outer layout1 gets a fixed color while layoutSecundario carries the picture.
 * A menuitem of 0 tints images with a multiply filter and prefers textures over plain colors.
 * fondo_con_color maps the stored color setting to the final color.
 */
package com.norlara.jigsawpuzzles;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.RelativeLayout;

import com.norlara.animalspuzzledos.R;

public class Fondo {

    /**
     * context must be an Activity whose current layout holds layout1 and layoutSecundario, or the
     * cast or the later setBackground calls fail.
     */
    public void setFondo(Context context, int menuitem){
        Activity activity = (Activity) context;

        RelativeLayout layout = activity.findViewById(R.id.layout1);
        RelativeLayout layout_secundario = activity.findViewById(R.id.layoutSecundario);

        SharedPreferences settings = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        Acciones ac = new Acciones(context);
        int mostrar_fondo = ac.get_mostrar_fondo();

        if (mostrar_fondo==1){ //fondo de imagen
            // The setting stores a drawable resource id directly, falling back to animal_2 when it
            // was never saved.
            int num_img = settings.getInt("num_imagen", R.drawable.animal_2);

            Bitmap bm_original = BitmapFactory.decodeResource(context.getResources(),num_img);

            // A resource that cannot be decoded as a bitmap gives null, and the secondary layout
            // then gets the fixed fallback color.
            if (bm_original != null) {
                Drawable drawable = new BitmapDrawable(context.getResources(),bm_original);
                if (menuitem==0){
                    drawable.setColorFilter( -855638017,PorterDuff.Mode.MULTIPLY);
                }
                layout_secundario.setBackground(drawable);
            }else{
                layout_secundario.setBackgroundColor(0xff1f1f1f);
            }

            layout.setBackgroundColor(0xff1f1f1f);

        }else if (mostrar_fondo==2) { //fondo marca
            // Reads the file FotoFondo writes. A missing or unreadable file gives null and the
            // same fallback color.
            Bitmap bm = BitmapFactory.decodeFile(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) +  "/ms-jigsaw" + "/fondo_smg.img");

            if (bm!=null){
                Drawable drawable = new BitmapDrawable(context.getResources(), bm);
                if (menuitem==0){
                    drawable.setColorFilter( -855638017,PorterDuff.Mode.MULTIPLY);
                }
                layout_secundario.setBackground(drawable);
            }else{
                layout_secundario.setBackgroundColor(0xff1f1f1f);
            }

            layout.setBackgroundColor(0xff1f1f1f);
        }else { //fondo color

            // -5 means the setting was never chosen, so the computed color is used. With menuitem
            // 0, -2 and -3 select specific textures and every other value, ordinary colors
            // included, gets the beige texture.
            int posicion_color = settings.getInt("posicion_color", -5);

            if  (posicion_color==-5){ //fondo por defecto
                layout_secundario.setBackgroundColor(fondo_con_color(context));
            }else{ // imagen de fondo por defecto

                if (menuitem==0){
                    if (posicion_color==-2){
                        layout_secundario.setBackgroundResource(R.drawable.fondo_claro);
                    }else if(posicion_color==-3){
                        layout_secundario.setBackgroundResource(R.drawable.fondo_marron);
                    }else{
                        layout_secundario.setBackgroundResource(R.drawable.fondo_beis);
                    }
                }else{
                    layout_secundario.setBackgroundColor(fondo_con_color(context));
                }
            }
        }
    }

    /**
     * The sentinels -5, -2, -3 and -4 each return a fixed color. Any other value is treated as a
     * color int and returned with saturation scaled to 80% and brightness to 30%, keeping the hue.
     * Example: pure red (hue 0, saturation 1, value 1) becomes hue 0, saturation 0.8, value 0.3.
     */
    public int fondo_con_color(Context context){

        int num_color_fondo, r;
        float [] hsv = new float[3];

        Acciones ac = new Acciones(context);
        num_color_fondo = ac.get_num_color_fondo();

        if (num_color_fondo==-5){
            return 0xff1f1f1f;
        }else if (num_color_fondo==-2){
            return 0xff29415b;
        }else if (num_color_fondo==-3){
            return 0xff3d0d00;
        }else if (num_color_fondo==-4){
            return 0xff182e23;
        }

        Color.colorToHSV(num_color_fondo, hsv);//Convierte el int del color a hsv.

        hsv[1] = hsv[1]*0.8f;
        hsv[2] = hsv[2]*0.3f;
        hsv[0] = hsv[0]*1.0f;

        r = Color.HSVToColor(hsv);

        return r;
    }

}
