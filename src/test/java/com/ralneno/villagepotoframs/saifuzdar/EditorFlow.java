/*
 * The base class for the UI tests. openEditor walks through launcher, frame tap, photo pick and
 * crop, hands each started intent to the next Robolectric activity, and returns the resumed
 * editor. The other helpers tap grids, run the main looper, draw views to bitmaps and sample
 * pixels.
 */
package com.ralneno.villagepotoframs.saifuzdar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Opens the editor as a user does: the launcher, a frame, then a photo for Rak_Crop. */
@RunWith(RobolectricTestRunner.class)
public abstract class EditorFlow {

    /** The middle third of the test photo; its sides are black. */
    static final int PHOTO = Color.rgb(40, 200, 120);

    /**
     * Set by each openEditor call; frameColour reads its resources and frames array, so it must
     * run after openEditor.
     */
    static PF_SelectFrames chooser;

    static PF_MainFun openEditor(int frame) throws Exception {
        chooser = Robolectric.buildActivity(PF_SelectFrames.class).setup().get();
        // The launcher was not started for a result, so the tap stores the frame and starts
        // Rak_Crop.
        tap(chooser.findViewById(R.id.frames), frame);
        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Rak_Crop.class.getName(), next.getComponent().getClassName());

        Rak_Crop crop = Robolectric.buildActivity(Rak_Crop.class, next).setup().get();
        IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 300 by 100 black image with a PHOTO band from x 100 to 199, so the centred 100 by 100
        // crop is entirely PHOTO.
        Bitmap photo = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLACK);
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                photo.setPixel(x, y, PHOTO);
            }
        }
        File file = new File(crop.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picked file to Rak_Crop.onActivityResult as the picker would.
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));

        next = shadowOf(crop).getNextStartedActivity();
        assertEquals(PF_MainFun.class.getName(), next.getComponent().getClassName());
        PF_MainFun editor = Robolectric.buildActivity(PF_MainFun.class, next).setup().get();
        // Lets queued layout and drawing run before tests read sizes or pixels.
        idle();
        return editor;
    }

    /** Opens the text dialog with textadd, types text and presses Set. */
    static void addText(PF_MainFun editor, String text) {
        editor.findViewById(R.id.textadd).performClick();
        editor.subEditText.setText(text);
        idle();
        editor.yes.performClick();
    }

    static void tap(GridView grid, int position) {
        // The position doubles as the id, as PF_SelectFrames' getItemId returns it.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** Lets the main looper lay out and draw what is waiting. */
    static void idle() {
        // idleFor advances the paused main looper's clock by 100 ms and runs whatever is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static Bitmap snapshot(View view) {
        // The view must be laid out, because createBitmap rejects a width or height of 0.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The colour of frame_(index+1)'s border. */
    static int frameColour(int index) {
        // Pixel 0, 0 of the drawable is taken as the border colour.
        return BitmapFactory.decodeResource(chooser.getResources(), chooser.frames[index])
                .getPixel(0, 0);
    }
}
