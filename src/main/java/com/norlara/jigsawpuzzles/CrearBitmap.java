/*
 * Builds piece images from drawable resources. getBitmap cuts a square from a source image and
 * lays a bevel drawable over it. The static mask methods turn a piece edge code num_esq into a
 * drawable name suffix and a rotation. bitmapRotar then loads the drawable named base plus suffix
 * and rotates it. The four mask variants differ in which drawable set they use and in how the
 * codes are folded.
 */
package com.norlara.jigsawpuzzles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

class CrearBitmap {
    /**
     * Used only by getBitmap for resource lookups; the static methods take their own context.
     */
    final Context context;
    CrearBitmap(Context ctx) {
        this.context = ctx;
    }
    /**Para choca los bisel que muestran las piezas*/
    Bitmap getBitmap(Bitmap bitmap, int x, int y, int t){
        // Crops a t-by-t square at (x, y). The square must lie inside the source, or createBitmap
        // throws IllegalArgumentException.
        Bitmap res=Bitmap.createBitmap(bitmap,x,y,t,t,null,true);
        int resId = context.getResources().getIdentifier("cuadrado_relieve", "drawable", context.getPackageName());
        InputStream is = context.getResources().openRawResource(resId);
        // The bevel is scaled to t so it covers the crop exactly.
        Bitmap mask=Bitmap.createScaledBitmap(BitmapFactory.decodeStream( is ),t,t,true);
        try { is.close(); } catch (IOException ignored) {}
        // Same size and config as the crop. requireNonNull throws if the crop reports no config.
        Bitmap resultBitmap = Bitmap.createBitmap(res.getWidth(), res.getHeight(),  Objects.requireNonNull(res.getConfig()));
        Canvas canvas = new Canvas(resultBitmap);
        // The crop is drawn first and the bevel over it, so the bevel stays visible.
        canvas.drawBitmap(res, new Matrix(), null);
        canvas.drawBitmap(mask, new Matrix(), null);
        // createBitmap hands back the caller's own bitmap when the crop is all of an immutable one.
        if (res != bitmap) res.recycle();
        // Both temporaries are freed; the caller owns the returned bitmap.
        mask.recycle();
        return resultBitmap;
    }

    /**Para choca las mascaras que muestran las piezas para el puzzle*/
    static Bitmap bitmapMascara(Context ctx, int num_esq, String nombre_mascara_base){
        // Fourteen codes share four drawables (suffix 0–3) turned by 0, 90, 180 or 270 degrees.
        // For example, num_esq 4 gives suffix 2 rotated by 270. Codes outside 0–13 return null.
        switch (num_esq){
            case 0:
                return bitmapRotar(ctx, 0 , 0, nombre_mascara_base);
            case 1:
                return bitmapRotar(ctx, 0 , 1, nombre_mascara_base);
            case 2:
                return bitmapRotar(ctx, 0 , 2, nombre_mascara_base);
            case 3:
                return bitmapRotar(ctx, 90 , 0, nombre_mascara_base);
            case 4:
                return bitmapRotar(ctx, 270 , 2, nombre_mascara_base);
            case 5:
                return bitmapRotar(ctx, 0 , 3, nombre_mascara_base);
            case 6:
                return bitmapRotar(ctx, 90 , 3, nombre_mascara_base);
            case 7:
                return bitmapRotar(ctx, 90 , 1, nombre_mascara_base);
            case 8:
                return bitmapRotar(ctx, 270 , 1, nombre_mascara_base);
            case 9:
                return bitmapRotar(ctx, 90 , 2, nombre_mascara_base);
            case 10:
                return bitmapRotar(ctx, 270 , 0, nombre_mascara_base);
            case 11:
                return bitmapRotar(ctx, 180 , 2, nombre_mascara_base);
            case 12:
                return bitmapRotar(ctx, 180 , 1, nombre_mascara_base);
            case 13:
                return bitmapRotar(ctx, 180 , 0, nombre_mascara_base);
        }
        return null;
    }

    /**Para choca las mascaras que muestran las piezas para el puzzle*/
    static Bitmap bitmapMascara_2(Context ctx, int num_esq, String nombre_mascara_base){
        // No rotation; codes are folded onto suffixes 0–8. For example, 5 and 6 both give 4, and 8
        // gives 3. 0 and 1 stay as they are, as does any value not listed.
        if(num_esq==2)
            num_esq=1;
        else if(num_esq==3)
            num_esq=2;
        else if(num_esq==4||num_esq==8)
            num_esq=3;
        else if(num_esq==5||num_esq==6)
            num_esq=4;
        else if(num_esq==7||num_esq==9)
            num_esq=5;
        else if(num_esq==10)
            num_esq=6;
        else if(num_esq==11||num_esq==12)
            num_esq=7;
        else if(num_esq==13)
            num_esq=8;
        nombre_mascara_base+=num_esq;
        int resId = ctx.getResources().getIdentifier(nombre_mascara_base, "drawable", ctx.getPackageName());
        return BitmapFactory.decodeResource(ctx.getResources(), resId);
    }


    /**Para choca las mascaras que muestran las piezas para el puzzle*/
    static Bitmap bitmapMascara_3(Context ctx, int num_esq){
        // Always uses the pieza_3r_ set unrotated; codes come in pairs per drawable, for example 4
        // and 7 give suffix 3. Codes outside 0–7 return null.
        switch (num_esq){
            case 0:case 6:
                return bitmapRotar(ctx, 0 , 0, "pieza_3r_");
            case 1: case 2:
                return bitmapRotar(ctx, 0 , 1, "pieza_3r_");
            case 3: case 5:
                return bitmapRotar(ctx, 0 , 2, "pieza_3r_");
            case 4: case 7:
                return bitmapRotar(ctx, 0 , 3, "pieza_3r_");
        }
        return null;
    }

    /**Para choca las mascaras que muestran las piezas para el puzzle*/
    static Bitmap bitmapMascara_4(Context ctx, int num_esq, int num_esq_per){
        // A num_esq_per above 8 switches to the pieza_4_p_ set. Codes 0–13 map to the same suffix
        // with no rotation; others return null.
        String nombre_pieza="pieza_4_";
        if(num_esq_per>8)
            nombre_pieza="pieza_4_p_";
        switch (num_esq){
            case 0:
                return bitmapRotar(ctx, 0 , 0, nombre_pieza);
            case 1:
                return bitmapRotar(ctx, 0 , 1, nombre_pieza);
            case 2:
                return bitmapRotar(ctx, 0 , 2, nombre_pieza);
            case 3:
                return bitmapRotar(ctx, 0 , 3, nombre_pieza);
            case 4:
                return bitmapRotar(ctx, 0 , 4, nombre_pieza);
            case 5:
                return bitmapRotar(ctx, 0 , 5, nombre_pieza);
            case 6:
                return bitmapRotar(ctx, 0 , 6, nombre_pieza);
            case 7:
                return bitmapRotar(ctx, 0 , 7, nombre_pieza);
            case 8:
                return bitmapRotar(ctx, 0 , 8, nombre_pieza);
            case 9:
                return bitmapRotar(ctx, 0 , 9, nombre_pieza);
            case 10:
                return bitmapRotar(ctx, 0 , 10, nombre_pieza);
            case 11:
                return bitmapRotar(ctx, 0 , 11, nombre_pieza);
            case 12:
                return bitmapRotar(ctx, 0 , 12, nombre_pieza);
            case 13:
                return bitmapRotar(ctx, 0 , 13, nombre_pieza);
        }
        return null;
    }
    /**
     * Para las esquinas de la mascara giradas grados
     *@param ctx Context
     * @param grados Grados a girar la mascara
     * @param num_esq A que esquina hay que aplicar el giro
     * @param nombre_mascara_base es el nombre de la imagen que va girar
     **/
    private static Bitmap bitmapRotar(Context ctx, int grados, int num_esq, String nombre_mascara_base){
        // For 90 or 270 degrees the result's width and height swap relative to the drawable.
        String nombre=nombre_mascara_base+num_esq;
        int resId = ctx.getResources().getIdentifier(nombre, "drawable", ctx.getPackageName());
        Bitmap im=BitmapFactory.decodeResource(ctx.getResources(), resId);
        Matrix matrix = new Matrix();
        matrix.postRotate(grados);
        return Bitmap.createBitmap(im,0,0,im.getWidth(), im.getHeight(),
                matrix, true);
    }

}
