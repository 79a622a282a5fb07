/*
 * Runnable that turns image1 to face front with a 500 ms decelerating Flip3dAnimation about its
 * centre. It starts at -90 degrees when pos is 1 and at 90 otherwise.
 */
package com.norlara.jigsawpuzzles;

import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public final class SwapViews implements Runnable {
    private final int pos;
    private final ImageView image1;

     SwapViews(ImageView image1, int position) {
         pos = position;
        this.image1 = image1;
    }
    @Override
    public void run() {
        Flip3dAnimation rotation;
        // Size is read at run time, so an unlaid-out view gives a pivot of 0,0.
        final float centerX = image1.getWidth() / 2.0f;
        final float centerY = image1.getHeight() / 2.0f;
        if (pos == 1) {
            rotation = new Flip3dAnimation(-90, 0, centerX, centerY);
        } else {
            rotation = new Flip3dAnimation(90, 0, centerX, centerY);
        }

        rotation.setDuration(500);
        // Keeps the final frame after the animation ends.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());
        image1.startAnimation(rotation);
    }
}
