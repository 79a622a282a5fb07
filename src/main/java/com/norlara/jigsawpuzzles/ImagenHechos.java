/*
 * Shows the saved puzzle pictures as swipeable pages and lets the user delete the current one or
 * copy it out through CapturePhotoUtils. onCreate sizes and places two buttons, fills the static
 * file_paths list from the Pictures/Puzzles folder, and gives its count to a ViewPager2 adapter
 * whose fragments read the list and sizes by index. The fragment class is static, so it reaches
 * this activity's data only through static fields, which must be set before any page is built. A
 * successful delete rebuilds the list and adapter. Back either closes an open option window or
 * returns to Seleccion.
 */
package com.norlara.jigsawpuzzles;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.norlara.animalspuzzledos.R;

import java.io.File;
import java.util.ArrayList;

public class ImagenHechos extends FragmentActivity {

    /**
     * Screen and button sizes from Tamanos, kept static so getMedidaImagen and SwipeFragment can
     * read them; onCreate sets them before any page exists.
     */
    private static int tamano_botones, pix, pix2, orientacion;
    /**
     * Absolute picture paths, indexed by pager position; emptied before each rebuild so that
     * repeated calls of crear_lista_hechos don't duplicate entries.
     */
    private static final ArrayList<String> file_paths = new ArrayList<>();
    ViewPager2 viewPager;
    /**
     * Page count returned by the adapter; equals file_paths.size() after each crear_lista_hechos.
     */
    static int NUM_ITEMS;
    /**
     * Holds 0 to n-1 for n pictures; only its length is read, to set NUM_ITEMS.
     */
    int[] numeros_imagenes;
    static Resources resources;
    /**
     * Chooses a top-anchored rather than a centred picture in SwipeFragment; it is written only in
     * onCreate, and only on API 24 and up.
     */
    static boolean es_multi;
    /**
     * The page shown, taken from the pager when a file is deleted or the state is saved, and
     * restored from that state.
     */
    static int posicion;

    /**
     * With an option window open, back only closes it; otherwise the list is emptied and Seleccion
     * started before this activity finishes.
     */
    OnBackPressedCallback callback =new OnBackPressedCallback(true){
        @Override
        public void handleOnBackPressed() {
            SetVisble ven = new SetVisble(ImagenHechos.this);
            if (SetVisble.abierta !=0){
                ven.cerrar_ventana();
            }else {
                file_paths.clear();
                Intent i = new Intent(ImagenHechos.this, Seleccion.class);
                startActivity(i);
                finish();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_pager);

        Window w = getWindow();
        WindowCompat.setDecorFitsSystemWindows(w,false);
        EdgeToEdge.enable(ImagenHechos.this);
        final View rootView = w.getDecorView();
        rootView.setOnApplyWindowInsetsListener((v, windowInsets) -> windowInsets);
        SetBarras barras = new SetBarras(ImagenHechos.this);
        barras.setControlBarras(0);

        resources = getResources();

        Tamanos tam = new Tamanos(ImagenHechos.this);
        Acciones acciones = new Acciones(ImagenHechos.this);

        pix = tam.get_pix();
        pix2 = tam.get_pix2();
        orientacion = tam.get_orientacion();
        // Page 0 unless the saved state holds the page shown before recreation.
        posicion = 0;

        if (savedInstanceState != null) {
            posicion = savedInstanceState.getInt("posicion");
        }

        // isInMultiWindowMode needs API 24; below that es_multi keeps its previous static value,
        // false by default.
        if (Build.VERSION.SDK_INT >= 24) {
            IsMultiWindows ismultiwin = new IsMultiWindows(ImagenHechos.this);
            if (isInMultiWindowMode()) {
                es_multi = true;
                ismultiwin.set_es_multi();
            } else {
                es_multi = false;
                ismultiwin.set_no_multi();
            }
        }

        RelativeLayout layout = findViewById(R.id.layout1);
        viewPager = findViewById(R.id.pager);

        file_paths.clear();
        tamano_botones = tam.get_tamano_boton();

        android.widget.RelativeLayout.LayoutParams parametros_galeria = new android.widget.RelativeLayout.LayoutParams(tamano_botones,tamano_botones);
        android.widget.RelativeLayout.LayoutParams parametros_borrar = new android.widget.RelativeLayout.LayoutParams(tamano_botones,tamano_botones);

        // Computed before the margins because the second layout centres the buttons in the space
        // the picture leaves free.
        final int medida_imagen_final = getMedidaImagen();

        // With orientacion 1 the buttons sit in the bottom corners, inset by 5% of pix; otherwise
        // each is centred in the strip beside the picture.
        if (orientacion ==1){

            parametros_borrar.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            parametros_borrar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            parametros_borrar.rightMargin = (pix*5)/100;
            parametros_borrar.bottomMargin = tam.get_margen_boton();
            parametros_galeria.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            parametros_galeria.leftMargin = (pix*5)/100;
            parametros_galeria.bottomMargin = tam.get_margen_boton();


        }else  {

            // Half the width left beside a centred square picture, minus one button, halved.
            // Example: pix 1920, picture 900, button 150 gives ((1920-900)/2-150)/2 = (510-150)/2
            // = 180.
            int margen = (((pix-medida_imagen_final)/2)-tamano_botones)/2;

            parametros_galeria.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            parametros_galeria.leftMargin = margen;
            parametros_galeria.bottomMargin = tam.get_margen_boton();

            parametros_borrar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            parametros_borrar.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            parametros_borrar.rightMargin = margen;
            parametros_borrar.bottomMargin = tam.get_margen_boton();
        }

        final ImageView view1 = new ImageView(ImagenHechos.this);
        layout.addView(view1, parametros_borrar);
        view1.setImageResource(R.drawable.ic_action_delete);
        view1.setBackground(acciones.devuelve_state_boton());

        // Both buttons do nothing while the list is empty, so set_ventana_opciones is not reached
        // from them with no current picture.
        view1.setOnClickListener(view -> {
                    if (file_paths.size() == 0) {
                        return;
                    }
                    SetVisble selec = new SetVisble(ImagenHechos.this);
                    // ventana_opciones reads SetVisble.abierta, so it runs after llamadaVentana
                    // has updated that value.
                    selec.llamadaVentana(170);
                    ventana_opciones(SetVisble.abierta);
                }
        );

        final ImageView view2 = new ImageView(ImagenHechos.this);
        layout.addView(view2, parametros_galeria);
        view2.setImageResource(R.drawable.ic_menu_gallery_0);
        view2.setBackground(acciones.devuelve_state_boton());

        view2.setOnClickListener(view -> {
                    if (file_paths.size() == 0) {
                        return;
                    }
                    SetVisble selec = new SetVisble(ImagenHechos.this);
                    selec.llamadaVentana(171);
                    ventana_opciones(SetVisble.abierta);
                }
        );

        // Runs after viewPager is found, because mostrar sets the adapter on it.
        crear_lista_hechos();

        // ventanas
        if (SetVisble.abierta != 0) {
            // SetVisble.abierta is static, so a window left open survives recreation; it is
            // reopened with abierta plus 100 and its buttons are rebuilt.
            SetVisble selec = new SetVisble(ImagenHechos.this);
            selec.llamadaVentana(SetVisble.abierta + 100);
            ventana_opciones(SetVisble.abierta);
        }

        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Appends every entry of the Puzzles folder, in the order listFiles returns them. A missing
     * folder gives null and an empty pager. Callers clear file_paths first.
     */
    void crear_lista_hechos() {

        String pathFolder = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/Puzzles";
        File directory = new File(pathFolder);
        File[] files = directory.listFiles();

        if (files != null) {
            for (File file : files) {
                file_paths.add(file.getAbsolutePath());
            }
        }

        numeros_imagenes = new int[file_paths.size()];

        for (int i = 0; i < file_paths.size(); i++) {
            numeros_imagenes[i] = i;
        }

        NUM_ITEMS = numeros_imagenes.length;

        mostrar();
    }

    /**
     * A new adapter on each call makes the pager drop fragments built for the old list. ViewPager2
     * clamps posicion to the new count, so deleting the last page shows the one before it.
     */
    void mostrar() {
        ScreenSlidePagerAdapter pagerAdapter = new ScreenSlidePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(posicion);
    }

    private static class ScreenSlidePagerAdapter extends FragmentStateAdapter {
        public ScreenSlidePagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        @Override
        public Fragment createFragment(int position) {
            // The index travels as a fragment argument, so a fragment recreated by the system
            // still finds its file.
            return SwipeFragment.newInstance(position);
        }

        @Override
        public int getItemCount() {
            return NUM_ITEMS;
        }
    }

    public static class SwipeFragment extends Fragment {

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.swipe_fragment, container, false);

            final int medida_imagen_final = getMedidaImagen();

            android.widget.RelativeLayout.LayoutParams parametros_imagen = new android.widget.RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // In multi-window mode the picture hangs from the top, 2% of pix2 down; otherwise it
            // is centred both ways.
            if (es_multi) {
                parametros_imagen.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                parametros_imagen.topMargin = (pix2 * 2) / 100;
            } else {
                parametros_imagen.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            }
            ImageView myImage = view.findViewById(R.id.imageView);

            // Stays 0 when no arguments were set.
            int position = 0;

            Bundle arguments = getArguments();

            if (arguments != null) {
                position = arguments.getInt("position");
            }

            // The full file is decoded and then stretched to a square of medida_imagen_final on
            // each side, whatever its aspect ratio.
            Bitmap myBitmap = BitmapFactory.decodeFile(file_paths.get(position));

            myImage.setLayoutParams(parametros_imagen);
            // A file that does not decode, such as a partial save, leaves its page empty.
            if (myBitmap != null)
                myImage.setImageBitmap(Bitmap.createScaledBitmap(myBitmap, medida_imagen_final, medida_imagen_final, true));

            return view;
        }

        static SwipeFragment newInstance(int position) {
            SwipeFragment swipeFragment = new SwipeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            swipeFragment.setArguments(bundle);
            return swipeFragment;
        }
    }

    /**
     * Returns the smaller of 90% of one screen dimension and the other dimension minus three
     * button sizes (orientacion 1) or four. Example: orientacion 1, pix 1080, pix2 1920, button
     * 150: 972 against 1920-450 = 1470 gives 972.
     */
    private static int getMedidaImagen() {
        int medida_imagen, medida2, medida_final;

        if (orientacion == 1) {
            medida_imagen = (pix * 90) / 100;
            medida2 = (pix2 - tamano_botones * 3);

        } else {
            medida_imagen = (pix2 * 90) / 100;
            medida2 = (pix - tamano_botones * 4);
        }
        if (medida_imagen > medida2) {
            medida_final = medida2;
        } else {
            medida_final = medida_imagen;
        }
        return medida_final;
    }

    /**
     * SetVentanas builds three buttons for this window type and the middle one is hidden. The
     * first closes the window and then runs the action for tipo; the third only closes it.
     */
    void ventana_opciones(int tipo) {
        final Button info1, info2, info3;

        info1 = new Button(ImagenHechos.this);
        info2 = new Button(ImagenHechos.this);
        info3 = new Button(ImagenHechos.this);

        SetVentanas ven = new SetVentanas(ImagenHechos.this);
        ven.set_ventana(tipo, info1, info2, info3);
        info2.setVisibility(View.GONE);

        info1.setOnClickListener(view -> {
            SetVisble selec = new SetVisble(ImagenHechos.this);
            selec.cerrar_ventana();
            set_ventana_opciones(tipo);
        });

        info3.setOnClickListener(view -> {
            SetVisble selec = new SetVisble(ImagenHechos.this);
            selec.cerrar_ventana();
        });
    }

    /**
     * Acts on the picture under the pager. Type 70 deletes its file. Any other type decodes it and
     * passes it to CapturePhotoUtils.insertImage, then shows Ok for a non-null result and
     * no_permitido otherwise.
     */
    void set_ventana_opciones(int opcion) {
        String path = file_paths.get(viewPager.getCurrentItem());

        if (opcion == 70) {
            File fdelete = new File(path);
            if (fdelete.exists()) {
                if (fdelete.delete()) {
                    // After a successful delete the list is rebuilt and a fresh adapter set; a
                    // failed delete leaves everything as it was. The same page index then shows
                    // the next picture.
                    posicion = viewPager.getCurrentItem();
                    file_paths.clear();
                    crear_lista_hechos();
                }
            }
            return;
        }

        // decodeFile returns null for a file that cannot be decoded, and that null goes to
        // insertImage.
        Bitmap myBitmap = BitmapFactory.decodeFile(path);

        if (CapturePhotoUtils.insertImage(getContentResolver(), myBitmap) != null) {
            Toast.makeText(ImagenHechos.this, "Ok", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(ImagenHechos.this, getResources().getText(R.string.no_permitido), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears drawable callbacks and removes the child views under layout1, so the backgrounds
        // keep no references to the destroyed views.
        RelativeLayout view = findViewById(R.id.layout1);
        unbindDrawables(view);
        System.gc();
    }

    /**
     * Children are handled before their parent's removeAllViews. Exceptions from removeAllViews
     * are ignored, since some ViewGroup subclasses such as AdapterView throw there.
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
            } catch (Exception ignored) {}
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        // Only the system bars follow the change; es_multi and the page layout keep their values
        // until the activity is created again.
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        IsMultiWindows ismultiwin = new IsMultiWindows(ImagenHechos.this);
        if (isInMultiWindowMode) {
            ismultiwin.set_es_multi();
        } else {
            ismultiwin.set_no_multi();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back into posicion in onCreate.
        outState.putInt("posicion", viewPager.getCurrentItem());
    }
}
