/*
 * Shows the launch screen: a centred cover image with a frame overlay, a play button and a menu
 * button, sized to the current orientation. onCreate builds the views, records first-run and
 * multi-window state, and may request storage permission. It then calls setBotones, which closes
 * and reopens any recorded SetVisble window and picks the vertical or horizontal layout. Play and
 * the frame both open Seleccion and finish this activity, while back closes an open window or goes
 * to the home screen. onDestroy strips drawable callbacks and child views from the layout tree.
 */
package com.norlara.jigsawpuzzles;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.core.view.WindowCompat;

import com.norlara.animalspuzzledos.R;

public class Portada extends ComponentActivity {
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 0;
    RelativeLayout contenedor_portada;
    ImageView imagen, boton_play, boton_menu, bt_marco;
    Tamanos tamanos;
    /**
     * Side length of the square image and frame, recomputed on each setBotones_* call.
     */
    int medida_imagen;

    OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // SetVisble.abierta is static, so it is read without any instance; while it is
            // nonzero, back only closes that window.
            if(SetVisble.abierta != 0){
                SetVisble setVisble;
                setVisble = new SetVisble(Portada.this);
                setVisble.cerrar_ventana();
            }
            else {
                // With no window open, back opens the launcher home screen and finishes this
                // activity instead of returning to an earlier one.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Acciones acciones;
        SelecImage selecImage;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.portada);

        // Inicio edge to edge
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        EdgeToEdge.enable(this);
        getWindow().getDecorView().setOnApplyWindowInsetsListener((v, windowInsets) -> windowInsets);
        // Fin de instrucciones edge to edge

        SetBarras setBarras = new SetBarras(Portada.this);
        setBarras.setControlBarras(0);
        tamanos = new Tamanos(Portada.this);
        acciones = new Acciones(Portada.this);

        // Begin Código para saber si es la primera ejecución de la aplicación
        SharedPreferences prefs = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);

        // The flag is saved as 1 before the directory is created, so creation runs only while the
        // stored value is still 0 or absent.
        if (prefs.getInt("primer_inicio", 0) == 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("primer_inicio", 1);
            editor.apply();
            CrearDirectorio crearDirectorio = new CrearDirectorio();
            crearDirectorio.crear_directorio(Portada.this);
        }
        // End código primera ejecución

        if (Build.VERSION.SDK_INT >= 24) {
            // isInMultiWindowMode needs API 24, so on older devices onCreate leaves the
            // IsMultiWindows state untouched.
            IsMultiWindows isMultiWindows = new IsMultiWindows(Portada.this);
            if (isInMultiWindowMode()) {
                isMultiWindows.set_es_multi();
            }
            else {
                isMultiWindows.set_no_multi();
            }
        }

        Fondo fondo = new Fondo();
        fondo.setFondo(Portada.this, 1);

        // Creación del Layout y de las imágenes para la actividad Portada
        contenedor_portada = findViewById(R.id.layoutContenedor);
        imagen = new ImageView(Portada.this);
        selecImage = new SelecImage();
        imagen.setImageResource(selecImage.selecImage(Portada.this));

        boton_play = new ImageView(Portada.this);
        boton_play.setImageResource(R.drawable.play);
        boton_play.setBackground(acciones.devuelve_state_boton());
        boton_play.setOnClickListener(view -> {
            Intent intent = new Intent(Portada.this, Seleccion.class);
            startActivity(intent);
            finish();
        });

        bt_marco = new ImageView(Portada.this);
        bt_marco.setBackground(acciones.devuelve_state_boton_marco(0));
        bt_marco.setImageResource(R.drawable.molde_puzzle_blanco);
        bt_marco.setAdjustViewBounds(false);
        bt_marco.setOnClickListener(view -> {
            Intent intent = new Intent(Portada.this, Seleccion.class);
            startActivity(intent);
            finish();
        });

        boton_menu = new ImageView(Portada.this);
        boton_menu.setImageResource(R.drawable.icon_menu_2);
        boton_menu.setBackground(acciones.devuelve_state_boton());
        boton_menu.setOnClickListener(view -> {
            SetVisble setVisble1;
            setVisble1 = new SetVisble(Portada.this);
            setVisble1.llamadaVentana(110);
        });

        // Later children draw above earlier ones, so the frame covers the image and both buttons
        // sit on top of the two.
        contenedor_portada.addView(imagen);
        contenedor_portada.addView(bt_marco);
        contenedor_portada.addView(boton_play);
        contenedor_portada.addView(boton_menu);
        // Fin de la creación

        if (Build.VERSION.SDK_INT < 33) {
            // Runs only below API 33; permisos asks for storage access only when it is not already
            // granted.
            permisos();
        }

        // Runs after all four views are added, because setBotones sets layout params on each of
        // them and on the container.
        setBotones();

        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    void comprobarVentana() {
        SetVisble setVisble;
        if (SetVisble.abierta != 0) {
            // Reopens the recorded window through llamadaVentana with code 100 + abierta, so
            // abierta 10 maps to 110, the same code the menu button sends.
            int codigo = 100 + SetVisble.abierta;
            setVisble = new SetVisble(Portada.this);
            setVisble.llamadaVentana(codigo);
        }
    }

    // Método para gestionar los permisos
    public void permisos() {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
        }
    }

    // Fin gestión permisos

    // Inicio de los métodos para botones
    void setBotones() {
        SetVisble setVisble;
        // A window left open is first closed with cerrar_ventana_0, then comprobarVentana reopens
        // it if abierta is still nonzero after the close.
        if (SetVisble.abierta != 0) {
            setVisble = new SetVisble(Portada.this);
            setVisble.cerrar_ventana_0();
        }
        comprobarVentana();
        // Orientation code 1 puts the buttons above and below the image; any other value puts them
        // left and right.
        if (tamanos.get_orientacion() == 1) {
            setBotones_vertical();
        } else {
            setBotones_horizontal();
        }
    }

    void setBotones_vertical() {
        int pix = tamanos.get_pix();
        int pix2 = tamanos.get_pix2();
        int tBoton = tamanos.get_tamano_boton();
        int margen = tamanos.get_margen_boton();
        // The square starts at 90% of the container width pix and shrinks one pixel at a time
        // until the height pix2 also leaves room for two buttons and four margins.
        medida_imagen = pix *90 / 100;

        while (! (pix2 > medida_imagen + margen * 4 + tBoton * 2)) {
            medida_imagen--;
        }

        // Centres each button in the strip between the image and the container edge. For example,
        // pix 1000, pix2 1600, tBoton 150 and margen 20 keep the image at 900 and give ((1600 -
        // 900)/2 - 150)/2 = 100.
        int margenBoton = ((pix2 - medida_imagen)/2 - tBoton)/2;

        RelativeLayout.LayoutParams params_img = new RelativeLayout.LayoutParams(medida_imagen,
                medida_imagen);
        params_img.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        RelativeLayout.LayoutParams params_marco = new RelativeLayout.LayoutParams(medida_imagen,
                medida_imagen);
        params_marco.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        RelativeLayout.LayoutParams params_play = new RelativeLayout.LayoutParams(tBoton,
                tBoton);
        params_play.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Play sits at the bottom; menu has no vertical rule, so it stays at the top and only its
        // topMargin moves it down.
        params_play.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params_play.bottomMargin = margenBoton;
        RelativeLayout.LayoutParams params_menu = new RelativeLayout.LayoutParams(tBoton,
                tBoton);
        params_menu.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params_menu.topMargin = margenBoton;

        // The container is set to pix wide by pix2 tall and centred, so every child rule above
        // positions within that box.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pix,
                pix2);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        contenedor_portada.setLayoutParams(params);

        boton_play.setLayoutParams(params_play);
        boton_menu.setLayoutParams(params_menu);
        imagen.setLayoutParams(params_img);
        bt_marco.setLayoutParams(params_marco);
    }

    void setBotones_horizontal() {
        int pix = tamanos.get_pix();
        int tBoton = tamanos.get_tamano_boton();
        int pix2 = tamanos.get_pix2();
        int margen = tamanos.get_margen_boton();
        // Same fitting as the vertical case with the axes swapped: the image starts at 90% of the
        // height pix2 and shrinks until the width pix fits two buttons and four margins beside it.
        medida_imagen = pix2 * 90/100;

        while (! ((pix > medida_imagen + margen * 4 + tBoton * 2))) {
            medida_imagen--;
        }

        int margenBoton = ( (pix - medida_imagen)/2 - tBoton )/2;

        RelativeLayout.LayoutParams params_img = new RelativeLayout.LayoutParams(medida_imagen,
                medida_imagen);
        params_img.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        RelativeLayout.LayoutParams params_marco = new RelativeLayout.LayoutParams(medida_imagen,
                medida_imagen);
        params_marco.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        RelativeLayout.LayoutParams params_play = new RelativeLayout.LayoutParams(tBoton,
                tBoton);
        params_play.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params_play.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // Play is pinned right, and menu has no horizontal rule, so it stays left; margenBoton
        // moves each one inward.
        params_play.rightMargin = margenBoton;
        RelativeLayout.LayoutParams params_menu = new RelativeLayout.LayoutParams(tBoton,
                tBoton);
        params_menu.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        params_menu.leftMargin = margenBoton;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pix,
                pix2);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        contenedor_portada.setLayoutParams(params);

        boton_play.setLayoutParams(params_play);
        boton_menu.setLayoutParams(params_menu);
        imagen.setLayoutParams(params_img);
        bt_marco.setLayoutParams(params_marco);
    }
    // Fin de los métodos de botones

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Destrucción del layout para liberar memoria
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Walks the view tree from R.id.layout1, detaching background drawable callbacks and
        // removing children so the drawables no longer reference the views.
        View vista = findViewById(R.id.layout1);
        unbindDrawables(vista);
        System.gc();
    }

    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            // Children are cleared depth-first before their parent empties itself, so every
            // descendant's background callback is detached.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            // removeAllViews throws for some ViewGroup types, such as AdapterView subclasses; the
            // exception is swallowed so the caller's loop over siblings goes on.
            try {
                ((ViewGroup) view).removeAllViews();
            } catch (Exception e) {
                //ignora las excepciones.
            }
        }
    }
    // Fin de la destrucción

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        // Keeps the IsMultiWindows flag matched to the window mode after the initial check in
        // onCreate.
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        IsMultiWindows isMultiWindows;
        isMultiWindows = new IsMultiWindows(Portada.this);

        if (isInMultiWindowMode) {
            isMultiWindows.set_es_multi();
        }
        else {
            isMultiWindows.set_no_multi();
        }
    }
}
