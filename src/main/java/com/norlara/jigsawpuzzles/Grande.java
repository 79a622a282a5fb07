/*
 * Shows a full-screen interstitial ad on launch, then passes its intent extras on to the Puzzle
 * activity and finishes. setActividad is reached on load failure, on show failure, on dismissal,
 * or from displayInterstitial when no ad is held. It ends with finish, so this activity serves
 * only as a step on the way to Puzzle.
 */
package com.norlara.jigsawpuzzles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.norlara.animalspuzzledos.R;

public class Grande extends Activity {

    private InterstitialAd mInterstitialAd;
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grande);

        // The completion callback is empty, so the ad load below is issued straight away rather
        // than after initialization completes.
        MobileAds.initialize(this, initializationStatus -> {
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,AD_UNIT_ID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        setActividad();
                    }

                    // The reference is cleared once the ad shows so it cannot be shown again.
                    // Dismissing the ad then continues to Puzzle.
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        setActividad();
                    }
                });
                // Showing the ad from the load callback makes it appear as soon as it arrives.
                displayInterstitial();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Without an ad the user goes straight on to the puzzle.
                mInterstitialAd = null;
                setActividad();
            }
        });

    }

    void displayInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }else{
           setActividad();
        }
    }

    /**
     * Copies the five extras into a new Puzzle intent. The defaults are no image name, es_foto 0,
     * para_cargar 0, rowid 0 and 36 pieces. finish removes this screen, so Back from the puzzle
     * does not return here.
     */
    public void setActividad() {
        String nombre_imagen = null;
        int es_foto=0;
        int para_cargar=0;
        int rowid = 0;
        int aux_piezas = 36;

        Bundle extras = getIntent().getExtras();
        if (extras != null){
            nombre_imagen = extras.getString("nombre_imagen");
            es_foto = extras.getInt("es_foto",0);
            para_cargar = extras.getInt("para_cargar");
            rowid = extras.getInt("rowid",0);
            aux_piezas = extras.getInt("aux_piezas",36);
        }

        Intent intent = new Intent(this,Puzzle.class);
        intent.putExtra("nombre_imagen", nombre_imagen);
        intent.putExtra("para_cargar",para_cargar);
        intent.putExtra("es_foto",es_foto);
        intent.putExtra("rowid", rowid);
        intent.putExtra("aux_piezas", aux_piezas);
        startActivity(intent);
        finish();

    }
}
