/*
 * Each public method builds a ColorMatrix from two helpers, saturation and channels, sometimes
 * chaining them with postConcat. apply then wraps the matrix in a ColorMatrixColorFilter on the
 * ImageView, and applyEffectNone removes the filter. The methods share no state, so they can be
 * called in any order.
 */
package com.ralneno.villagepotoframs.saifuzdar;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour presets for the editor's effect strip. Each one sets a colour filter on the ImageView, so
 * it replaces the one before and leaves the bitmap itself as it is.
 */
public class Effects {

    /**
     * With no filter the image draws its pixels unchanged.
     */
    public static void applyEffectNone(ImageView imageView) {
        imageView.clearColorFilter();
    }

    /** Greyscale. */
    public static void applyEffect1(ImageView imageView) {
        apply(imageView, saturation(0f));
    }

    /** Sepia: grey, then tinted brown. */
    public static void applyEffect2(ImageView imageView) {
        ColorMatrix sepia = saturation(0f);
        // postConcat runs the tint after the greyscale, so each channel scales the same grey
        // value.
        sepia.postConcat(channels(1f, 0.88f, 0.7f, 0f));
        apply(imageView, sepia);
    }

    /** Negative. */
    public static void applyEffect3(ImageView imageView) {
        // Each channel becomes 255 minus itself: 0 turns into 255 and 200 turns into 55.
        apply(imageView, channels(-1f, -1f, -1f, 255f));
    }

    /** Brighter. */
    public static void applyEffect4(ImageView imageView) {
        // Adds 60 to each channel, and results over 255 are clamped, so 200 becomes 255.
        apply(imageView, channels(1f, 1f, 1f, 60f));
    }

    /** Darker. */
    public static void applyEffect5(ImageView imageView) {
        apply(imageView, channels(0.6f, 0.6f, 0.6f, 0f));
    }

    /** Stronger contrast around the middle grey. */
    public static void applyEffect6(ImageView imageView) {
        // Each channel becomes 1.6x - 77: 128 stays near 128 (127.8), 50 drops to 3, and 200 rises
        // to 243.
        apply(imageView, channels(1.6f, 1.6f, 1.6f, -77f));
    }

    /** Vivid: colours saturated twice over. */
    public static void applyEffect7(ImageView imageView) {
        apply(imageView, saturation(2f));
    }

    /** Cool: blue up, red down. */
    public static void applyEffect8(ImageView imageView) {
        apply(imageView, channels(0.75f, 0.95f, 1.3f, 0f));
    }

    /** Warm: red up, blue down. */
    public static void applyEffect9(ImageView imageView) {
        apply(imageView, channels(1.3f, 1.05f, 0.7f, 0f));
    }

    /** Channels turned round: red from green, green from blue, blue from red. */
    public static void applyEffect10(ImageView imageView) {
        // Rows give the output red, green, blue and alpha; the fifth column is an added offset.
        apply(imageView, new ColorMatrix(new float[]{
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Faded: little colour, lifted shadows. */
    public static void applyEffect11(ImageView imageView) {
        ColorMatrix faded = saturation(0.35f);
        // Scaling by 0.85 and then adding 40 maps 0 to 40 and 255 to about 257, which is clamped
        // to 255.
        faded.postConcat(channels(0.85f, 0.85f, 0.85f, 40f));
        apply(imageView, faded);
    }

    /** Night vision: the grey of the photo in green alone. */
    public static void applyEffect12(ImageView imageView) {
        ColorMatrix night = saturation(0f);
        // The red and blue rows are zeroed, so only green carries the grey, at 1.2 times its
        // value.
        night.postConcat(channels(0f, 1.2f, 0f, 0f));
        apply(imageView, night);
    }

    private static ColorMatrix saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        // 0 gives grey, 1 leaves colours unchanged, and larger values strengthen them.
        matrix.setSaturation(saturation);
        return matrix;
    }

    /** Scales red, green and blue, then adds offset to each. */
    private static ColorMatrix channels(float red, float green, float blue, float offset) {
        return new ColorMatrix(new float[]{
                red, 0, 0, 0, offset,
                0, green, 0, 0, offset,
                0, 0, blue, 0, offset,
                0, 0, 0, 1, 0});
    }

    private static void apply(ImageView imageView, ColorMatrix matrix) {
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
