/*
 * Pauses and resumes the chronometer1 view of the activity, carrying elapsed time as an offset;
 * cronometro_stop's result is meant to be passed back to cronometro_reStar.
 */
package com.norlara.jigsawpuzzles;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

import com.norlara.animalspuzzledos.R;

class Crono {

    long cronometro_stop(Context ctx){
        long timeWhenStopped=0;
        final Chronometer cronometro = ((Activity)ctx).findViewById(R.id.chronometer1);
        if(cronometro==null){
            timeWhenStopped=0;
        }else{
            cronometro.stop();
            // Base minus now. For example, a timer started 5000 ms ago gives -5000, and reStar
            // then sets the base to 5000 ms before the new now, so the count continues from there.
            timeWhenStopped=cronometro.getBase()-SystemClock.elapsedRealtime();

        }

        return timeWhenStopped;
    }
    void cronometro_reStar(Context ctx,long timeWhenStopped){
        final Chronometer cronometro = ((Activity)ctx).findViewById(R.id.chronometer1);
        if(cronometro!=null){
            // The view is hidden while it keeps counting.
            cronometro.setVisibility(View.GONE);
            cronometro.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
            cronometro.start();
        }

    }
}
