/*
 * Lets the user pick a picture with the system content picker, decodes it scaled down to the
 * screen, and turns it in quarter steps. The user chooses crop or fit, and ok saves a square
 * bitmap through Cargar under a numbered foto_N.smg name, then returns to Seleccion. The picker
 * result goes into cargar, which decodes and turns the picture by giro into original. mostrar lays
 * out the preview from original and formato, and cuadrado builds the saved square from the same
 * two fields. uri_foto, formato and giro are kept across recreation so the same picture is decoded
 * and turned again. A cancel, an undecodable picture or a back press all end in volver.
 */
package com.norlara.jigsawpuzzles;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;

import com.norlara.animalspuzzledos.R;
import com.norlara.animalspuzzledos.databinding.FormatoFotoBinding;

import java.io.IOException;
import java.io.InputStream;

/**
 * Makes a puzzle from the user's own picture: picks it, shows it under a square frame, and saves
 * the square as a photo file in ms-jigsaw, where Seleccion's photo list finds it.
 */
public class FormatoFoto extends ComponentActivity {

    FormatoFotoBinding binding;
    /**
     * The decoded picture, already turned by giro quarters; each turn replaces it, and it is null
     * until cargar succeeds.
     */
    Bitmap original;
    Uri uri_foto;
    // formato 0 keeps the square under the frame (crop), 1 fits the whole picture in a square.
    int formato, giro;
    /**
     * pix and pix2 are the width and height of the curtain bitmap in mostrar, and pix2 also sets
     * the decode sample size; area_boton and margen size the four buttons.
     */
    int pix, pix2, area_boton, margen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FormatoFotoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        EdgeToEdge.enable(this);
        getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> insets);

        // Multi-window mode exists only from API 24, and IsMultiWindows is told which case holds
        // now.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IsMultiWindows obj_multi_windows = new IsMultiWindows(this);
            if (MultiWindowChecks.isMultiWindow(this)) {
                obj_multi_windows.set_es_multi();
            } else obj_multi_windows.set_no_multi();
        }

        Tamanos tamanos = new Tamanos(this);
        Acciones acciones = new Acciones(this);
        pix = tamanos.get_pix();
        pix2 = tamanos.get_pix2();
        area_boton = tamanos.get_tamano_boton();
        margen = tamanos.get_margen_boton();
        binding.layoutFormato.setBackgroundColor(0xFF161616);

        binding.btCrop.setImageResource(R.drawable.ic_crop);
        binding.btFix.setImageResource(R.drawable.ic_fix);
        binding.btOk.setImageResource(R.drawable.ok);
        binding.imHv.setImageResource(R.drawable.ic_hv);
        // The three bottom buttons and the turn button all get the same square size, the same
        // margin and the same pressed-state background.
        for (ImageView boton : new ImageView[]{binding.btCrop, binding.btFix, binding.btOk, binding.imHv}) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) boton.getLayoutParams();
            params.width = params.height = area_boton;
            params.setMargins(margen, margen, margen, margen);
            boton.setBackground(acciones.devuelve_state_boton());
        }
        GradientDrawable marco = new GradientDrawable();
        // The frame's stroke is twice get_pixeles wide.
        marco.setStroke(tamanos.get_pixeles() * 2, Color.WHITE);
        binding.marcoBlanco.setBackground(marco);

        binding.btCrop.setOnClickListener(v -> { formato = 0; mostrar(); });
        binding.btFix.setOnClickListener(v -> { formato = 1; mostrar(); });
        binding.imHv.setOnClickListener(v -> {
            // giro counts quarter turns modulo 4 (3 wraps to 0) while original is turned one more
            // quarter at once, so giro always matches the turns applied since decoding; cargar
            // replays giro after recreation.
            giro = (giro + 1) % 4;
            original = girar(original, 1);
            mostrar();
        });
        binding.btOk.setOnClickListener(v -> {
            // The counter gives each photo a new name; ".smg" marks photo files for Seleccion and
            // Salvar.
            int num_nombre = getSharedPreferences("MisPreferencias", MODE_PRIVATE).getInt("num_nombre", 100) + 1;
            // With no stored counter the first name is foto_101 (default 100 plus 1); the counter
            // is written back before saving, so the next photo gets 102.
            acciones.edit_put("num_nombre", num_nombre);
            new Cargar(this).guardar("foto_" + num_nombre + ".smg", cuadrado());
            volver();
        });
        getOnBackPressedDispatcher().addCallback(this, callback);

        // A recreated screen decodes the same picture again instead of opening the picker.
        if (savedInstanceState == null) galleryActivityResultLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*").addCategory(Intent.CATEGORY_OPENABLE));
        else {
            formato = savedInstanceState.getInt("formato");
            giro = savedInstanceState.getInt("giro");
            // When no uri was saved, nothing is decoded here.
            uri_foto = savedInstanceState.getParcelable("uri_foto");
            if (uri_foto != null) cargar(uri_foto);
        }
    }

    /**
     * The picker, as Puzzle.pickImage opens it; cancelling it returns to Seleccion.
     */
    ActivityResultLauncher<Intent> galleryActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // An answer that is not OK, or that carries no uri, counts as a cancel.
                if (result.getResultCode() == RESULT_OK && result.getData() != null
                        && result.getData().getData() != null) {
                    cargar(result.getData().getData());
                } else volver();
            });

    /**
     * Decodes with FotoFondo's sampling rule: the longer side over the screen height, rounded,
     * at least 1.
     */
    void cargar(Uri uri) {
        uri_foto = uri;
        original = null;
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Two streams are opened because the bounds pass consumes the first one; the real decode
        // needs to start again from the beginning.
        try (InputStream is = getContentResolver().openInputStream(uri);
             InputStream is2 = getContentResolver().openInputStream(uri)) {
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, o);
            int pixe = Math.max(o.outWidth, o.outHeight);
            // Example: a 4000 x 3000 picture with pix2 of 2000 gives round(2.0) = 2, which halves
            // each side; a picture with its longer side under half of pix2 rounds to 0 and is
            // raised to 1.
            int wid = Math.round((float) pixe / pix2);
            o.inSampleSize = (wid >= 1) ? wid : 1;
            o.inJustDecodeBounds = false;
            original = BitmapFactory.decodeStream(is2, null, o);
        } catch (IOException e) {
            Log.e("FormatoFoto", e.toString());
        }
        if (original == null) {
            Toast.makeText(this, getResources().getText(R.string.sin_foto), Toast.LENGTH_LONG).show();
            volver();
            return;
        }
        // The saved turns are reapplied to the fresh decode; giro is 0 on a first pick.
        original = girar(original, giro);
        mostrar();
    }

    /**
     * Rotates clockwise by 90 degrees per quarter into a new, filtered bitmap of the full source.
     */
    Bitmap girar(Bitmap bitmap, int cuartos) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90 * cuartos);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The square that is saved: the centre square of the picture (crop), or the whole picture
     * centred on a black square (fix).
     */
    Bitmap cuadrado() {
        // Example: for a 300 x 200 picture, crop cuts the 200 x 200 square at x 50, y 0; fit makes
        // a 300 x 300 black square with the picture drawn at x 0, y 50.
        int w = original.getWidth(), h = original.getHeight();
        if (formato == 0) {
            int lado = Math.min(w, h);
            return Bitmap.createBitmap(original, (w - lado) / 2, (h - lado) / 2, lado, lado);
        }
        int lado = Math.max(w, h);
        Bitmap fit = Bitmap.createBitmap(lado, lado, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(fit);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(original, (lado - w) / 2f, (lado - h) / 2f, null);
        return fit;
    }

    /**
     * Shows the picture centred between the turn button and the bottom buttons, with the white
     * frame on the square and the curtain darkening the rest of the screen.
     */
    void mostrar() {
        int w = original.getWidth(), h = original.getHeight();
        // alto is the height left after two button rows, each with a margin on both sides; the
        // picture is scaled by whichever of width or alto is tighter, so all of it fits.
        int alto = pix2 - 2 * (area_boton + 2 * margen);
        float escala = Math.min((float) pix / w, (float) alto / h);
        int lado;
        if (formato == 0) {
            // In crop mode the frame spans the picture's shorter side at the same scale, so it
            // outlines the same square cuadrado cuts.
            lado = (int) (Math.min(w, h) * escala);
            binding.imageRecorte.setImageBitmap(original);
            centrar(binding.imageRecorte, (int) (w * escala), (int) (h * escala));
        } else {
            // In fit mode the preview is the saved square itself, sized to the smaller of width
            // and alto.
            lado = Math.min(pix, alto);
            binding.imageFit.setImageBitmap(cuadrado());
            centrar(binding.imageFit, lado, lado);
        }
        binding.imageRecorte.setVisibility(formato == 0 ? View.VISIBLE : View.GONE);
        binding.imageFit.setVisibility(formato == 1 ? View.VISIBLE : View.GONE);

        // The curtain is a full-size translucent black bitmap with the frame's square cleared to
        // transparent in its centre; it is centred like the picture, so the clear hole and the
        // white frame sit over the square.
        Bitmap telon = Bitmap.createBitmap(pix, pix2, Bitmap.Config.ARGB_8888);
        telon.eraseColor(0xC0000000);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        new Canvas(telon).drawRect((pix - lado) / 2f, (pix2 - lado) / 2f, (pix + lado) / 2f, (pix2 + lado) / 2f, paint);
        binding.telonNegro.setImageBitmap(telon);
        centrar(binding.telonNegro, pix, pix2);
        centrar(binding.marcoBlanco, lado, lado);
    }

    /**
     * Replaces the view's layout params, dropping earlier margins and rules; the centring rule
     * only acts inside a RelativeLayout.
     */
    void centrar(View view, int ancho, int alto) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ancho, alto);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(params);
    }

    /**
     * Seleccion finished itself when it opened this screen, so it is started again on its photo
     * list.
     */
    void volver() {
        new Acciones(this).edit_put("posicion", 0);
        startActivity(new Intent(this, Seleccion.class));
        // Finishing after the start keeps this screen out of the back stack.
        finish();
    }

    /**
     * Enabled from the start, so back always goes through volver instead of the default finish.
     */
    OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            volver();
        }
    };

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the uri and the two choices are stored, not the bitmap; onCreate decodes the
        // picture again from the uri.
        super.onSaveInstanceState(outState);
        outState.putParcelable("uri_foto", uri_foto);
        outState.putInt("formato", formato);
        outState.putInt("giro", giro);
    }
}
