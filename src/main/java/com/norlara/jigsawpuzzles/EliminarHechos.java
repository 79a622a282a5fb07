/*
 * Shows a yes/no confirmation window and, on OK, deletes the files directly inside the app's
 * external Pictures/Puzzles folder. The window is built by SetVentanas and closed through
 * SetVisble before deletion runs. Subfolders are not entered, and a failed delete is only logged.
 */
package com.norlara.jigsawpuzzles;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.norlara.animalspuzzledos.R;

import java.io.File;

public class EliminarHechos{

    private final Context context;

    public EliminarHechos(Context context ) {
        this.context = context;
    }

    public void ventana_eliminar_hechos(){
        Button ok = new Button(context);
        Button cerrar = new Button(context);
        Button cancelar = new Button(context);
        final SetVentanas sv = new SetVentanas(context);
        sv.set_ventana(72,ok,cerrar,cancelar); //type=72

        // Hiding the close button leaves only OK and No, so the window is a plain yes/no choice.
        cerrar.setVisibility(View.GONE);

        ok.setOnClickListener(view -> {
            new SetVisble(context).cerrar_ventana();
            eliminar_hechos();
        });

        cancelar.setOnClickListener(view ->{
            new SetVisble(context).cerrar_ventana();
        });
        cancelar.setText(context.getResources().getText(R.string.no));

    }

    public void eliminar_hechos(){
        File directory = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/Puzzles");
        File[] files = directory.listFiles();
        // listFiles returns null when the folder is missing or unreadable, so having no saved
        // puzzles makes this a no-op.
        if (files != null) {
            if (files.length != 0) {
                for (File file : files) {
                    if (file.exists()) {
                        boolean delete = file.delete();
                        if (!delete) {
                            Log.e("file not deleted", "file not deleted");
                        }
                    }
                }
            }
        }
    }
}
