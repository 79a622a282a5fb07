/*
 * Derives screen measurements in pixels for laying out windows. get_pix and get_pix2 give the
 * usable width and height, using window metrics minus insets on API 30 and later, and display
 * metrics before that. The margin, icon and text sizes are percentages or fixed values picked by
 * orientation, density or screen size class.
 */
package com.norlara.jigsawpuzzles;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowInsets;

class Tamanos {
    final Context context;

    public Tamanos(Context context) {
        this.context = context;
    }

    /**
     * Nonzero only on API 26 to 29 in multi-window mode, where it returns the system
     * status_bar_height dimension.
     */
    public int getAlturaBarra(){
        int resourceId;
        int result = 0;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.R && ((Activity)context).isInMultiWindowMode()) {
            resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * Returns 1 for portrait and 2 for every other value, including undefined.
     */
    public int get_orientacion(){
        int orientacion;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientacion=Configuration.ORIENTATION_PORTRAIT;
        }else{
            orientacion = 2;
        }
        return orientacion;
    }
    /**
     * Returns the raw secure setting as an int, or 0 when it is absent.
     */
    public int isGestureNavigationMode(ContentResolver resolver) {
        return  Settings.Secure.getInt(resolver, "navigation_mode", 0);
    }
    public int get_pix(){
        int ancho;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            Rect rect=((Activity) context).getWindowManager().getCurrentWindowMetrics().getBounds();
            WindowInsets insets= ((Activity) context).getWindowManager().getCurrentWindowMetrics().getWindowInsets();
            android.graphics.Insets camera=insets.getInsetsIgnoringVisibility(WindowInsets.Type.displayCutout());
            android.graphics.Insets navigation=insets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars());
            // Subtracts left and right cutout and navigation bar insets from the window bounds,
            // whether or not those bars are visible.
            ancho= rect.width() - camera.left - camera.right - navigation.left - navigation.right;
        }else{
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            ancho = metrics.widthPixels;
        }
        return ancho;
    }
    public int get_pix2(){
        int alto;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            Rect rect2=((Activity) context).getWindowManager().getCurrentWindowMetrics().getBounds();
            WindowInsets insets= ((Activity) context).getWindowManager().getCurrentWindowMetrics().getWindowInsets();
            // In multi-window mode the top system bar inset is subtracted; otherwise only the top
            // cutout inset. The bottom system bar inset is subtracted in both cases.
            android.graphics.Insets camera2=insets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            android.graphics.Insets camer=insets.getInsetsIgnoringVisibility(WindowInsets.Type.displayCutout());
            if (((Activity) context).isInMultiWindowMode()){
                alto= rect2.height() - camera2.bottom - camera2.top;
            }else{
                alto= rect2.height() - camera2.bottom - camer.top;
            }
        }else{
            DisplayMetrics metrics2 = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics2);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                alto=metrics2.heightPixels;
            }else if(!((Activity) context).isInMultiWindowMode()){
                alto=metrics2.heightPixels;
            }else{
                // Only on API 26 to 29 does getAlturaBarra return a height; on API 24 and 25 it
                // returns 0.
                alto=metrics2.heightPixels - getAlturaBarra();
            }
        }
        return alto;
    }
    /**
     * 2% of the width in portrait, else of the height: 1080 gives 21.
     */
    public int get_margen_boton(){
        int margen;
        if (get_orientacion() == 1) {
            margen=get_pix()*2/100;
        }else{
            margen=get_pix2()*2/100;
        };
        return margen;
    }
    public int get_pixeles(){
        int line_siz;
        // The cast truncates: a density of 2.75 gives 2 px.
        line_siz=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,1,context.getResources().getDisplayMetrics());
        return line_siz;
    }
    /**
     * 8% of the width in portrait, else of the height: 1080 gives 86.
     */
    public int get_tamano_boton(){
        int boton;
        if (get_orientacion() == 1){
            boton=get_pix()*8/100;
        }else{
            boton=get_pix2()*8/100;
        }
        return boton;
    }
    /**
     * Density is truncated to an int, and values of 3 or more count as 0. Normal screens get 18
     * minus that: density 2.625 gives 16, and 3.5 gives 18. Large gives 21, xlarge 25, and other
     * sizes 14 minus it. Callers pass the result to setTextSize, which treats it as sp.
     */
    public int get_text_size(){
        int text_size;
        int pixels= (int)context.getResources().getDisplayMetrics().density;
        if (pixels >= 3){
            pixels = 0;};

        if ((context.getResources().getConfiguration().screenLayout&Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            text_size=18-pixels;
        }else if((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            text_size=21;
        }else if((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE){
            text_size=25;
        }else {
            text_size=14-pixels;
        }
        return text_size;
    }
}
