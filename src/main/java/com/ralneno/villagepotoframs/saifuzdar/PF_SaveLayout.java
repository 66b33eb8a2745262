/*
 * Displays the static PF_MainFun.localBitmap in savedimage, reading it once in onCreate; the
 * activity keeps no state of its own.
 */
package com.ralneno.villagepotoframs.saifuzdar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/** Shows the picture that the editor has just saved, PF_MainFun.localBitmap. */
public class PF_SaveLayout extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold an ImageView with id savedimage for the cast below.
        setContentView(R.layout.save_layout);
        ((ImageView) findViewById(R.id.savedimage)).setImageBitmap(PF_MainFun.localBitmap);
    }
}
