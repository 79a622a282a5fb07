/*
 * Plays the game's three sound effects through one SoundPool of up to ten streams. crear_soundPool
 * must run before any other method, since soundPool is null until then.
 */
package com.norlara.jigsawpuzzles;

import android.content.Context;
import android.media.SoundPool;

import com.norlara.animalspuzzledos.R;

 class Sonido {
     private int mueve;
     private int acoplar;
     private int termina;
     private SoundPool soundPool;

    void crear_soundPool(Context context) {
        soundPool = new SoundPool.Builder()
                .setMaxStreams(10)
                .build();

        mueve = soundPool.load(context, R.raw.acoplar_pieza,1);
        acoplar = soundPool.load(context, R.raw.acoplar_puzzle,1);
        termina = soundPool.load(context, R.raw.final_puzzle,1);
    }

    /**
     * A nonzero i plays the sound and 0 mutes it; the other two methods follow the same rule.
     */
    void reproducir_mover(int i){
        if (i != 0) play(mueve);
    }

    void reproducir_acoplar(int i){
        if (i != 0) play(acoplar);
    }

    void reproducir_final(int i){
        if (i != 0) play(termina);
    }

    void liberar() {
        soundPool.release();
    }

    private void play(int sound) {
        // Full volume on both channels, priority 1, no looping, normal speed.
        soundPool.play(sound, 1f, 1f, 1, 0, 1f);
    }
}
