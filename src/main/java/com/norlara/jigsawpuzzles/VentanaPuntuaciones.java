/*
 * Builds a scores panel with five selectable piece-style buttons and seven rows of text, where
 * each row pairs a puzzle size with a count and a formatted time. puntos_inicio creates every
 * view, highlights the style stored in preferences, loads that style's figures and then places the
 * views through set_vertical or set_horizontal according to the orientation. Tapping another style
 * moves the highlight, flips that style's picture, reloads its figures from the "Crono" table and
 * slides the text panel out and back. The field estilo_pieza_actual is shared between the tap
 * handlers so that a repeated tap on the current style does nothing.
 */
package com.norlara.jigsawpuzzles;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlara.animalspuzzledos.R;

import java.util.ArrayList;

class VentanaPuntuaciones{
    /**
     * Seven entries each, one per puzzle size: texto_hechos shows the size label with its count
     * and tex_crono shows the matching time.
     */
    private TextView[] texto_hechos,tex_crono;
    /**
     * Highlight frames for the five styles; each frame's id equals its style index, and the tap
     * handler reads that id.
     */
    ImageView[] marco ;
    private ImageView[] imagenes;
    /**
     * Style currently shown; starts from the saved preference and changes only when a different
     * frame is tapped.
     */
    private int estilo_pieza_actual;
    /**
     * Sizes and orientation copied from Tamanos at start; orientacion 1 selects the vertical
     * layout and the vertical slide direction.
     */
    int pix,pix2,orientacion;
    /**
     * layout_ventana comes from the activity layout; the other two are created here and hold the
     * style buttons and the text rows.
     */
    RelativeLayout layout_textos,layout_ventana,layout_Botones;


    void puntos_inicio(Context context) {

        Tamanos tamano = new Tamanos(context);
        pix=tamano.get_pix();
        pix2=tamano.get_pix2();
        orientacion=tamano.get_orientacion();
        final int pixeles=tamano.get_pixeles();
        // Border thickness of the highlight frame, twice the base pixel unit.
        int cuadro=pixeles*2;
        int textSize=tamano.get_text_size();

        SharedPreferences prefs = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        // Saved style index, 0 if none was stored; it picks both the first highlighted frame and
        // the first set of figures loaded.
        int estilo_pieza=prefs.getInt("estilo_pieza",0);
        SetVentanas vcrear=new SetVentanas(context);
        vcrear.creaConfig();

//////////////////VENTANA PRINCIPAL////////////////////////
        layout_ventana=((Activity)context).findViewById(R.id.layoutVentana);
        layout_Botones=new RelativeLayout(context);
        layout_textos=new RelativeLayout(context);

        texto_hechos = new TextView[7];
        tex_crono = new TextView[7];
        imagenes=new ImageView[5];
        estilo_pieza_actual=estilo_pieza;

        for (int i=0;i<texto_hechos.length;i++){
            texto_hechos[i]=new TextView(context);
            texto_hechos[i].setTextSize(textSize);
            texto_hechos[i].setTextColor(Color.WHITE);
            texto_hechos[i].setGravity(Gravity.CENTER);
            tex_crono[i]=new TextView(context);
            tex_crono[i].setTextSize(textSize);
            tex_crono[i].setTextColor(0xFF99FF00);
            tex_crono[i].setGravity(Gravity.START|Gravity.CENTER);
        }


//////En ESTILO_PIEZA SE DEFINE EL DISEÑO DE PIEZAS//////////
        marco =new ImageView[5];
        // A single border drawable is reused by whichever frame is selected, so only one frame
        // carries it at a time.
        final GradientDrawable borde_dibujo=new GradientDrawable();
        borde_dibujo.setStroke(cuadro,0xFFBBEA00); //grosor y color del borde
        borde_dibujo.setColor(Color.TRANSPARENT);

        for (int i=0;i<marco.length;i++) {//5 dibujos con pieza suelta
            marco[i] = new ImageView(context);
            marco[i].setId(i);    //id 0  a 4
            imagenes[i]=new ImageView(context);
            // Padding of eight base units keeps each style picture inside its frame's border.
            imagenes[i].setPadding(pixeles*8,pixeles*8,pixeles*8,pixeles*8);
            imagenes[i].setId(i);
            if (i==estilo_pieza){
                marco[estilo_pieza].setBackground(borde_dibujo);
            }

            marco[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The view id is the style index 0 to 4, so the same number selects the frame,
                    // the picture and the database row name.
                    if(estilo_pieza_actual==v.getId()){     //si pulsa el actual : return
                        return;
                    }
                    else estilo_pieza_actual=v.getId();

                    // Gives the border to the tapped frame and clears it from the other four, so
                    // exactly one frame stays highlighted.
                    for (int i=0;i<marco.length;i++) {
                        if (i==v.getId()){
                            v.setBackground(borde_dibujo);
                        }
                        else marco[i].setBackgroundColor(Color.TRANSPARENT);

                    }
                    // Flip first, then request the new figures, then slide the panel; the figures
                    // are written 300 ms later, during the 400 ms slide out, before the slide back
                    // starts.
                    applyRotation(v.getId());   //movimiento pieza
                    puzzles_hechos(v.getId(), context);
                    set_animacion();
                }
            });


         }

            imagenes[0].setImageResource(R.drawable.estilo_0);
            imagenes[1].setImageResource(R.drawable.estilo_1);
            imagenes[2].setImageResource(R.drawable.estilo_2);
            imagenes[3].setImageResource(R.drawable.estilo_3);
            imagenes[4].setImageResource(R.drawable.estilo_4);

            // Fills the rows for the saved style; the text appears only after the 300 ms delay
            // inside puzzles_hechos.
            puzzles_hechos(estilo_pieza, context);

        if (orientacion==1)
            set_vertical();
        else set_horizontal();
    }


    private void set_vertical(){

        // pieza is 80% of pix and sizes the text column width below.
        int pieza=80*pix/100;
        int altura=SetVentanas.altura_ventana;
        int margen=90*altura/100;
        // Each button is a seventh of the window height; with 700 px that gives 100 px buttons and
        // a gap of (700-500)/6 = 33 px, so tops fall at 0, 133, 266, 399 and 532.
        int pieza2=altura/7;   //altura de cada botón
        int espacio=(altura-pieza2*5)/(marco.length+1);  //espacio entre botones

        RelativeLayout.LayoutParams lparams_botones = new RelativeLayout.LayoutParams(pieza2,margen);
        lparams_botones.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // Text column is 46% of pieza wide, spans the full window height and is pinned to the
        // right edge.
        RelativeLayout.LayoutParams lparams_textos = new RelativeLayout.LayoutParams(46*pieza/100,altura);
        lparams_textos.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        lparams_textos.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layout_ventana.addView(layout_Botones,lparams_botones);
        layout_ventana.addView(layout_textos,lparams_textos);

        for (int i = 0; i <marco.length ; i++) {
            RelativeLayout.LayoutParams lparams_Botones = new RelativeLayout.LayoutParams(pieza2,pieza2);
            lparams_Botones.topMargin=(pieza2*i)+(espacio*i);
            layout_Botones.addView(marco[i],lparams_Botones);
            // Frame and picture share one LayoutParams, so they overlap exactly; here the picture
            // is added last and is drawn above its frame.
            layout_Botones.addView(imagenes[i],lparams_Botones);
        }

        for (int i = 0; i <texto_hechos.length ; i++) {
            RelativeLayout.LayoutParams lparams_columna1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,pieza2);
            // Rows are stacked at one button height each, seven rows filling 7 × pieza2, the whole
            // window height.
            lparams_columna1.topMargin=(pieza2)*i;
            layout_textos.addView(texto_hechos[i],lparams_columna1);
            // Overrides the START gravity set at creation so times sit flush against the right
            // edge of the column.
            tex_crono[i].setGravity(Gravity.END|Gravity.CENTER);

            RelativeLayout.LayoutParams lparams_columna2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,pieza2);
            lparams_columna2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            lparams_columna2.topMargin=lparams_columna1.topMargin;
            layout_textos.addView(tex_crono[i],lparams_columna2);
        }

    }


    private void set_horizontal(){

        int pieza=80*pix/100;
        int altura=SetVentanas.altura_ventana;
        int altura_texto=15*altura/100;
        int ancho_texto=25*pieza/100;
        int separacion=15*pieza/100;
        // Button size is a seventh of pieza; with pix 1000, pieza is 800 and buttons are 114 px.
        int pieza2=pieza/7;

        // Dividing by four gaps rather than six puts the first button at the left edge and the
        // last against the right edge: with pix 1000 the strip is 720 px, gap (720-570)/4 = 37 px,
        // lefts 0, 151, 302, 453, 604.
        int espacio=(pix*72/100-pieza2*5)/(marco.length-1);

        RelativeLayout.LayoutParams lparams_botones = new RelativeLayout.LayoutParams(pix*72/100,pieza2);
        // Buttons sit 3% of the window height below the top, while the text block takes the bottom
        // 60%.
        lparams_botones.topMargin=altura*3/100;
        RelativeLayout.LayoutParams lparams_textos = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,altura*60/100);
        lparams_textos.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lparams_textos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layout_ventana.addView(layout_Botones,lparams_botones);
        layout_ventana.addView(layout_textos,lparams_textos);

        for (int i = 0; i <marco.length ; i++) {
            RelativeLayout.LayoutParams lparams_Botones = new RelativeLayout.LayoutParams(pieza2,pieza2);
            lparams_Botones.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            lparams_Botones.leftMargin=(pieza2*i)+(espacio*i);
            layout_Botones.addView(imagenes[i],lparams_Botones);
            // Here the frame is added after the picture, so the border is drawn on top of it.
            layout_Botones.addView(marco[i],lparams_Botones);
        }

        for (int i = 0; i <texto_hechos.length ; i++) {
           // Each row holds two cells of height altura_texto: a count cell of width ancho_texto
           // and a time cell of width separacion.
           RelativeLayout.LayoutParams lparams_columna1 = new RelativeLayout.LayoutParams(ancho_texto,altura_texto);
           RelativeLayout.LayoutParams lparams_columna2 = new RelativeLayout.LayoutParams(separacion,altura_texto);
           // Rows 0 to 3 form a left-hand column with the time cell immediately right of the
           // count; rows 4 to 6 form a right-hand column starting again at the top, with the time
           // flush right and the count kept separacion away from the edge.
           switch (i){

               case 0:
                   lparams_columna2.leftMargin=ancho_texto;
                   break;
               case 1:
                   lparams_columna1.topMargin=altura_texto;
                   lparams_columna2.topMargin=lparams_columna1.topMargin;
                   lparams_columna2.leftMargin=ancho_texto;
                   break;
               case 2:
                   lparams_columna1.topMargin=altura_texto*2;
                   lparams_columna2.topMargin=lparams_columna1.topMargin;
                   lparams_columna2.leftMargin=ancho_texto;
                   break;
               case 3:
                   lparams_columna1.topMargin=altura_texto*3;
                   lparams_columna2.topMargin=lparams_columna1.topMargin;
                   lparams_columna2.leftMargin=ancho_texto;
                   break;
               case 4:
                   lparams_columna1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                   lparams_columna2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                   lparams_columna1.rightMargin=separacion;
                   break;
               case 5:
                   lparams_columna1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                   lparams_columna1.topMargin=altura_texto;
                   lparams_columna1.rightMargin=separacion;
                   lparams_columna2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                   lparams_columna2.topMargin=altura_texto;
                   break;
               case 6:
                   lparams_columna1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                   lparams_columna1.topMargin=altura_texto*2;
                   lparams_columna1.rightMargin=separacion;
                   lparams_columna2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                   lparams_columna2.topMargin=lparams_columna1.topMargin;
                   break;
           }
           layout_textos.addView(texto_hechos[i],lparams_columna1);
           layout_textos.addView(tex_crono[i],lparams_columna2);


        }

    }

   private void set_animacion(){

        TranslateAnimation tr_anim,tr_anim2;
        if (orientacion== 1){
         // Vertical mode slides the text panel down by pix2, horizontal mode slides it right by
         // pix; the second animation enters from the opposite offset back to its place.
         tr_anim=new TranslateAnimation(0,0,0,pix2);
         tr_anim2 =new TranslateAnimation(0,0,-pix2,0);
        }
        else{
            tr_anim=new TranslateAnimation(0,pix,0,0);
            tr_anim2 =new TranslateAnimation(-pix,0,0,0);
        }

        tr_anim.setDuration(400);
        // FillAfter keeps the panel at its displaced position until the return animation begins
        // 400 ms later, matching the first animation's duration.
        tr_anim.setFillAfter(true);
        layout_textos.startAnimation(tr_anim);

        final TranslateAnimation finalTr_anim2 = tr_anim2;
        Handler handler4 = new Handler();
        handler4.postDelayed(new Runnable() {
            @Override
            public void run() {
                finalTr_anim2.setDuration(400);
                finalTr_anim2.setFillAfter(true);
                layout_textos.startAnimation(finalTr_anim2);

                finalTr_anim2.setAnimationListener( new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }, 400);

    }

    private void puzzles_hechos(int estilo, Context context){
        //..ojo usar asynkTask
        //abre la bbdd que contiene los datos de partidas terminadas
        ArrayList<Integer> puntos=new ArrayList<>();
        // The database is opened and closed on every call, so each style change rereads current
        // data.
        UsuariosSQLiteHelper usdbh =
                new UsuariosSQLiteHelper(context, "DBPuntuacion", null, Seleccion.version_tabla);
        SQLiteDatabase db = usdbh.getWritableDatabase();
        if(db != null)  {
            // Selects the rows whose nombre is "estilo_" plus the style index, for example
            // "estilo_3" for the fourth style.
            Cursor c = db.query("Crono", new String[] {}, "nombre=?", new String[] {"estilo_"+estilo},null, null, null);
            // With no stored row the list gets 16 zeros, so the display loop, which reads indices
            // 0 to 13, still finds values and shows zero counts and "00:00" times.
            if(c.getCount()==0){ //no hay registros para este estilo
                for(int i=0;i<16;i++) {  //si está vacía rellena con 0
                    puntos.add(0);
                }
            }
            if(c.moveToFirst()) {  //true si el cursor apunta a algun contenido
                //Recorremos el cursor hasta que no haya más registros
                do {
                    // Each row adds columns 1 to 14 in order; the display reads list positions 0
                    // to 6 as times in seconds and 7 to 13 as counts, so only the first row's
                    // values are shown when several rows match.
                    puntos.add(c.getInt(1));
                    puntos.add(c.getInt(2));
                    puntos.add(c.getInt(3));
                    puntos.add(c.getInt(4));
                    puntos.add(c.getInt(5));
                    puntos.add(c.getInt(6));
                    puntos.add(c.getInt(7));
                    puntos.add(c.getInt(8));
                    puntos.add(c.getInt(9));
                    puntos.add(c.getInt(10));
                    puntos.add(c.getInt(11));
                    puntos.add(c.getInt(12));
                    puntos.add(c.getInt(13));
                    puntos.add(c.getInt(14));
                } while(c.moveToNext());
            }
            c.close();
            db.close();
        }

        // Labels for the seven puzzle sizes, index-aligned with the seven text rows and the stored
        // values.
        final String[]puzzle={"16  P","36  P","64  P","100  P","144  P","196  P","256  P",};

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i <7 ; i++) {

                    // Count for size i sits seven positions after its time, for example the count
                    // for 36 pieces is index 8 and its time index 1.
                    String listaPuntos=String.valueOf(puntos.get(i+7));
                    if(listaPuntos.equals("0")){
                        listaPuntos="0";
                    }

                    StringBuilder aux = new StringBuilder();
                    aux.append(puzzle[i]).append(" :  ").append(listaPuntos);
                    String texto_actual= aux.toString();
                    String tiempo_string=conversion_tiempo(puntos.get(i));

                    texto_hechos[i].setText(texto_actual);
                    tex_crono[i].setText(tiempo_string);
                }
            }
        },300);
    }


    /**
     * Turns seconds into "mm:ss" with padded minutes and seconds, or "h:mm:ss" once minutes reach
     * 60; 75 gives "01:15" and 3725 gives m = 62, s = 5, then h = 1 and m = 2, producing
     * "1:02:05".
     */
    private String conversion_tiempo(int tiempo) {

        int m = (int) (tiempo / 60f); //tiempo en minutos
        int s = tiempo % 60; //tiempo en segundos
        String tiempo_string="";
        String aux0="0",aux="",aux2=":0",aux3=":";

        if (m<10){ //si es menor que 10 colocamos un 0 delante
            aux=aux0;  //añade 0 delante
        }

        if (s<10){ //si es menor que 10 colocamos un 0 delante
            aux3=aux2; //añade ":0"
        }

        // Hours are left unpadded, while minutes are padded again after reduction modulo 60.
        if (m<60){
            tiempo_string= aux+m+aux3+s;
        }
        else {
            int h = (int) (m / 60f); //tiempo en horas
            m = m % 60; //tiempo en minutos
            if (m<10){ //si es menor que 10 colocamos un 0 delante
                aux=aux0;  //añade 0 delante
            }
            tiempo_string=""+h+":"+aux+m+aux3+s;
        }
        return tiempo_string;
    }

    /**
     * Starts a 400 ms turn of the chosen style picture from 0 to -90 degrees about its centre,
     * accelerating, and hands the picture to a DisplayNextView listener that runs when the turn
     * ends.
     */
    private void applyRotation(int position) {
        // Find the center of the container
        final float centerX = imagenes[position].getWidth() / 2.0f;
        // The centre comes from the picture's current size, so it is correct only once the view
        // has been laid out, as it is by the time a user taps.
        final float centerY = imagenes[position].getHeight() / 2.0f;

        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        final Flip3dAnimation rotation =
                new Flip3dAnimation(0, -90, centerX, centerY);
        rotation.setDuration(400);
        // FillAfter holds the rotated state after the 400 ms instead of snapping back.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new DisplayNextView(imagenes[position], imagenes[position], View.VISIBLE));

        imagenes[position].startAnimation(rotation);
    }


}
