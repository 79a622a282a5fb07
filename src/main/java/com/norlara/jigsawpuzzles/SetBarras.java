/*
 * Styles the activity's root layout1 and the system bars. It picks the background colour, pads the
 * layout by the system-bar and display-cutout insets, and requests light icons on both bars.
 */
package com.norlara.jigsawpuzzles;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.norlara.animalspuzzledos.R;

public class SetBarras {
    final Context context;
    public SetBarras(Context context){
        this.context=context;
    }
    /**
     * A formato of 0 with a colour number other than -5 uses the colour from Fondo; any other case
     * uses the fixed dark grey 0xFF161616.
     */
    void setControlBarras(int formato){
        Acciones pms = new Acciones(context);
        int num_color_fondo = pms.get_num_color_fondo();
        RelativeLayout principalLayout = ((Activity) context).findViewById(R.id.layout1);
        if (formato==0&&num_color_fondo!=-5) {
            setColorLayout1();
        }else{
            principalLayout.setBackgroundColor(0xFF161616);
        }
        // Padding the root by the combined bar and cutout insets keeps content out from under
        // them; returning CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(principalLayout, (v, insets) -> {
            Insets navigationsBars = insets.getInsets(WindowInsetsCompat.Type.systemBars()|WindowInsetsCompat.Type.displayCutout());
            v.setPadding(navigationsBars.left,navigationsBars.top,navigationsBars.right,navigationsBars.bottom);

            return WindowInsetsCompat.CONSUMED;
        });
        // Passing false to setAppearanceLightNavigationBars and setAppearanceLightStatusBars
        // requests light icons on the navigation and status bars.
        WindowCompat.getInsetsController(((Activity)context).getWindow(), ((Activity)context).getWindow().getDecorView()).setAppearanceLightNavigationBars(false);
        WindowCompat.getInsetsController(((Activity)context).getWindow(), ((Activity)context).getWindow().getDecorView()).setAppearanceLightStatusBars(false);
    }
    void setColorLayout1(){
        Fondo fondo = new Fondo();
        RelativeLayout layout1=((Activity)context).findViewById(R.id.layout1);
        layout1.setBackgroundColor(fondo.fondo_con_color(context));
    }

}
