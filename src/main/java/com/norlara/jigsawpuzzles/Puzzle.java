/*
 * Runs one jigsaw game. onCreate reads preferences and launch extras, sizes the board from the
 * display, cuts the picture into pieces in one of the styles 0 to 4, lays the pieces in a
 * scrollable tray and attaches touch listeners that pass drags to Mover. Piece geometry and
 * placement lists are kept in static fields that are reset on each onCreate. The order in onCreate
 * matters: setScroll builds the tray before setBotones sizes the board, the board size feeds the
 * cutting code, and setGrid creates Mover only once the final width, height and margin are known.
 * botones_final reacts to moves, joins and completion, while the lifecycle methods pause and
 * resume the timer and save state for recreation.
 */
package com.norlara.jigsawpuzzles;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.WindowCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.norlara.animalspuzzledos.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Puzzle extends ComponentActivity {

    /**
     * pix and pix2 come from Tamanos; the sizing code treats pix as the horizontal extent the
     * board must fit across and pix2 as the vertical one, e.g. the board is centred with (pix -
     * alto) / 2.
     */
    int pix;
    int pix2;
    final String MY_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;
    /**
     * Level read from preferences; set_ajuste_fino turns it into the tamano_rect sizes.
     */
    static int ajuste_fino;
    public int orientacion;
    public int posicion_color;
    public int num_color_fondo;
    int modo_gesture;
    /**
     * One view per piece, indexed by position; each view's id is later set to that same index and
     * its tag holds the mask shape it was cut with.
     */
    static ImageView[] mThumbIds;
    /**
     * Top-left corner of each piece, first in picture pixels while cutting, then shifted by
     * dimension_2 and dimension_1 into tray-content coordinates.
     */
    static Point[] corXY;
    /**
     * Piece indices (view ids) already placed and still to place; a touch on a piece whose id is
     * in piezas_colocadas is not handled.
     */
    static ArrayList<Integer> piezas_colocadas, piezas_no_colocadas;
    /**
     * Pieces per side, the integer square root of num_piezas, e.g. 36 gives 6; every grid walk
     * below steps in rows of r pieces.
     */
    int r;
    int num_piezas;
    int altura_pieza;
    /**
     * Width and height per mask shape (14 slots), whereas anchura2 and altura2 hold the size of
     * each individual piece.
     */
    int[] altura;
    static int[] anchura2, altura2;
    static int[] anchura;
    /**
     * Extra height of a style-0 mask beyond one cell, derived from the mask's aspect ratio in
     * onCreate.
     */
    static int pixeles;
    /**
     * Overlap between neighbouring pieces in pixels, used to step coordinates and handed to Mover
     * in setGrid; it is 0 for square pieces.
     */
    int margen;
    int alto;
    int ancho;
    int rowid;
    int para_cargar;
    int aux_rowid;
    int es_foto;
    static int estilo_pieza;
    static int num_ajuste;
    int cambio_orientacion;
    int num_imagen_ayuda;
    String nombre_imagen;
    int es_config;
    int mostrar_imagen;
    int num_sonido;
    int num_hechos;
    RelativeLayout layout_puzzle;
    RelativeLayout layout_marco;
    RelativeLayout contenedor_piezas;
    ScrollView scroll_h;
    HorizontalScrollView scroll;
    RelativeLayout grind_layout;
    ImageView imagen_relleno;
    String nombre_imagen_corto;
    Bitmap original;
    /**
     * Sizes derived from a 4 dp base in set_ajuste_fino.
     */
    static int tamano_rect;
    int es_menor;
    static int tamano_rect_2;
    /**
     * Static, so onCreate resets it to false before a saved bundle may restore it.
     */
    static boolean terminado;
    /**
     * Set to true by the first call to botones_final; the back handler then offers to save instead
     * of leaving.
     */
    boolean iniciado;
    Sonido sonido;
    int dimension_2;
    int dimension_1;
    Crono crono;
    Acciones acciones;
    Mover mover;
    /**
     * Value returned by the timer when stopped; it is fed back to cronometro_reStar on resume and
     * saved for the final window after recreation.
     */
    long timeWhenStopped;
    Bitmap[] mascaras;
    ImageView boton_menu;
    ImageView boton_mostrar;

    //banner
    int altura_banner;
    List<List<Integer>> aux_groups;
    /**
     * Space left for the tray: the height below the board when orientacion is 1, the width beside
     * it otherwise.
     */
    int medida_scroll;
    boolean esquina_0, esquina_1, esquina_2, esquina_3 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.puzzle1);
        // Draws behind the system bars; the listener replaces the decor view's own inset handling
        // and passes the insets through unchanged.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        EdgeToEdge.enable(this);
        getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> insets);

        SetBarras setBarras = new SetBarras(this);
        setBarras.setControlBarras(0);

        Tamanos obj_tamanos = new Tamanos(this);
        acciones = new Acciones(this);
        pix = obj_tamanos.get_pix();
        pix2 = obj_tamanos.get_pix2();
        boton_menu = findViewById(R.id.botonConfig);
        boton_mostrar = findViewById(R.id.botonMostrar);

        // Navigation mode can only be queried from Android 10 (Q); -1 marks it unknown on older
        // versions, and the back handler checks for value 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            modo_gesture = obj_tamanos.isGestureNavigationMode(getContentResolver());
        }else modo_gesture=-1;

        // Multi-window mode exists from Android 7 (N), the level MultiWindowChecks requires;
        // onMultiWindowModeChanged keeps the flag up to date afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IsMultiWindows obj_multi_windows = new IsMultiWindows(this);
            boolean isInMultiWindowMode = MultiWindowChecks.isMultiWindow(this);
            if (isInMultiWindowMode) {
                obj_multi_windows.set_es_multi();
            }else obj_multi_windows.set_no_multi();
        }

        orientacion = obj_tamanos.get_orientacion();
        num_color_fondo = acciones.get_num_color_fondo();
        posicion_color = acciones.get_posicion_color();
        terminado = false;

        // Settings are read with defaults, e.g. 36 pieces and ajuste_fino 1 when nothing was
        // stored.
        SharedPreferences prefs = getSharedPreferences("MisPreferencias", MODE_PRIVATE);
        num_ajuste = prefs.getInt("num_ajuste", 0);
        estilo_pieza = prefs.getInt("estilo_pieza", 0);
        num_piezas = prefs.getInt("num_piezas", 36);
        mostrar_imagen = prefs.getInt("mostrar_imagen", 0);
        num_sonido = prefs.getInt("num_sonido", 1);
        ajuste_fino = prefs.getInt("ajuste_fino", 1);
        num_hechos = prefs.getInt("num_hechos", 1);

        Fondo obj_fondo = new Fondo();
        obj_fondo.setFondo(this, 0);
        // Must run before any piece exists, because it derives the static tamano_rect sizes from
        // the stored level.
        set_ajuste_fino(ajuste_fino);

        // Launch extras name the picture and say whether it is a drawable resource (es_foto 0) or
        // a file path (es_foto 1); para_cargar 1 marks a saved game and rowid its record.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            para_cargar = extras.getInt("para_cargar");
            nombre_imagen = extras.getString("nombre_imagen");
            es_foto = extras.getInt("es_foto", 0);
            rowid = extras.getInt("rowid", 0);
        }
        // On recreation the saved bundle overrides the extras; cambio_orientacion is then 1
        // because onSaveInstanceState always writes 1, which switches loading to Salvar mode 1
        // below.
        if (savedInstanceState != null) {
            es_foto = savedInstanceState.getInt("es_foto");
            rowid = savedInstanceState.getInt("rowid");
            aux_rowid = savedInstanceState.getInt("aux_rowid");
            cambio_orientacion = savedInstanceState.getInt("cambio_orientacion");
            terminado = savedInstanceState.getBoolean("terminado");
            iniciado = savedInstanceState.getBoolean("iniciado");
            es_config = savedInstanceState.getInt("es_config", 0);
            if (terminado) {
                es_menor = savedInstanceState.getInt("es_menor");
                timeWhenStopped = savedInstanceState.getLong("timeWhenStopped");
            }
        }
        corXY = new Point[num_piezas];
        r = (int) Math.sqrt(num_piezas);

        adView = new AdView(this);
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // The adaptive banner width is given in dp, so the pixel width is divided by density, e.g.
        // 1080 px at density 3 gives 360.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        adView.setAdUnitId(MY_AD_UNIT_ID);
        adView.setAdSize(adSize);
        RelativeLayout.LayoutParams lp_ad_puzzle = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp_ad_puzzle.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        LinearLayout layout_ad_1 = findViewById(R.id.mainLayout);
        layout_ad_1.setLayoutParams(lp_ad_puzzle);

        layout_ad_1.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // No ad is requested once the game is finished, e.g. when recreated on the final screen.
        if (!terminado) adView.loadAd(adRequest);

        // The banner height is reserved when the board is sized in setBotones, so it must be known
        // before that call.
        altura_banner = adSize.getHeightInPixels(this);

        // Keeps the last '/'-separated segment, so a file path reduces to its file name; this
        // short name plus the piece count keys the completion record in botones_final. The
        // nombre_imagen extra must be present.
        String[] nombre_array = nombre_imagen.split("/");
        nombre_imagen_corto = nombre_array[nombre_array.length - 1];
        // One percent of pix, used as the board's top margin; it must be set before setBotones
        // reads it.
        dimension_1 = pix / 100;
        // setScroll must run first, because crear_grid_layout, called from setBotones, sets layout
        // params on the scroll view it creates; setBotones also fixes the ancho and alto used by
        // the cutting code below.
        setScroll();
        setBotones();

        boton_menu.setOnClickListener(v -> {
            SetVisble obj_set_visble = new SetVisble(Puzzle.this);
            if (terminado) obj_set_visble.llamadaVentana(131);
            else obj_set_visble.llamadaVentana(130);
        });
        boton_mostrar.setImageResource(R.drawable.lupa);
        boton_mostrar.setOnClickListener(v -> {
            // Each tap toggles the help picture between 0 and 1.
            if (num_imagen_ayuda == 0) num_imagen_ayuda = 1;
            else num_imagen_ayuda = 0;
            acciones.imagen_ayuda_puzzle(num_imagen_ayuda, nombre_imagen, es_foto, ancho, ancho, 0);
        });
        mThumbIds = new ImageView[num_piezas];

        // A saved game (Salvar mode 0) or a recreation (mode 1) is loaded before the pieces are
        // built.
        if (para_cargar == 1 || cambio_orientacion != 0) {
            Salvar obj_salvar = new Salvar();
            if (cambio_orientacion != 0) {
                obj_salvar.get_cargar(this, 1);
            }else obj_salvar.get_cargar(this, 0);
        }
        altura2 = new int[num_piezas];
        anchura2 = new int[num_piezas];
        anchura = new int[14];
        altura = new int[14];

        // A resource picture is looked up by name among drawables; a photo is decoded from its
        // path and first scaled to ancho x ancho.
        if (es_foto == 0) original = BitmapFactory.decodeResource(getResources(),
                getResources().getIdentifier(nombre_imagen, "drawable", getPackageName()));
        else if (es_foto == 1) {
            original = BitmapFactory.decodeFile(nombre_imagen);
            original = Bitmap.createScaledBitmap(original, ancho, ancho, true);
        }
        // Style 0: masks with tabs, whose size follows the mask image's aspect ratio.
        if (estilo_pieza == 0) {
            mascaras = new Bitmap[14];
            Coordenadas obj_coordenadas = new Coordenadas();
            Bitmap mascara = null;
            String aux_mascara;
            int porc_tabs, tabs, resto;

            // Cell width and tab size, e.g. ancho 600 with r 6 gives porc_tabs 100 and tabs
            // round(37.0) = 37.
            porc_tabs = ancho / r;
            float a = (37.0f * porc_tabs) / 100;
            tabs = Math.round(a);

            // Boards with more than 8 pieces per side use the mask set with the _p_ prefix.
            if (r > 8) aux_mascara = "pieza_0_p_";
            else aux_mascara = "pieza_0_";
            for (int m = 0; m < 14; m++) {
                mascaras[m] = CrearBitmap.bitmapMascara(this, m, aux_mascara);
            }
            // Scales the mask height to a width of one cell plus one tab, then subtracts the cell;
            // e.g. a square mask with d = 137 gives resultado 137 and pixeles 37.
            float d = porc_tabs + tabs;
            float e = mascaras[0].getHeight() * d;
            float resultado = e / mascaras[0].getWidth();
            pixeles = Math.round(resultado) - porc_tabs;
            for (int m = 0; m < 14; m++) {
                Point obj_medida = Medidas.getAnchura(m, porc_tabs, tabs, pixeles);
                mascara = Bitmap.createScaledBitmap(mascaras[m], obj_medida.x, obj_medida.y, true);
                mascaras[m] = mascara;
                anchura[m] = obj_medida.x;
                altura[m] = obj_medida.y;
            }
            // Neighbouring pieces overlap by margen, so the picture width shrinks by margen for
            // each of the r - 1 joints.
            margen = tabs + pixeles;
            resto = Medidas.getAnchoTotal(r);
            ancho = resto - (margen * (r - 1));
            alto = ancho;

            original = Bitmap.createScaledBitmap(original, ancho, alto, true);
            int num_columna = 0;

            // Walks the grid row by row; getPieza picks the mask shape for position i, and that
            // shape decides the piece's bitmap size.
            for (int i = 0; i < num_piezas; i++) {
                Bitmap bitmap1;
                int num_pieza_actual = obj_coordenadas.getPieza(0, num_piezas, i);
                bitmap1 = Bitmap.createBitmap(anchura[num_pieza_actual], altura[num_pieza_actual], Bitmap.Config.ARGB_8888);

                Canvas canvas;
                canvas = new Canvas(bitmap1);
                corXY[i] = new Point(0, 0);

                // num_columna is 0 at the first piece and wraps after r pieces, so each row starts
                // at x 0; every other piece steps from the previous piece's x and width.
                if (num_columna > r - 1 || num_columna == 0) {
                    num_columna = 0;
                    corXY[i].x = 0;
                } else corXY[i].x = obj_coordenadas.coordenadas_x(margen, anchura2[i - 1], corXY[i - 1].x);
                num_columna = num_columna + 1;
                // The first row sits at y 0; later rows step from the piece directly above, at
                // index i - r.
                if (i < r) corXY[i].y = 0;
                else
                    corXY[i].y = obj_coordenadas.coordenadas_y(margen, num_columna, altura2[i - r], corXY[i - r].y);
                // Bitmap.createBitmap throws if this rectangle leaves original, so each position
                // plus the mask size must stay within ancho and alto.
                Bitmap bitmap2 = Bitmap.createBitmap(original, corXY[i].x, corXY[i].y, anchura[num_pieza_actual], altura[num_pieza_actual]);
                altura2[i] = altura[num_pieza_actual];
                anchura2[i] = anchura[num_pieza_actual];
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // With MULTIPLY the result alpha is the product of both alphas, so the picture
                // survives only where the mask is opaque and is shaded by the mask's colours.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                canvas.drawBitmap(bitmap2, 0, 0, null);
                canvas.drawBitmap(mascaras[num_pieza_actual], 0, 0, paint);
                mThumbIds[i] = new ImageView(this);
                mThumbIds[i].setImageBitmap(bitmap1);
                // The tag records the mask shape, while the id set later records the position
                // index.
                mThumbIds[i].setTag(num_pieza_actual);
            }

            mascara.recycle();

        } else if (estilo_pieza == 1) {
            // Square pieces: no overlap and no masks, so mascaras stays null, which the recycling
            // step after the branches checks for.
            margen = 0;

            original = Bitmap.createScaledBitmap(original, ancho, alto, true);
            // ancho temporarily holds the cell size and is restored to r cells after the loop,
            // while alto keeps the full size; e.g. 600 / 6 = 100 and 6 * 100 = 600, exact because
            // crear_grid_layout rounded ancho to a multiple of r.
            ancho = ancho / r;

            CrearBitmap obj_crear_bitmap_1 = new CrearBitmap(this);
            int i1 = 0, num_columna = 0;
            int y = 0, x;
            // num_columna wraps after r pieces and y then advances by one cell.
            for (int i = 0; i < num_piezas; i++) {
                if (num_columna > r - 1) {
                    num_columna = 0;
                    y = y + ancho;
                }
                x = ancho * num_columna;
                mThumbIds[i] = new ImageView(this);
                mThumbIds[i].setImageBitmap(obj_crear_bitmap_1.getBitmap(original, x, y, ancho));
                corXY[i] = new Point(x, y);
                num_columna = num_columna + 1;
                altura2[i1] = ancho;
                anchura2[i1] = ancho;
                i1++;
            }
            ancho = r * ancho;

        } else if (estilo_pieza == 2) {
            // Style 2: with a cell of 100, tabs is round(130) = 130, tabs_1 is round(5) = 5 and
            // alto_mas_margen is 30, giving a margen of 35 between neighbours.
            mascaras = new Bitmap[14];
            int margen_x, margen_y, alto_mas_margen;
            int porc_tabs = ancho / r;
            float a = ((float) 130 * porc_tabs / 100);
            int tabs = Math.round(a);
            float b = ((float) porc_tabs * 5 / 100);
            int tabs_1 = Math.round(b);
            alto_mas_margen = tabs - porc_tabs;
            String aux_mascara;
            // More than 8 pieces per side selects the _50_ mask set, otherwise the _100_ set.
            if (r > 8) {
                aux_mascara = "pieza_2_50_";
            } else aux_mascara = "pieza_2_100_";
            Bitmap mascara = null;
            for (int m = 0; m < 14; m++) {
                mascaras[m] = CrearBitmap.bitmapMascara_2(this, m, aux_mascara);
                Point obj_medida_2 = Medidas.getAnchura_2(m, tabs_1, porc_tabs, alto_mas_margen);
                mascara = Bitmap.createScaledBitmap(mascaras[m], obj_medida_2.x, obj_medida_2.y, true);
                mascaras[m] = mascara;
                anchura[m] = obj_medida_2.x;
                altura[m] = obj_medida_2.y;
            }
            Coordenadas obj_coordenadas_2;
            obj_coordenadas_2 = new Coordenadas();
            margen_x = tabs_1 + alto_mas_margen;
            margen_y = margen_x;
            margen = margen_y;
            // As in style 0, the picture shrinks by one margen per joint so the overlapping pieces
            // span the board.
            ancho = Medidas.getAnchoTotal(r) - (margen * (r - 1));
            alto = Medidas.getAnchoTotal(r) - (margen * (r - 1));
            original = Bitmap.createScaledBitmap(original, ancho, alto, true);
            int num_columna = 0, num_pieza_actual;
            for (int i = 0; i < num_piezas; i++) {
                corXY[i] = new Point(0, 0);
                num_pieza_actual = obj_coordenadas_2.getPieza(2, num_piezas, i);
                Bitmap bitmap1 = Bitmap.createBitmap(anchura[num_pieza_actual], altura[num_pieza_actual], Bitmap.Config.ARGB_8888);
                Canvas canvas;
                canvas = new Canvas(bitmap1);
                if (num_columna > r - 1 || num_columna == 0) {
                    num_columna = 0;
                    corXY[i].x = 0;
                } else
                    corXY[i].x = obj_coordenadas_2.coordenadas_x(margen, anchura2[i - 1], corXY[i - 1].x);
                num_columna = num_columna + 1;
                if (i < r) corXY[i].y = 0;
                else
                    corXY[i].y = obj_coordenadas_2.coordenadas_y(margen_y, num_columna, altura2[i - r], corXY[i - r].y);
                Bitmap bitmap2 = Bitmap.createBitmap(original, corXY[i].x, corXY[i].y, anchura[num_pieza_actual], altura[num_pieza_actual]);
                altura2[i] = altura[num_pieza_actual];
                anchura2[i] = anchura[num_pieza_actual];
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                canvas.drawBitmap(bitmap2, 0, 0, null);
                canvas.drawBitmap(mascaras[num_pieza_actual], 0, 0, paint);
                mThumbIds[i] = new ImageView(this);
                mThumbIds[i].setImageBitmap(bitmap1);
                mThumbIds[i].setTag(num_pieza_actual);
            }
            mascara.recycle();

        } else if (estilo_pieza == 3) {
            // Style 3 works in half-cells with 8 mask shapes: porc_tabs is ancho / (2r) and ancho
            // is rounded down to a multiple of it, e.g. 605 with r 6 gives 50 and 600.
            mascaras = new Bitmap[8];

            int porc_tabs, num_pieza_actual;
            Bitmap mascara = null;
            porc_tabs = ancho / (r * 2);
            ancho = porc_tabs * (r * 2);
            alto = ancho;
            for (int m = 0; m < 8; m++) {
                mascaras[m] = CrearBitmap.bitmapMascara_3(this, m);
                Point obj_medida_2 = Medidas.getAnchura_3(m, porc_tabs);
                mascara = Bitmap.createScaledBitmap(mascaras[m], obj_medida_2.x, obj_medida_2.y, true);
                mascaras[m] = mascara;
                anchura[m] = obj_medida_2.x;
                altura[m] = obj_medida_2.y;
            }
            Coordenadas obj_coordenadas_3 = new Coordenadas();
            // The overlap is one half-cell; the _3 coordinate helpers below also take the shape
            // index.
            margen = porc_tabs;
            original = Bitmap.createScaledBitmap(original, ancho, alto, true);
            int num_columna = 0;

            for (int i = 0; i < num_piezas; i++) {
                corXY[i] = new Point(0, 0);
                num_pieza_actual = obj_coordenadas_3.getPieza(3, num_piezas, i);
                Bitmap bitmap1 = Bitmap.createBitmap(anchura[num_pieza_actual], altura[num_pieza_actual], Bitmap.Config.ARGB_8888);
                Canvas canvas;
                canvas = new Canvas(bitmap1);

                if (num_columna > r - 1 || num_columna == 0) {
                    num_columna = 0;
                    corXY[i].x = 0;
                } else
                    corXY[i].x = obj_coordenadas_3.coordenadas_x_3(margen, anchura2[i - 1], corXY[i - 1].x, num_pieza_actual);
                num_columna = num_columna + 1;

                if (i < r) corXY[i].y = 0;
                else
                    corXY[i].y = obj_coordenadas_3.coordenadas_y_3(margen, altura2[i - r], corXY[i - r].y, num_pieza_actual);
                Bitmap bitmap2 = Bitmap.createBitmap(original, corXY[i].x, corXY[i].y, anchura[num_pieza_actual], altura[num_pieza_actual]);
                altura2[i] = altura[num_pieza_actual];
                anchura2[i] = anchura[num_pieza_actual];
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                canvas.drawBitmap(bitmap2, 0, 0, null);
                canvas.drawBitmap(mascaras[num_pieza_actual], 0, 0, paint);
                mThumbIds[i] = new ImageView(this);
                mThumbIds[i].setImageBitmap(bitmap1);
                mThumbIds[i].setTag(num_pieza_actual);
            }
            mascara.recycle();

        } else if (estilo_pieza == 4) {

            mascaras = new Bitmap[14];
            int num_pieza_actual, num_columna = 0;
            Bitmap mascara = null;
            Coordenadas obj_coordenadas_4 = new Coordenadas();

            for (int m = 0; m < 14; m++) {
                mascaras[m] = CrearBitmap.bitmapMascara_4(this, m, r);
            }
            // Board measured in units: for r 6, (6 - 2) / 2 = 2 gives 7 + 12 + 8 - 5 = 22 units;
            // with ancho 600 one unit is 600 / 22 = 27 and the board becomes 594 square. For odd r
            // the halving rounds down.
            int total_unidades = 7 + (((r - 2) / 2) * 6) + (((r - 2) / 2) * 4) - (r - 1);
            int medida = ancho / total_unidades;
            medida = medida * total_unidades;
            // unidades equals ancho / total_unidades again, and it becomes the overlap margen.
            int unidades = medida / total_unidades;
            margen = unidades;

            alto = medida;
            ancho = medida;
            for (int m = 0; m < 14; m++) {
                Point obj_medida_4 = Medidas.getAnchura_4(m, margen);
                mascara = Bitmap.createScaledBitmap(mascaras[m], obj_medida_4.x, obj_medida_4.y, true);
                mascaras[m] = mascara;
                anchura[m] = obj_medida_4.x;
                altura[m] = obj_medida_4.y;
            }

            original = Bitmap.createScaledBitmap(original, ancho, alto, true);
            for (int i = 0; i < num_piezas; i++) {
                num_pieza_actual = obj_coordenadas_4.getPieza(4, num_piezas, i);
                Bitmap bitmap1 = Bitmap.createBitmap(anchura[num_pieza_actual], altura[num_pieza_actual], Bitmap.Config.ARGB_8888);
                Canvas canvas;
                canvas = new Canvas(bitmap1);
                corXY[i] = new Point(0, 0);

                if (num_columna > r - 1 || num_columna == 0) {
                    num_columna = 0;
                    corXY[i].x = 0;
                } else
                    corXY[i].x = obj_coordenadas_4.coordenadas_x(margen, anchura2[i - 1], corXY[i - 1].x);
                num_columna = num_columna + 1;

                if (i < r) corXY[i].y = 0;
                else
                    corXY[i].y = obj_coordenadas_4.coordenadas_y(margen, num_columna, altura2[i - r], corXY[i - r].y);
                Bitmap bitmap2 = Bitmap.createBitmap(original, corXY[i].x, corXY[i].y, anchura[num_pieza_actual], altura[num_pieza_actual]);
                altura2[i] = altura[num_pieza_actual];
                anchura2[i] = anchura[num_pieza_actual];
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                canvas.drawBitmap(bitmap2, 0, 0, null);
                canvas.drawBitmap(mascaras[num_pieza_actual], 0, 0, paint);
                mThumbIds[i] = new ImageView(this);
                mThumbIds[i].setImageBitmap(bitmap1);
                mThumbIds[i].setTag(num_pieza_actual);
            }
            mascara.recycle();
        }

        // Each piece now owns its own drawn bitmap, so the picture and masks are released;
        // mascaras is null for style 1, hence the guard.
        if (original != null) {
            original.recycle();
        }
        if (estilo_pieza != 1) {
            for (Bitmap bmp : mascaras) {
                if (bmp != null) {
                    bmp.recycle();
                }
            }
        }

        //crear los grid_layout
        grind_layout = findViewById(R.id.grindLayout);
        layout_puzzle = findViewById(R.id.layoutPuzzle);
        layout_marco = findViewById(R.id.layoutMarco);
        // setGrid sizes the board and frame and creates Mover, so it must follow the cutting code,
        // which finalises ancho, alto and margen.
        setGrid();

        // Adds every piece to the tray content at its board position, shifted by the board's left
        // (dimension_2) and top (dimension_1) offsets; the id equals the index so the touch
        // listener can look it up in piezas_colocadas.
        for (int i = 0; i < num_piezas; i++) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            corXY[i].x = corXY[i].x + dimension_2;
            corXY[i].y = corXY[i].y + dimension_1;
            params.leftMargin = corXY[i].x;
            params.topMargin = corXY[i].y;
            contenedor_piezas.addView(mThumbIds[i], params);
            mThumbIds[i].setId(i);
        }

        piezas_colocadas = new ArrayList<Integer>();
        piezas_no_colocadas = new ArrayList<Integer>();

        // Both branches end with piezas_no_colocadas as a random permutation of all piece indices;
        // a loaded or recreated game then also calls Salvar.cargar_ajuste_0.
        if (para_cargar == 1 || cambio_orientacion != 0) {
            for (int i = 0; i < corXY.length; i++) {
                piezas_no_colocadas.add(i);
                Collections.shuffle(piezas_no_colocadas);
            }
            Salvar obj_salvar = new Salvar();
            obj_salvar.cargar_ajuste_0(this);
        } else {
            for (int i = 0; i < corXY.length; i++) {
                piezas_no_colocadas.add(i);
                Collections.shuffle(piezas_no_colocadas);
            }
        }
        // Uses the layout variant that matches the tray direction built in setScroll.
        if (orientacion == 1) InicioFin.ordenar_fichas(this, r, medida_scroll, alto, pix);
        else InicioFin.ordenar_fichas_h(this, r, medida_scroll, pix);

        // When the help picture is always shown, the toggle button is hidden and the picture is
        // requested in mode 1.
        if (mostrar_imagen != 0) {
            boton_mostrar.setVisibility(View.GONE);
            acciones.imagen_ayuda_puzzle(1, nombre_imagen, es_foto, ancho, ancho, 1);
        }
        crono = new Crono();
        sonido = new Sonido();
        sonido.crear_soundPool(this);

        // Posting defers attaching the listeners to the UI queue after onCreate; this needs at
        // least one piece.
        mThumbIds[0].post(this::crear_onTouch);
        setColor_menu();
        color_puzzle();
        // A finished game that was recreated drops the tray and shows the final window again with
        // the saved time and record flag.
        if (terminado && cambio_orientacion != 0) {
            limpiar_variables();
            new VentanaFinal().ventana_final(this, timeWhenStopped, es_menor);
        }
        // Reopens a window that was open before recreation; SetVisble.abierta is static, so it
        // lasts as long as the process, and llamadaVentana receives its code plus 100.
        if (SetVisble.abierta != 0) {
            new SetVisble(this).llamadaVentana(SetVisble.abierta + 100);
        }
        getOnBackPressedDispatcher().addCallback(this, callback);
    }
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started.
     */
    ActivityResultLauncher<Intent> galleryActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                Colores obj_colores = new Colores();
                int actividad = 0;
                Uri uri_foto = null;
                // actividad is 1 only for an OK result that carries a URI with an authority;
                // otherwise Colores receives 0 and a URI that may be null.
                if (result.getResultCode() == RESULT_OK
                        && result.getData() != null) {
                    Intent data_img = result.getData();
                    uri_foto = data_img.getData();
                    if (uri_foto != null && uri_foto.getAuthority() != null) actividad = 1;
                }
                obj_colores.activityResult(this, actividad, uri_foto);
            });
    /**
     * Back order: an open window is closed first; a finished game returns to Seleccion; a started
     * game opens the save window; an untouched game opens window 85 in gesture mode 2 and
     * otherwise returns to Seleccion.
     */
    OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (SetVisble.abierta != 0) new SetVisble(Puzzle.this).cerrar_ventana();
            else {
                if (terminado) {
                    Intent obj_seleccion = new Intent(Puzzle.this, Seleccion.class);
                    startActivity(obj_seleccion);
                    finish();
                } else if (iniciado) {
                    new VentanaGuardar(Puzzle.this).ventana_guardar();
                    new SetVisble(Puzzle.this).abrirVentana(83);
                } else {
                    if (modo_gesture == 2) new SetVisble(Puzzle.this).llamadaVentana(85);
                    else {
                        Intent obj_seleccion = new Intent(Puzzle.this, Seleccion.class);
                        startActivity(obj_seleccion);
                        finish();
                    }
                }
            }
        }
    };

    /**
     * Opens the system picker for any openable image; the result arrives in
     * galleryActivityResultLauncher.
     */
    public void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryActivityResultLauncher.launch(intent);
    }

    /**
     * Sizes the board through crear_grid_layout or crear_grid_layout_h, then places the menu and
     * help buttons relative to it, so the board size is final before the margins here are
     * computed.
     */
    void setBotones() {
        Tamanos obj_tamano = new Tamanos(this);
        int area_boton = obj_tamano.get_tamano_boton();
        RelativeLayout.LayoutParams params_boton = new RelativeLayout.LayoutParams(area_boton, area_boton);
        RelativeLayout.LayoutParams params_ayuda = new RelativeLayout.LayoutParams(area_boton, area_boton);
        if (orientacion == 1) {
            crear_grid_layout();
            // Centres the board horizontally and leaves the height below the board, banner and top
            // margin to the tray.
            dimension_2 = (pix - alto) / 2;
            medida_scroll = pix2 - (alto + dimension_1 + altura_banner);

            // Both buttons sit 2 percent of pix below the board, e.g. 21 px when pix is 1080.
            params_boton.topMargin = pix * 2 / 100 + alto + dimension_1;
            params_boton.leftMargin = pix * 2 / 100;
            params_ayuda.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params_ayuda.topMargin = pix * 2 / 100 + alto + dimension_1 ;
            params_ayuda.rightMargin = pix * 2 / 100;
        } else {
            crear_grid_layout_h();
            // Side-by-side layout: the board sits 1 percent of pix from the left, the menu button
            // just right of it and the help button at the right edge; the tray gets the remaining
            // width.
            dimension_2 = pix / 100;
            params_boton.topMargin = dimension_1;
            params_boton.leftMargin = pix * 2 / 100 + ancho + dimension_1;
            params_ayuda.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params_ayuda.topMargin = dimension_1 ;
            params_ayuda.rightMargin = dimension_1 ;
            medida_scroll = pix - ((ancho+dimension_2));
        }
        boton_menu.setLayoutParams(params_boton);
        boton_mostrar.setLayoutParams(params_ayuda);
    }

    /**
     * Sizes the grid to ancho x alto at dimension_1 from the top, either centred or at dimension_2
     * from the left, with the frame placed around it.
     */
    void setGrid() {
        int aux;
        RelativeLayout.LayoutParams params_grid = new RelativeLayout.LayoutParams(ancho, alto);

        aux = dimension_1;
        params_grid.topMargin = aux;

        RelativeLayout.LayoutParams params_grid_puzzle = new RelativeLayout.LayoutParams(pix, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout_puzzle.bringToFront();
        layout_puzzle.setLayoutParams(params_grid_puzzle);

        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        int dos_pixel = 2 * pixel;

        // the frame is one dp larger than the grid on every side
        RelativeLayout.LayoutParams params_marco = new RelativeLayout.LayoutParams(ancho + dos_pixel, alto + dos_pixel);
        params_marco.topMargin = aux - pixel;

        if (orientacion == 1) {
            params_grid.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params_marco.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        else {
            params_grid.leftMargin = dimension_2;
            params_marco.leftMargin = dimension_2 - pixel;
        }
        layout_marco.setLayoutParams(params_marco);
        grind_layout.setLayoutParams(params_grid);
        // Mover receives the final board size and overlap, so setGrid must run after the style
        // code has set them.
        mover = new Mover(this, altura_banner, ancho, alto, margen, orientacion);
    }

    /**
     * Builds the tray scroll view inside layoutContenedor, then repoints contenedor_piezas at a
     * new RelativeLayout inside that scroll view, so pieces added later scroll with the tray.
     */
    void setScroll() {
        if (orientacion == 1) {
            scroll = new HorizontalScrollView(this);
            RelativeLayout.LayoutParams params_h = new RelativeLayout.LayoutParams(pix, RelativeLayout.LayoutParams.MATCH_PARENT);
            contenedor_piezas = findViewById(R.id.layoutContenedor);
            contenedor_piezas.setLayoutParams(params_h);
            contenedor_piezas.addView(scroll);

            RelativeLayout.LayoutParams params_select_puzzle = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            contenedor_piezas = new RelativeLayout(this);
            scroll.addView(contenedor_piezas, params_select_puzzle);

            imagen_relleno = new ImageView(this);
            contenedor_piezas.addView(imagen_relleno);
            scroll.setScrollBarStyle(HorizontalScrollView.SCROLLBARS_OUTSIDE_OVERLAY);
            scroll.setFillViewport(false);
            scroll.setOverScrollMode(ScrollView.OVER_SCROLL_ALWAYS);
            scroll.setVerticalScrollBarEnabled(false);
            scroll.setHorizontalScrollBarEnabled(false);

        } else {
            scroll_h = new ScrollView(this);
            RelativeLayout.LayoutParams params_v = new RelativeLayout.LayoutParams(pix, RelativeLayout.LayoutParams.MATCH_PARENT);
            contenedor_piezas = findViewById(R.id.layoutContenedor);
            contenedor_piezas.setLayoutParams(params_v);
            contenedor_piezas.addView(scroll_h);

            RelativeLayout.LayoutParams params_select_puzzle_h = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            contenedor_piezas = new RelativeLayout(this);
            scroll_h.addView(contenedor_piezas, params_select_puzzle_h);

            imagen_relleno = new ImageView(this);

            contenedor_piezas.addView(imagen_relleno);
            scroll_h.setScrollBarStyle(HorizontalScrollView.SCROLLBARS_OUTSIDE_OVERLAY);
            scroll_h.setFillViewport(false);
            scroll_h.setOverScrollMode(ScrollView.OVER_SCROLL_ALWAYS);
            scroll_h.setVerticalScrollBarEnabled(false);
            scroll_h.setHorizontalScrollBarEnabled(false);
        }
    }

    void crear_grid_layout() {
        // The board takes 60 percent of pix2 but at most 98 percent of pix; altura_pieza is two
        // cell heights, computed once from that starting value.
        alto = pix2 * 60 / 100;
        if (alto > pix * 98 / 100) {
            alto = pix * 98 / 100;
        }
        altura_pieza = alto / r * 2;
        // shrink the board until a row of pieces fits below it
        while ((pix2 - (dimension_1 + alto + altura_banner)) < altura_pieza) {
            alto = alto - 1;
        }
        // Rounds down to a multiple of r so cells are whole pixels, e.g. 1000 with r 6 gives 996;
        // ancho and alto end up equal.
        ancho = alto = alto / r * r;
        RelativeLayout.LayoutParams params_grid_puzzle = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        scroll.setLayoutParams(params_grid_puzzle);
    }

    void crear_grid_layout_h() {
        // The button area is 7 percent of pix; the board starts from the height left after the
        // banner and two top margins.
        int area_boton = pix * 7 / 100;
        alto = pix2 - (altura_banner + dimension_1 * 2);
        int altura_pieza = alto / r * 2;
        // Shrinks one pixel at a time, recomputing two cell heights each step, until the board,
        // the button area and that strip fit within pix.
        while ((pix < alto + area_boton + altura_pieza)) {
            alto = alto - 1;
            altura_pieza = alto / r * 2;
        }
        ancho = alto = alto / r * r;
        // The vertical tray is as tall as the board plus its top margin.
        RelativeLayout.LayoutParams params_grid_puzzle = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (ancho + dimension_1));
        scroll_h.setLayoutParams(params_grid_puzzle);
    }

    /**
     * The parameter selects the event: 0 plays the move sound, 1 the join sound, and any other
     * value finishes the puzzle; the field this.num_sonido is the sound setting passed along. Any
     * call marks the game as started.
     */
    public void botones_final(int num_sonido) {
        iniciado = true;
        if (num_sonido == 0) sonido.reproducir_mover(this.num_sonido);
        else if (num_sonido == 1) sonido.reproducir_acoplar(this.num_sonido);
        else {
            sonido.reproducir_final(this.num_sonido);
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(500);

            // The tray is removed and the timer stopped before the finish time is computed and
            // stored.
            terminado = true;
            limpiar_variables();
            es_menor = 0;
            Cargar cargar = new Cargar(this);
            timeWhenStopped = crono.cronometro_stop(this);
            // Converts the stopped timer value from milliseconds to seconds and flips its sign,
            // e.g. -95000 becomes 95.
            long tiempo_terminado = timeWhenStopped / 1000;
            tiempo_terminado = tiempo_terminado * -1;
            // Finishing a saved game deletes its save record.
            if (para_cargar == 1) cargar.eliminar_registro(rowid, 0);
            cargar.sumar_hecho(nombre_imagen_corto + "_" + num_piezas);
            // set_crono returns a value for this piece count and style; es_menor becomes 1 when
            // the new time is lower than it or when it is 0, and VentanaFinal receives that flag.
            int num_temporal = cargar.set_crono(num_piezas, estilo_pieza, tiempo_terminado);
            if (tiempo_terminado < num_temporal || num_temporal == 0) es_menor = 1;
            // Both help pictures are switched off, the toggled one only if it is showing.
            if (num_imagen_ayuda != 0)
                acciones.imagen_ayuda_puzzle(0, nombre_imagen, es_foto, ancho, ancho, 0);
            if (mostrar_imagen != 0)
                acciones.imagen_ayuda_puzzle(0, "", 0, 0, 0, 1);
            // Completion facts are saved 400 ms later through a Handler on the current thread's
            // looper, and only when num_hechos is 1.
            if (num_hechos == 1)
                new Handler().postDelayed(cargar::guardar_hechos, 400);

            new VentanaFinal().ventana_final(this, timeWhenStopped, es_menor);
        }
    }

    /**
     * Multiplies a 4 dp base: level 0 gives tamano_rect 8 dp and tamano_rect_2 12 dp, level 1
     * gives 12 dp and 16 dp, and any other level 24 dp for both. Both fields are static, so the
     * last activity to call this sets them.
     */
    void set_ajuste_fino(int ajuste_fino) {
        this.ajuste_fino = ajuste_fino;
        tamano_rect = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

        if (ajuste_fino == 0) {
            tamano_rect_2 = tamano_rect * 3;
            tamano_rect = tamano_rect * 2;

        } else if (ajuste_fino == 1) {
            tamano_rect_2 = tamano_rect * 4;
            tamano_rect = tamano_rect * 3;

        } else {
            tamano_rect_2 = tamano_rect * 6;
            tamano_rect = tamano_rect * 6;
        }
    }

    public void setColor_menu() {
        acciones.imageMenu(boton_menu, "icon_menu");
        boton_menu.setBackground(acciones.devuelve_state_boton());
        boton_mostrar.setBackground(acciones.devuelve_state_boton());
    }

    public void color_puzzle() {
        acciones.colorFondo_puzzle();
    }

    /**
     * Gives every piece the same listener; onCreate calls this through post once all pieces exist.
     */
    public void crear_onTouch() {
        for (int i = 0; i < num_piezas; i++) {
            onTouch1(mThumbIds[i]);
        }
    }

    private void onTouch1(View objetoPuzzle) {
        objetoPuzzle.setOnTouchListener((v, event) -> {
            // Touches are consumed only while the game runs and the piece is not placed; returning
            // false leaves placed pieces undraggable. The Mover method chosen matches the tray
            // direction.
            if (!terminado && !piezas_colocadas.contains(v.getId())) {
                if (orientacion == 1) mover.drag_ordenar(event, v);
                else mover.drag_ordenar_h(event, v);
                return true;
            }
            return false;
        });
    }

    /**
     * Releases the sound pool and the ad, then detaches drawable callbacks and child views across
     * the whole tree under layout1.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        sonido.liberar();
        if (adView != null) {
            adView.removeAllViews();
            adView.destroy();
        }
        unbindDrawables(findViewById(R.id.layout1));
        System.gc();
    }

    /**
     * Clears background callbacks recursively; removeAllViews throws for some ViewGroup subclasses
     * such as AdapterView, and the exception is ignored so the walk still finishes.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) view.getBackground().setCallback(null);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            try {
                ((ViewGroup) view).removeAllViews();
            } catch (Exception e) {
            }
        }
    }
    /**
     * While playing, both onPause and onStop store the timer value so onResume can restart from
     * it; after the finish the stored final time is kept.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!terminado) {
            timeWhenStopped = crono.cronometro_stop(this);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        if (!terminado) {
            timeWhenStopped = crono.cronometro_stop(this);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (!terminado) {
            crono.cronometro_reStar(this, timeWhenStopped);
        }
    }

    /**
     * Detaches the tray scroll view from layoutContenedor (only one of scroll and scroll_h was
     * created, depending on orientacion) and hides the help toggle.
     */
    public void limpiar_variables() {
        RelativeLayout pieces_layout = findViewById(R.id.layoutContenedor);
        pieces_layout.removeView(scroll);
        pieces_layout.removeView(scroll_h);
        boton_mostrar.setVisibility(View.GONE);
    }

    /**
     * Saves the game through Salvar mode 2 and marks the next onCreate as a recreation with
     * cambio_orientacion 1; the time and record flag are saved only for a finished game, matching
     * what onCreate reads.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Salvar obj_salvar = new Salvar();
        obj_salvar.set_salvar(this, 2);
        savedInstanceState.putInt("es_foto", es_foto);
        savedInstanceState.putInt("rowid", rowid);
        savedInstanceState.putInt("aux_rowid", aux_rowid);
        savedInstanceState.putBoolean("iniciado", iniciado);
        savedInstanceState.putInt("cambio_orientacion", 1);
        savedInstanceState.putBoolean("terminado", terminado);
        savedInstanceState.putInt("es_config", es_config);

        if (terminado) {
            savedInstanceState.putLong("timeWhenStopped", timeWhenStopped);
            savedInstanceState.putInt("es_menor", es_menor);
        }
    }

    /**
     * Keeps IsMultiWindows in step with the flag first set in onCreate.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        IsMultiWindows obj_multi_windows = new IsMultiWindows(this);
        if (isInMultiWindowMode) {
            obj_multi_windows.set_es_multi();
        } else obj_multi_windows.set_no_multi();
    }
}
