/*
 * Plays a centred scale-and-fade on layoutConfig. Modo 1 first makes contenedorVentana visible,
 * then grows the window from nothing to full size and opacity in 250 ms. Any other modo shrinks
 * and fades it out in 300 ms.
 */
package com.norlara.jigsawpuzzles;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.norlara.animalspuzzledos.R;

/**
 * Opening (modo 1) and closing (modo 0) animation of the window layoutConfig inside
 * contenedorVentana. The close animation ends before SetVisble's 500 ms teardown.
 */
public class Animaciones {
    void anim_layout(Context context, int modo) {
        RelativeLayout ventanas = ((Activity) context).findViewById(R.id.contenedorVentana);
        RelativeLayout layout = ((Activity) context).findViewById(R.id.layoutConfig);
        float desde = modo == 1 ? 0.0f : 1.0f;
        // hasta mirrors desde: 0 to 1 when opening, 1 to 0 otherwise.
        float hasta = 1.0f - desde;
        AnimationSet animacion = new AnimationSet(true);
        animacion.addAnimation(new ScaleAnimation(desde, hasta, desde, hasta,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        animacion.addAnimation(new AlphaAnimation(desde, hasta));
        animacion.setDuration(modo == 1 ? 250 : 300);
        // Fill-after keeps the end state, so a closed window stays at scale and alpha 0 instead of
        // snapping back.
        animacion.setFillAfter(true);
        if (modo == 1) ventanas.setVisibility(View.VISIBLE);
        layout.startAnimation(animacion);
    }
}
