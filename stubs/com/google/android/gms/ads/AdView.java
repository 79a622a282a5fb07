/* Stand-in for the Google Mobile Ads SDK, an ad service not rebuilt here: there is no ad server,
 * so a banner shows nothing and every ad load reports that no ad loaded. Called members only. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
