/*
 * Lists the font files bundled under assets/fonts, draws each row's label in its own typeface and
 * returns the tapped row's index to the caller. The fonts array drives both the adapter and the
 * label text. The returned index only has meaning against that same order.
 */
package com.ralneno.villagepotoframs.saifuzdar;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The font list of the text dialog. Row i shows its name in font i of the editor's font switch,
 * in the same order, and tapping it returns result 101 with "positionValue" i.
 */
public class FontCategory_withText extends AppCompatActivity {

    /**
     * Each entry is a file name under assets/fonts, and its index is the value sent back, so
     * reordering changes what callers receive.
     */
    static final String[] fonts = {"ALGER.TTF", "arialbd.ttf",
            "remachinescript_personal_use.ttf", "arizonia_regular_0.ttf", "bernhc.TTF",
            "showg.TTF", "brushsci.TTF", "castelar.TTF", "dancingScript-Regular.otf",
            "forte.TTF", "harangton.TTF", "rage.TTF", "misteral.TTF", "magnet.TTF", "showg.TTF",
            "BOD_B.TTF", "BOD_BI.TTF", "BOD_BLAR.TTF", "BOD_CB.TTF", "BOD_CBI.TTF", "BOD_CI.TTF",
            "BOD_CR.TTF", "BOD_I.TTF", "BOD_R.TTF", "BACK_TO_BLACK_DEMO_REGULAR.TTF",
            "CalendaryHands_PERSONAL_USE_ONLY.ttf", "GIGI.TTF", "Hugs & Kisses xoxo Demo.ttf",
            "Mathlete-Bulky.otf", "MTCORSVA.TTF", "mtscriptcapitals.ttf", "NIAGENG.TTF",
            "SCRIPTBL.TTF", "SNAP____.TTF", "Sofia-Regular.otf",
            "ufonts.com_matura-mt-script-capitals.ttf", "VINERITC.TTF", "VIVALDII.TTF",
            "VLADIMIR.TTF"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.font_category);

        ListView list = findViewById(R.id.fonts);
        list.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, fonts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The stock simple_list_item_1 row is reused for its TextView; only its text and
                // typeface are set here.
                TextView row = (TextView) super.getView(position, convertView, parent);
                String font = fonts[position];
                // Drops the extension, so "BOD_B.TTF" shows as BOD_B. A name with no dot would
                // make lastIndexOf return -1 and substring throw.
                row.setText(font.substring(0, font.lastIndexOf('.')));
                // A new Typeface is loaded from assets each time a row is bound, including when a
                // recycled row is reused.
                row.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + font));
                return row;
            }
        });
        list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The caller receives 101 as resultCode, not RESULT_OK, with the row index as
                // positionValue.
                setResult(101, new Intent().putExtra("positionValue", position));
                finish();
            }
        });
    }
}
