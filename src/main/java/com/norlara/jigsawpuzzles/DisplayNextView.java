/*
 * Animation listener that, when its animation ends, posts a SwapViews runnable carrying pos to an
 * image's message queue, so the swap runs after the animation callback returns.
 */
package com.norlara.jigsawpuzzles;

import android.view.animation.Animation;
import android.widget.ImageView;

public final class DisplayNextView implements Animation.AnimationListener {
    private final ImageView image1;
    private final ImageView image2;
    private final int pos;

    DisplayNextView(ImageView image1, ImageView image2, int pos) {
        this.image1 = image1;
        this.image2 = image2;
        this.pos=pos;
    }
    public void onAnimationStart(Animation animation) {
    }
    public void onAnimationEnd(Animation animation) {
        // image1 is preferred; otherwise image2 must be non-null, and SwapViews receives a null
        // view.
        if(image1!=null)
            image1.post(new SwapViews(image1, pos));
        else
            image2.post(new SwapViews(null,pos));
    }
    public void onAnimationRepeat(Animation animation) {
    }
}
