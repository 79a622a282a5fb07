package com.norlara.jigsawpuzzles;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.Objects;

public class IsMultiWindows {

    final Context context;

    public IsMultiWindows(Context c) {
        context = c;
    }

    /**
     * From API 30 the status bar is shown through the insets controller, which must exist by
     * then; earlier levels clear FLAG_FULLSCREEN instead.
     */
    public void set_es_multi(){
        if (Build.VERSION.SDK_INT >= 30) {
            Objects.requireNonNull(((Activity) context).getWindow().
                    getDecorView().getWindowInsetsController()).show(WindowInsets.Type.statusBars());
        } else {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void set_no_multi(){
        ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }



}
