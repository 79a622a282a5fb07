/* Stand-in for the Google Mobile Ads SDK, an ad service not rebuilt here: there is no ad server,
 * so a banner shows nothing and every ad load reports that no ad loaded. Called members only. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
