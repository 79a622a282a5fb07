/*
 * Android activity where the player picks a puzzle image. It shows a scrolling strip of category
 * tiles (a column in portrait, a row in landscape) beside a RecyclerView that lists the chosen
 * category's items. The selected tile index `posicion` decides the list: 0 is camera photos from
 * disk, 11 is saved games read from the SQLite table Partidas, 12 opens ImagenHechos, and other
 * indices show built-in drawables. Each list item is marked with a cup (from table Hechos) and an
 * in-progress flag (from Partidas), both keyed on the current piece count. `posicion`, the piece
 * count and both scroll offsets live in SharedPreferences, so the screen reopens where it was
 * left.
 */
package com.norlara.jigsawpuzzles;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlara.animalspuzzledos.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Layout sizes, the selection and both scroll offsets are fields because the click lambdas, the
 * back callback and setValores read them after onCreate has returned.
 */
public class Seleccion extends ComponentActivity {

    /**
     * pix and pix2 are the width and height given to the root container. The other sizes are
     * derived from them in set_vertical or set_horizontal.
     */
    int pix,pix2,tamano_imagen,altura_scrll,ancho,margenes,anchura_scroll;
    /**
     * posicion is the index of the selected tile, which is also the id of its Button.
     */
    int orientacion,posicion;
    /**
     * posicion_scroll_1 is the pixel offset of the tile strip and posicion_scroll_2 is that of the
     * RecyclerView. setValores writes both to preferences, and onCreate reads them back.
     */
    int posicion_scroll_1,posicion_scroll_2,posicion_recView;
    String nombre;
    /**
     * aux_num_piezas holds the count last shown, so cambir_texto_fichas can tell whether
     * num_piezas changed. valor_salvado and nombre hold the data of an open options window so it
     * survives recreation.
     */
    int num_piezas,num_hechos,valor_salvado,aux_num_piezas;
    /**
     * False only below Android 13 when WRITE_EXTERNAL_STORAGE is not granted. It gates the
     * take-a-photo entry.
     */
    Boolean permisos;

    SharedPreferences prefs;
    ScrollView scroll;
    HorizontalScrollView scroll_h;
    LinearLayout contenedor;
    RecyclerView recView;
    LinearLayoutManager linearVertical;
    AdaptadorTitulares adaptador;
    ArrayList<Titular> datos_item;
    ImageView boton_menu;
    RelativeLayout contenedor_rv;
    TextView txt_num_fichas;
    Tamanos tamanos;
    Acciones acciones;
    View view;
    /**
     * Passed to every UsuariosSQLiteHelper this class creates, so all queries open the same schema
     * version.
     */
    static final int version_tabla=3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seleccion);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        EdgeToEdge.enable(this);
        // A listener that hands the insets back untouched replaces the decor view's default inset
        // handling, so the content is drawn edge to edge without system padding.
        getWindow().getDecorView().setOnApplyWindowInsetsListener((view, insets) -> insets);
        SetBarras barras = new SetBarras(this);
        barras.setControlBarras(0);
        tamanos =new Tamanos(this);
        acciones=new Acciones(this);
        pix= tamanos.get_pix();
        pix2= tamanos.get_pix2();
        pix2 = tamanos.get_pix2();

        prefs = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        //valores locales de las preferencias
        posicion =prefs.getInt("posicion",1);
        // Both start equal, so cambir_texto_fichas does nothing until something changes
        // num_piezas. With no saved value the screen starts on tile 1 with 36 pieces.
        aux_num_piezas=num_piezas=prefs.getInt("num_piezas",36);
        posicion_scroll_1=prefs.getInt("posicion_scroll_1",0);
        posicion_scroll_2=prefs.getInt("posicion_scroll_2",0);
        num_hechos=prefs.getInt("num_hechos",1);

        orientacion= tamanos.get_orientacion();
        // Restores only when a window was open, which matches onSaveInstanceState writing these
        // keys only in that case.
        if (savedInstanceState != null) {
            if (SetVisble.abierta!=0) {
                valor_salvado = savedInstanceState.getInt("valor_salvado");
                nombre = savedInstanceState.getString("nombre");
            }
        }
        // isInMultiWindowMode needs API 24, so older devices skip the multi-window flag entirely.
        if (Build.VERSION.SDK_INT >= 24) {
            IsMultiWindows multi_windows= new IsMultiWindows(this);
            if (isInMultiWindowMode()) {
                multi_windows.set_es_multi();
            } else {
                multi_windows.set_no_multi();
            }
        }
        // Sizes the root container to pix by pix2. All percentages below are taken from these two
        // values.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pix,pix2);
        RelativeLayout contenedorImagen = findViewById(R.id.layoutContenedor);
        contenedorImagen.setLayoutParams(params);

        //boton menu
        boton_menu=new ImageView(this);
        boton_menu.setImageResource(R.drawable.icon_menu_2);
        boton_menu.setBackground(acciones.devuelve_state_boton());
        contenedorImagen.addView(boton_menu);
        // The menu button toggles. With a window open it closes it and refreshes the piece-count
        // text and list. Otherwise it opens window 120.
        boton_menu.setOnClickListener(v -> {
            if (SetVisble.abierta!=0){
                SetVisble visibles =new SetVisble(this);
                visibles.cerrar_ventana();
                cambir_texto_fichas();
            }
            else{
                SetVisble visibles =new SetVisble(this);
                visibles.llamadaVentana(120);
            }
        });
        //texto fichas
        txt_num_fichas=findViewById(R.id.textPiezas);
        txt_num_fichas.setGravity(17);
        String cadena=String.valueOf(num_piezas);
        txt_num_fichas.setText(cadena);
        int text_size = tamanos.get_text_size();
        txt_num_fichas.setTextSize(text_size);
        txt_num_fichas.setTextColor(Color.WHITE);
        Fondo set_fondo = new Fondo();
        set_fondo.setFondo(this, 1);
        //contenido de la RecyclerView
        datos_item=new ArrayList<>();
        adaptador=new AdaptadorTitulares(datos_item);
        recView = findViewById(R.id.RecView);
        recView.setAdapter(adaptador);
        //RelativeLayout que tiene la RecyclerView
        contenedor_rv = findViewById(R.id.layoutRV);
        //Permisos para Android 13
        permisos=true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                permisos = true;
            } else{
                permisos = false;
            }
        }
        // Runs after txt_num_fichas, recView, contenedor_rv and adaptador exist, because the
        // layout and list builders use all of them.
        iniciar();
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    void iniciar(){
        // The orientation layout must come first: it creates contenedor, the scroll view and
        // linearVertical, which crear_imagenes and the list builders rely on. posicion 12 builds
        // no list here because its tile leaves this screen.
        if (orientacion==Configuration.ORIENTATION_PORTRAIT){ set_vertical();}else{set_horizontal();}
        crear_imagenes();
        if (posicion ==0){crear_fotos();}
        else if (posicion ==11){crear_guardados();}
        else if (posicion !=12){crear_imagenes2();}
        // Reopens a window that was open before recreation. Values above 20 go through
        // ventana_opciones with the restored valor_salvado and nombre. Smaller ones are reopened
        // as abierta+100, so 20 becomes 120, the window the menu button opens.
        if (SetVisble.abierta!=0) {
            if (SetVisble.abierta > 20) {
                ventana_opciones(SetVisble.abierta, valor_salvado, nombre);
            } else {
                int valor=SetVisble.abierta+100;
                SetVisble visibles =new SetVisble(this);
                visibles.llamadaVentana(valor);
            }
        }
    }

    /**
     * Portrait layout: tiles in a left column 32% of the width, and the list right-aligned at 59%,
     * with 3% side margins. For pix=1080, margenes is 32, tamano_imagen is 345 and ancho is 637
     * (integer division truncates each).
     */
    void set_vertical(){
        int margen_boton= tamanos.get_margen_boton();
        int tamano_boton= tamanos.get_tamano_boton();
        margenes = (pix * 3) / 100;

        //textview de número de fichas
        RelativeLayout.LayoutParams params_texto = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tamano_boton);
        params_texto.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params_texto.rightMargin=margenes;
        params_texto.topMargin=margen_boton;
        txt_num_fichas.setLayoutParams(params_texto);

        //botón menú
        RelativeLayout.LayoutParams params_menu = new RelativeLayout.LayoutParams(tamano_boton, tamano_boton);
        params_menu.leftMargin=margenes;
        params_menu.topMargin=margen_boton;
        boton_menu.setLayoutParams(params_menu);

        tamano_imagen = (pix * 32) / 100;
        // The strip starts below the button row (two button margins plus the button), and this
        // height leaves one more margin free at the bottom.
        altura_scrll=pix2-(margen_boton*3+tamano_boton);
        ancho = (pix * 59) / 100;

        contenedor= new LinearLayout(this);
        contenedor.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams params_scrll= new RelativeLayout.LayoutParams(tamano_imagen,altura_scrll);
        params_scrll.topMargin=margen_boton*2+tamano_boton;
        params_scrll.leftMargin=margenes;

        scroll = new ScrollView(this);
        RelativeLayout contenedorImagen = findViewById(R.id.layoutContenedor);
        contenedorImagen.addView(scroll,params_scrll);
        scroll.setScrollBarStyle(ScrollView.SCROLLBARS_OUTSIDE_OVERLAY);
        scroll.setFillViewport(false);
        scroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scroll.setVerticalScrollBarEnabled(false);
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.addView(contenedor);
        // Posted so the scroll runs after layout. Before that the child has no size and the saved
        // offset would be clamped to 0.
        scroll.post(() -> scroll.scrollTo(0, posicion_scroll_1));

        RelativeLayout.LayoutParams params_contenedor = new RelativeLayout.LayoutParams(ancho,altura_scrll);
        params_contenedor.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params_contenedor.topMargin=params_scrll.topMargin;
        params_contenedor.rightMargin=margenes;
        contenedor_rv.setLayoutParams(params_contenedor);

        // Adds margenes of space under each list item except the last. This decoration is added
        // only in portrait.
        recView.addItemDecoration(new VerticalSpaceItemDecoration(margenes));
        linearVertical= new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recView.setLayoutManager(linearVertical);

    }

    /**
     * Landscape layout: percentages are taken from the height pix2. The tile row is 32% of it, and
     * the list sits below the row with a height of 59%. For pix2=1080, margenes is 32, the row is
     * 345 high, and the list starts at 345+64=409 and ends at 1046.
     */
    void set_horizontal() {
        int tamano_boton= tamanos.get_tamano_boton();
        margenes = (pix2 * 3) / 100;

        //textview de número de fichas
        RelativeLayout.LayoutParams params_texto = new RelativeLayout.LayoutParams(tamano_boton+margenes*2,tamano_boton);
        // The piece count sits bottom-left, under the menu button, in a box as wide as the button
        // plus two margins.
        params_texto.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params_texto.bottomMargin=margenes;
        txt_num_fichas.setLayoutParams(params_texto);


        RelativeLayout.LayoutParams params_menu = new RelativeLayout.LayoutParams(tamano_boton, tamano_boton);
        params_menu.leftMargin=margenes;
        params_menu.topMargin=margenes;
        boton_menu.setLayoutParams(params_menu);



        tamano_imagen = (pix2 * 32) / 100;
        ancho = (pix2 * 59) / 100;
        // The strips start after the button column and two margins. Subtracting four margins and
        // the button leaves two margins free on the right.
        anchura_scroll = pix - (margenes * 4 + tamano_boton);

        contenedor = new LinearLayout(this);
        contenedor.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams params_scrll = new RelativeLayout.LayoutParams(anchura_scroll, tamano_imagen);
        params_scrll.leftMargin=margenes*2+tamano_boton;
        params_scrll.topMargin=margenes;

        scroll_h = new HorizontalScrollView(this);
        RelativeLayout contenedorImagen = findViewById(R.id.layoutContenedor);
        contenedorImagen.addView(scroll_h, params_scrll);
        scroll_h.setScrollBarStyle(HorizontalScrollView.SCROLLBARS_OUTSIDE_OVERLAY);
        scroll_h.setFillViewport(false);
        scroll_h.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
        scroll_h.setVerticalScrollBarEnabled(false);
        scroll_h.setHorizontalScrollBarEnabled(false);
        scroll_h.addView(contenedor);
        // Posted for the same reason as in portrait: the horizontal offset is applied only after
        // the row has been laid out.
        scroll_h.post(() -> scroll_h.scrollTo(posicion_scroll_1, 0));

        RelativeLayout.LayoutParams params_contenedor = new RelativeLayout.LayoutParams(anchura_scroll, ancho);
        params_contenedor.leftMargin = tamano_boton + margenes * 2;
        params_contenedor.topMargin=tamano_imagen+margenes*2;
        contenedor_rv.setLayoutParams(params_contenedor);

        linearVertical = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recView.setLayoutManager(linearVertical);

    }

    /**
     * The cup and in-progress marks are looked up with num_piezas, so a new count rebuilds the
     * current list. Both 11 and 12 rebuild the saved-games list. The new count is then stored
     * through acciones.
     */
    public void cambir_texto_fichas(){
        if (aux_num_piezas==num_piezas){return;}
        String cadena=String.valueOf(num_piezas);
        txt_num_fichas.setText(cadena);
        aux_num_piezas=num_piezas;
        if (posicion ==0){crear_fotos();}else if (posicion ==11){crear_guardados();}
        else if (posicion ==12){crear_guardados();}
        else{crear_imagenes2();}
        acciones.edit_put("num_piezas",num_piezas);
    }

    /**
     * Builds one FrameLayout per tile, with an image and a transparent Button stacked over it. The
     * Button's id is its index, which a click turns into posicion.
     */
    public void crear_imagenes(){
        SharedPreferences.Editor editor = prefs.edit();
        String[] nombre = new String[] {"ic_menu_camera","paisaje_1", "pintura_1", "figura_1","ciudad_1","pintura2_1", "arte_1", "animal_1", "flor_1", "crias_1","dibujo_1","ic_menu_save_0","ok_seleccion"};
        int tamano, mirar;
        //ruta
        String ruta = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/Puzzles";
        File f=new File(ruta);
        File[] ficheros = f.listFiles();
        // The thirteenth tile (index 12, which opens ImagenHechos) appears only when num_hechos is
        // 1 and Pictures/Puzzles holds at least one file. Otherwise indices 0 to 11 are built.
        if ((ficheros != null) && (num_hechos==1) && (ficheros.length!=0) ) {
            tamano = 13;
        } else {
            tamano = 12;
        }
        // The last tile gets no padding, so the strip ends without a trailing gap.
        mirar = tamano - 1;
        for (int i = 0; i < tamano; i++) {
            FrameLayout layout = new FrameLayout(this);
            if (i != mirar) {
                if (orientacion == Configuration.ORIENTATION_PORTRAIT)
                    layout.setPadding(0, 0, 0, margenes);
                else
                    layout.setPadding(0, 0, margenes, 0);
            }
            contenedor.addView(layout);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(tamano_imagen, tamano_imagen);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(tamano_imagen, tamano_imagen);
            ImageView image = new ImageView(this);
            layout.addView(image, params1);
            Button button=new Button(this);
            layout.addView(button, params2);
            button.setId(i);
            button.setBackground(acciones.devuelve_state_boton_marco(0));
            // The tile matching posicion gets the colored frame and is remembered in view. When no
            // tile matches, view stays null.
            if (i==posicion){button.setBackground(acciones.devuelve_state_boton_marco(0xffccff00));view =button;}

            // Icons are looked up by drawable name, so each entry of nombre must exist as a
            // drawable resource.
            int id = getResources().getIdentifier(nombre[i], "drawable", getPackageName());
            image.setBackgroundResource(id);
            image.setScaleType(ScaleType.FIT_XY);
            image.setAdjustViewBounds(true);
            button.setOnClickListener((View v) -> {
                if (view !=null) /*can be null at first iteration...*/{
                    // Tapping the tile that is already selected does nothing, except tile 12,
                    // which opens ImagenHechos again.
                    if (v.getId()==view.getId()){if (posicion !=12){return;}}
                }
                v.setBackground(acciones.devuelve_state_boton_marco(0xffccff00));
                // A new category starts its list at the top, because the builders scroll to
                // -posicion_scroll_2.
                posicion_scroll_2 =0;

                Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_puzzle);
                //posicion asignada por el usuario
                if (v.getId()==0){
                    posicion =0;crear_fotos();
                    recView.startAnimation(animation);
                }
                else if (v.getId()==11){
                    posicion =11;crear_guardados();recView.startAnimation(animation);
                }
                else if (v.getId()==12){
                    posicion =12;
                    Intent i_hechos = new Intent(Seleccion.this, ImagenHechos.class);
                    startActivity(i_hechos);
                    finish();
                }
                else{posicion =v.getId();crear_imagenes2();recView.startAnimation(animation);}
                // The previous tile loses its frame only after the new list is built. The new
                // index is then saved so the next launch opens on it.
                if (view !=null) /*can be null at first iteration...*/{
                    view.setBackground(acciones.devuelve_state_boton_marco(0));
                }
                view =button;
                editor.putInt("posicion", posicion);
                editor.apply();
            });
        }
    }

    /**
     * Built-in category: posicion 1 to 10 picks a drawable name prefix, and the list shows that
     * prefix with suffixes 1 to 12, for example flor_1 to flor_12 for posicion 8.
     */
    public void crear_imagenes2(){
        int[] copado, en_curso,id_partida;
        String nombre=null;
        adaptador.notifyDataSetChanged();
        datos_item.clear(); recView.removeAllViews();
        txt_num_fichas.setVisibility(View.VISIBLE);
        final String[] nombre_imagenes = new String[12];
        switch (posicion) {
            case 1: nombre="paisaje_"; break;
            case 2: nombre="pintura_"; break;
            case 3: nombre="figura_"; break;
            case 4: nombre="ciudad_"; break;
            case 5: nombre="pintura2_"; break;
            case 6: nombre="arte_"; break;
            case 7: nombre="animal_"; break;
            case 8: nombre="flor_"; break;
            case 9: nombre="crias_"; break;
            case 10: nombre="dibujo_";break;
        }
        en_curso = new int[12];
        id_partida=new int[12];
        copado =new int[12];
        // Each of the 12 entries runs copa and media, and each of those opens and closes its own
        // database connection.
        for (int i=0;i<12;i++){
            nombre_imagenes[i]=nombre+(i+1);
            en_curso[i]=0; //si o si comenzamos
            if (copa(nombre_imagenes[i])){copado[i]=1;}else{copado[i]=0;} //copas del campeonato
            id_partida[i]=media(nombre_imagenes[i]); //ficha guardada de esta imagen?
            if (id_partida[i]!=0){en_curso[i]=1;} else{en_curso[i]=0;} //en curso si/no
            datos_item.add(new Titular(nombre_imagenes[i],copado[i],en_curso[i]));
        }
        // A tap saves the scroll state and hands the image name to acciones.reset. The 0 matches
        // the value crear_guardados passes as es_foto for drawables. The item's in-progress flag,
        // saved game id and piece count go with it.
        adaptador.setOnClickListener(v -> {
            posicion_recView=recView.getChildLayoutPosition(v);
            setValores();

            acciones.reset(nombre_imagenes[posicion_recView],0,en_curso[posicion_recView],id_partida[posicion_recView],num_piezas);
            finish();
        });
        //int posición asignada por el usuario
        linearVertical.scrollToPositionWithOffset(0, (posicion_scroll_2 *-1));
    }

    /**
     * Camera photos: entry 0 is the placeholder "foto" for taking a new picture, followed by every
     * file in Pictures/ms-jigsaw whose path does not contain fondo_smg.img.
     */
    public void crear_fotos(){
        int[] copado,en_curso,id_partida;
        adaptador.notifyDataSetChanged();
        datos_item.clear(); recView.removeAllViews();
        txt_num_fichas.setVisibility(View.VISIBLE);
        ArrayList<String> lista_nombres = new ArrayList<>();
        ArrayList<String> lista_rutas = new ArrayList<>();
        String ruta=null;
        String[] rutaSplit;
        int tamano;
        //ruta especial para fotos tomadas con la cámara
        ruta = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/ms-jigsaw";
        File f=new File(ruta);
        File[] ficheros = f.listFiles();

        // A missing folder gives null, which leaves only the placeholder. A folder holding a.smg
        // and fondo_smg.img gives tamano 3 but only two entries.
        if (ficheros == null){
            tamano=1;
        }
        else{
            tamano=ficheros.length+1;
        }

        // opción para sacar una foto
        for(int fichero = 0; fichero<tamano;++fichero ){
            if(fichero==0){
                lista_rutas.add("foto");
            }else{
                if (ficheros[fichero - 1].getAbsolutePath().contains("fondo_smg.img")) {
                } else {
                    lista_rutas.add(ficheros[fichero - 1].getAbsolutePath());
                }
            }
        }
        // num_nombre is set to 100 only the first time photos exist and the key is missing. A
        // stored value is never overwritten here.
        if ((lista_rutas.size()>1) && !prefs.contains("num_nombre")){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("num_nombre",100); editor.apply();
        }
        en_curso = new int[lista_rutas.size()];
        id_partida=new int[lista_rutas.size()];
        copado =new int[lista_rutas.size()];
        for (int i=0;i<lista_rutas.size();i++){
            // Cups and saved games are looked up by file name without the folder. The placeholder
            // is looked up as "foto".
            rutaSplit = lista_rutas.get(i).split("/");
            lista_nombres.add(rutaSplit[rutaSplit.length-1]);

            if (copa(lista_nombres.get(i))){copado[i]=1;}else{copado[i]=0;}
            id_partida[i]=media(lista_nombres.get(i));
            if (id_partida[i]!=0){en_curso[i]=1;}else{en_curso[i]=0;}

            datos_item.add(new Titular(lista_rutas.get(i),copado[i],en_curso[i]));
        }

        adaptador.setOnClickListener(v -> {
            posicion_recView=recView.getChildLayoutPosition(v);
            // Entry 0 opens FormatoFoto, or shows a toast when permisos is false.
            if (posicion_recView==0) {
                if (permisos) {
                    Intent fotos = new Intent(Seleccion.this, FormatoFoto.class);
                    startActivity(fotos);
                    finish();
                } else{Toast.makeText(this, getResources().getText(R.string.no_permitido),Toast.LENGTH_LONG).show();}
            }else{
                // A file that does not decode leaves the user on this screen. Otherwise the full
                // path goes to acciones.reset with the photo flag set to 1.
                Bitmap bitmap = BitmapFactory.decodeFile(lista_rutas.get(posicion_recView));
                if(bitmap==null){return;}
                setValores();
                acciones.reset(lista_rutas.get(posicion_recView),1, en_curso[posicion_recView],id_partida[posicion_recView],num_piezas);
                finish();
            }
        });
        //int posición asignada por el usuario
        linearVertical.scrollToPositionWithOffset(0, (posicion_scroll_2 *-1));
    }

    /**
     * Saved games: every row of Partidas becomes an entry showing its date, piece count and
     * completion percentage. The piece-count text is hidden because each save carries its own
     * count.
     */
    public void crear_guardados(){
        int[] es_foto;
        adaptador.notifyDataSetChanged();
        datos_item.clear(); recView.removeAllViews();
        txt_num_fichas.setVisibility(View.GONE);
        ArrayList<String> rutas = new ArrayList<>();
        ArrayList<String> fecha = new ArrayList<>();
        ArrayList<String> ficha_final = new ArrayList<>();
        ArrayList<Integer> npiezas= new ArrayList<>();
        ArrayList<Integer> ids= new ArrayList<>();
        ArrayList<Integer> estilo= new ArrayList<>();
        SQLiteDatabase db;
        UsuariosSQLiteHelper usdbh =new UsuariosSQLiteHelper(this,"DBPuntuacion",null,version_tabla);
        db = usdbh.getWritableDatabase();
        if (db != null) {
            // A null selection with no arguments returns all rows, in the order the query yields
            // them.
            Cursor c = db.query("Partidas", new String[]{"rowid", "piezas", "estilo", "nombre", "fecha", "colocadas"}, null, new String[]{}, null, null, null);
            if (c.moveToFirst()) {
                Integer num;
                do {
                    num = c.getInt(0);ids.add(num);//rowid
                    num = c.getInt(1);npiezas.add(num);  //numero de piezas
                    num = c.getInt(2);estilo.add(num); //estilo de puzzle
                    rutas.add(c.getString(3)); //id imagen
                    fecha.add(c.getString(4)); //fecha
                    ficha_final.add(c.getString(5)); //imagen piezas colocadas
                } while (c.moveToNext());
            }
            c.close();
            db.close();
        }
        es_foto=new int[rutas.size()];
        for (int i = 0; i < rutas.size(); ++i) {
            String nombreAux,ruta;
            // Names containing .smg are photo files, so they are expanded to their full path in
            // ms-jigsaw. Other names stay drawable names.
            if (rutas.get(i).contains(".smg")) {
                ruta = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/ms-jigsaw";
                nombreAux = ruta + "/" + rutas.get(i);
                rutas.set(i, nombreAux);
                es_foto[i]=1;
            }else{
                nombreAux=rutas.get(i);es_foto[i]=0;
            }
            // Strips the brackets from the stored colocadas list, so the comma split below counts
            // its entries.
            String string_aux=ficha_final.get(i).replaceAll("\\[", "").replaceAll("]","");
            // Only the entries of colocadas are counted, using integer division. For example "[3,
            // 7, 12, 20, 21, 22, 30, 31, 35]" gives 9 pieces, and 9*100/36 gives 25 %. An empty
            // colocadas counts no piece, so 0 %.
            int porcentaje=(string_aux.isEmpty()?0:string_aux.split(",").length)*100/npiezas.get(i);
            nombreAux=fecha.get(i)+"\n"+npiezas.get(i)+" p    "+porcentaje+" %";
            datos_item.add(new Titular(nombreAux,rutas.get(i),estilo.get(i),ids.get(i)));
        }

        adaptador.setOnClickListener(v -> {
            posicion_recView=recView.getChildLayoutPosition(v);
            // The image is checked first, either as a file or as a drawable found by name. If it
            // cannot be decoded, nothing happens.
            if (rutas.get(posicion_recView).contains(".smg")) {
                Bitmap bitmap = BitmapFactory.decodeFile(rutas.get(posicion_recView));
                if (bitmap == null) {return;}
            }else{
                int id = getResources().getIdentifier(rutas.get(posicion_recView), "drawable", getPackageName());
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
                if (bitmap == null) {return;}
            }
            setValores();
            // The saved game's piece count becomes the stored num_piezas before acciones.reset is
            // called with the in-progress flag 1 and the row id.
            acciones.edit_put("num_piezas",npiezas.get(posicion_recView) );
            acciones.reset(rutas.get(posicion_recView),es_foto[posicion_recView],1,ids.get(posicion_recView),npiezas.get(posicion_recView));
            finish();
        });
        //int posición asignada por el usuario
        linearVertical.scrollToPositionWithOffset(0, (posicion_scroll_2 *-1));
    }


    /**
     * Returns the id column of the last Partidas row the cursor gives for this name at the current
     * num_piezas, or 0 when there is none. Any match replaces the count with that id. Callers read
     * a non-zero result as a game in progress.
     */
    public int media(String nombres){
        SQLiteDatabase db;
        UsuariosSQLiteHelper usdbh =new UsuariosSQLiteHelper(this,"DBPuntuacion",null,version_tabla);
        db = usdbh.getWritableDatabase();
        int ficha_en_curso=0;
        if (db != null) {
            Cursor c = db.query("Partidas", new String[]{"id"}, "nombre=? AND piezas=?", new String[]{nombres, String.valueOf(num_piezas)}, null, null, null);
            ficha_en_curso=c.getCount();
            if (c.moveToLast()) {
                ficha_en_curso = c.getInt(0);
            }
            c.close();
            db.close();
        }
        return ficha_en_curso;
    }
    /**
     * A cup exists when Hechos has a row named name_pieces, for example "flor_3_36" for flor_3
     * with 36 pieces.
     */
    public boolean copa(String nombres){
        SQLiteDatabase db;
        UsuariosSQLiteHelper usdbh =new UsuariosSQLiteHelper(this,"DBPuntuacion",null,version_tabla);
        db = usdbh.getWritableDatabase();
        boolean copa_ganada=false;
        if (db != null) {
            Cursor c = db.query("Hechos", new String[]{"nombre"}, "nombre=?", new String[]{nombres+"_"+num_piezas}, null, null, null);
            if (c.getCount()!=0) {copa_ganada=true;}
            c.close();
            db.close();
        }
        return copa_ganada;
    }

    // -> ventanas auxiliares ---------------------------------------------------------------------------------------------------------------
    void ventana_opciones(int abierta,int valor,String nombre2){
        //abierta puede valer 61 ó 62 según el tipo de ventana
        SetVisble visibles =new SetVisble(this);
        // Stores valor and nombre in fields, so onSaveInstanceState can keep them while the window
        // is open. SetVentanas fills the three buttons: the first confirms the action and the
        // third only closes.
        visibles.llamadaVentana(abierta+100);
        valor_salvado=valor;nombre=nombre2; //sin esto no se salva el estado
        Button boton1 =new Button(this);
        Button boton2 =new Button(this);
        Button boton3 =new Button(this);
        SetVentanas vent=new SetVentanas(this);
        vent.set_ventana(abierta,boton1,boton2,boton3);
        boton2.setVisibility(View.GONE); //sin neutro
        boton1.setOnClickListener(v -> {
            visibles.cerrar_ventana();
            set_ventana_opciones(abierta,valor,nombre2);
        });
        boton3.setOnClickListener(v -> {visibles.cerrar_ventana(); });
    }
    /**
     * 61 deletes the named photo and rebuilds the photo list. 62 deletes saved record valor and
     * rebuilds the saved-games list. Any other value does nothing.
     */
    void set_ventana_opciones(int abierta,int valor, String nombre){
        Cargar cargar=new Cargar(this);
        if (abierta==61) {
            cargar.eliminar_foto(nombre);
            crear_fotos();
        }
        else if (abierta==62) {cargar.eliminar_registro(valor,0); crear_guardados();}
    }

    // -> ciclo de vida de la actividad ---------------------------------------------------------------------------------------------------------------
    public void setValores(){
        // scroll exists only in portrait and scroll_h only in landscape, so the branch must match
        // the layout that was built. The offsets and posicion are written so the next onCreate can
        // restore them.
        if (orientacion == Configuration.ORIENTATION_PORTRAIT) {
            posicion_scroll_1 = scroll.getScrollY();
            posicion_scroll_2 = recView.computeVerticalScrollOffset();
        } else {
            posicion_scroll_1 = scroll_h.getScrollX();
            posicion_scroll_2 = recView.computeHorizontalScrollOffset();
        }
        acciones.edit_put("posicion_scroll_1", posicion_scroll_1);
        acciones.edit_put("posicion_scroll_2", posicion_scroll_2);
        acciones.edit_put("posicion", posicion);
    }

    /**
     * Detaches drawable callbacks and removes child views from the root down, then asks the
     * runtime for a collection.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindDrawables(findViewById(R.id.layout1));
        System.gc();
    }
/**
 * Children are handled before their parent removes them. Any exception thrown by removeAllViews is
 * swallowed, so teardown continues with the rest of the tree.
 */
private void unbindDrawables(View view) {
    if (view.getBackground() != null) {
        view.getBackground().setCallback(null);
    }
    if (view instanceof ViewGroup) {
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            unbindDrawables(((ViewGroup) view).getChildAt(i));
        }
        try {
            ((ViewGroup) view).removeAllViews();
        }catch (Exception e){}

    }}

    /**
     * Writes only while a window is open, which is the same condition onCreate uses to read these
     * values back.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (SetVisble.abierta!=0) {
            outState.putInt("valor_salvado", valor_salvado);
            outState.putString("nombre", nombre);
        }
    }

    /**
     * Keeps the multi-window flag up to date when the mode changes while this screen is shown.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        IsMultiWindows multi_windows=new IsMultiWindows(this);
        if (isInMultiWindowMode) {
            multi_windows.set_es_multi();
        } else {
            multi_windows.set_no_multi();
        }
    }

    /**
     * Back closes an open window. Window 20 also refreshes the piece count first. With no window
     * open, back saves the scroll state and returns to Portada.
     */
    OnBackPressedCallback callback = new OnBackPressedCallback(true){
        @Override
        public void handleOnBackPressed() {
            if (SetVisble.abierta!=0){
                if (SetVisble.abierta==20){cambir_texto_fichas();}
                SetVisble visibles =new SetVisble(Seleccion.this);
                visibles.cerrar_ventana();
            }
            else {
                setValores();
                Intent portada = new Intent(Seleccion.this, Portada.class);
                startActivity(portada);
                finish();
            }

        }
    };


    /**
     * Adds a fixed gap below every item except the last one the adapter reports.
     * Objects.requireNonNull throws if the RecyclerView has no adapter.
     */
    public static class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int verticalSpaceHeight;

        VerticalSpaceItemDecoration(int verticalSpaceHeight) {
            this.verticalSpaceHeight = verticalSpaceHeight;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) != Objects.requireNonNull(parent.getAdapter()).getItemCount() - 1) {
                outRect.bottom = verticalSpaceHeight;
            }
        }
    }

}
