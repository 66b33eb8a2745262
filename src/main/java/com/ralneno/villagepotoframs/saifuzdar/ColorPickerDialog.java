/*
 * Lets the user build an RGB colour with three seek bars while a swatch view previews it. The
 * constructor only stores the starting colour and the listener. onCreate inflates color_picker,
 * moves the bars to the colour's channels and only then attaches one shared change listener, which
 * rebuilds the colour on every bar change. The color field is the shared state: the bars write it,
 * the swatch shows it, and OK hands it to the listener before dismissing.
 */
package com.ralneno.villagepotoframs.saifuzdar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

/**
 * Picks a colour with a red, a green and a blue bar, and shows it in a swatch above them. It opens
 * at the colour it is given; OK reports the colour, with the given alpha, and closes.
 */
public class ColorPickerDialog extends Dialog {

    /**
     * Receives the chosen colour as one packed ARGB int.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private final OnColorSelectedListener listener;
    /**
     * Starts as initialColor and is replaced on each bar change; its alpha is never changed here.
     */
    private int color;
    private SeekBar red, green, blue;
    private View swatch;

    public ColorPickerDialog(Context context, int initialColor,
                             OnColorSelectedListener listener) {
        super(context);
        this.color = initialColor;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.color_picker);
        swatch = findViewById(R.id.swatch);
        red = findViewById(R.id.red);
        green = findViewById(R.id.green);
        blue = findViewById(R.id.blue);
        red.setProgress(Color.red(color));
        green.setProgress(Color.green(color));
        blue.setProgress(Color.blue(color));
        swatch.setBackgroundColor(color);

        OnSeekBarChangeListener change = new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reads all three bars, not only the one that moved, so the result never depends
                // on which bar fired; alpha 0xFF with bars 200, 10, 30 gives Color.rgb(200, 10,
                // 30).
                color = Color.argb(Color.alpha(color), red.getProgress(),
                        green.getProgress(), blue.getProgress());
                swatch.setBackgroundColor(color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        // Attached after the setProgress calls above, so opening the dialog leaves color exactly
        // as given.
        red.setOnSeekBarChangeListener(change);
        green.setOnSeekBarChangeListener(change);
        blue.setOnSeekBarChangeListener(change);

        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onColorSelected(color);
                dismiss();
            }
        });
    }
}
