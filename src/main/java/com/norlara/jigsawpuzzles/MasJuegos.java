/*
 * Fills the option window with five buttons, each labelled from a string resource and given an
 * icon drawable, that open the store listing of another app. mas_juegos first lets SetVentanas
 * prepare the window, then stacks the buttons so neighbours overlap, and resolves each click
 * through the button id. poner_juga loads an icon by drawable name and sizes it for the row.
 */
package com.norlara.jigsawpuzzles;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.norlara.animalspuzzledos.R;

class MasJuegos {

    private final Context context;

    MasJuegos (Context c){
        context = c;
    }

    void mas_juegos() {

        Acciones acciones = new Acciones(context);
        Tamanos tam = new Tamanos(context);

        int pixeles = tam.get_pix();
        int pixelesd = tam.get_pixeles();

        SetVentanas ven = new SetVentanas(context);
        ven.creaConfig();

        RelativeLayout layout_ventana = ((Activity) context).findViewById(R.id.layoutVentana);

        // Labels, package suffixes and icon names are parallel by index; all three must keep the
        // same five entries in the same order.
        String[] texjuegos = {context.getResources().getString(R.string.mas_icono1),
                context.getResources().getString(R.string.mas_icono2),
                context.getResources().getString(R.string.mas_icono3),
                context.getResources().getString(R.string.mas_icono4),
                context.getResources().getString(R.string.mas_icono5)};

        String[] juegos = {"animalspuzzleunokids", "memorylite", "slidergame",
                "animalspuzzleuno", "realanimalsmemory"};

        int padding_tex = 4 * pixeles / 100;
        int tamano_letra = tam.get_text_size();

        int sepa = pixelesd;
        // Each row is a fifth of the window plus sepa, and tops step by alto minus sepa, so
        // neighbours overlap by sepa. Example: window 1000, sepa 3 gives alto 203 and tops 0, 200,
        // 400, 600, 800. The negative side margins push each button sepa past both edges.
        int alto = ((SetVentanas.altura_ventana) / 5) + sepa;
        final Button[] botones = new Button[5];

        for (int cont = 0; cont < 5; cont++) {
            RelativeLayout.LayoutParams parametros = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, alto);
            parametros.topMargin = (alto * (cont)) - (sepa * (cont));
            parametros.leftMargin = parametros.rightMargin = -sepa;
            botones[cont] = new Button(context);
            // The id is the index into juegos read by the click handler, so ids, texts and
            // package names must stay in the same order.
            botones[cont].setId(cont);
            botones[cont].setPadding(padding_tex, 0, padding_tex, 0);

            // The last button takes background state 1 instead of 0.
            if (cont < 4) {
                botones[cont].setBackground(acciones.devuelve_state_config(0));
            } else {
                botones[cont].setBackground(acciones.devuelve_state_config(1));
            }
            botones[cont].setTextSize(tamano_letra);
            botones[cont].setTextColor(Color.WHITE);

            botones[cont].setText(texjuegos[cont]);
            layout_ventana.addView(botones[cont], parametros);

            botones[cont].setOnClickListener(view -> {
                Intent goMarket = new Intent(Intent.ACTION_VIEW);
                // The web address is tried only when no activity handles the market link.
                try {
                    goMarket.setData(Uri.parse("market://details?id=com.norlara." + juegos[view.getId()]));
                    context.startActivity(goMarket);
                } catch (ActivityNotFoundException anfe) {
                    goMarket.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.norlara." + juegos[view.getId()]));
                    context.startActivity(goMarket);
                }
            });
        }

        // Icons take 80% of the row height.
        int tam_juga = (alto * 80) / 100;
        poner_juga("icon1", botones[0], tam_juga);
        poner_juga("icon2", botones[1], tam_juga);
        poner_juga("icon3", botones[2], tam_juga);
        poner_juga("icon4", botones[3], tam_juga);
        poner_juga("icon5", botones[4], tam_juga);
    }

    /**
     * getIdentifier returns 0 when no drawable has that name. setBounds is needed because
     * setCompoundDrawables draws with the bounds already set, unlike the WithIntrinsicBounds
     * variant.
     */
    private void poner_juga(String icono, Button button, int tam_juga) {

        int resID = context.getResources().getIdentifier(icono, "drawable", context.getPackageName());

        Drawable img = ContextCompat.getDrawable(context, resID);

        if (img != null) {
            img.setBounds(0, 0, tam_juga, tam_juga);
        }

        button.setCompoundDrawables(img, null, null, null);
    }
}
