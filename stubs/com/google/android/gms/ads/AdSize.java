/* Stand-in for the Google Mobile Ads SDK, an ad service not rebuilt here: there is no ad server,
 * so a banner shows nothing and every ad load reports that no ad loaded. Called members only. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }

    /** No banner is served, so it takes no height. */
    public int getHeightInPixels(Context context) {
        return 0;
    }
}
