package com.norlara.jigsawpuzzles;

import androidx.activity.ComponentActivity;

/** Makes a puzzle from the user's own picture; written under its own issue. */
public class FormatoFoto extends ComponentActivity {
}
