/*
 * Drives the editor's effect strip and save button through the real UI and checks the results in
 * pixels and files. Each test opens a fresh editor through EditorFlow.openEditor with a different
 * frame.
 */
package com.ralneno.villagepotoframs.saifuzdar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileInputStream;

/** Effects and save. */
public class EffectsAndSaveTest extends EditorFlow {

    @Test
    public void effectStripTogglesAndEachEffectReplacesTheLast() throws Exception {
        PF_MainFun editor = openEditor(5);
        View crop = editor.findViewById(R.id.crop);
        // The crop button toggles effectss: the first click shows it, and the click at the end
        // hides it again.
        crop.performClick();
        assertEquals(View.VISIBLE, editor.effectss.getVisibility());
        idle();
        ImageView[] thumbs = {editor.imeff1, editor.imeff2, editor.imeff3, editor.imeff4,
                editor.imeff5, editor.imeff6, editor.imeff7, editor.imeff8, editor.imeff9,
                editor.imeff10, editor.imeff11, editor.imeff12};
        // Every thumbnail is filtered, so none of them shows the plain photo colour at its centre.
        for (ImageView thumb : thumbs) {
            assertNotEquals(PHOTO, centre(snapshot(thumb)));
        }

        editor.findViewById(R.id.cole2).performClick();
        int first = centre(snapshot(editor.camgalimage));
        editor.findViewById(R.id.cole3).performClick();
        int second = centre(snapshot(editor.camgalimage));
        // cole1 after two other effects must give back the plain colour, so it removes the filter
        // rather than stacking another one.
        editor.findViewById(R.id.cole1).performClick();
        assertEquals(PHOTO, centre(snapshot(editor.camgalimage)));
        assertNotEquals(PHOTO, first);
        assertNotEquals(PHOTO, second);
        // The two effects give different centres, so each click changed the colour shown.
        assertNotEquals(first, second);

        crop.performClick();
        assertEquals(View.INVISIBLE, editor.effectss.getVisibility());
    }

    @Test
    public void saveWritesSnapshotAndOpensSaveScreen() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Village_Frames");
        File[] old = folder.listFiles();
        // Old files are deleted first so that the count below is exactly this save; listFiles
        // gives null when the folder does not exist.
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        PF_MainFun editor = openEditor(3);
        editor.findViewById(R.id.save).performClick();

        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The name pattern is pic, eight digits, T, six digits, then .jpg.
        assertTrue(saved[0].getName().matches("pic\\d{8}T\\d{6}\\.jpg"));
        Bitmap picture;
        try (FileInputStream in = new FileInputStream(saved[0])) {
            picture = BitmapFactory.decodeStream(in);
        }
        // The saved picture has the size of totallayout, so it is the whole composed layout, frame
        // included.
        assertEquals(editor.totallayout.getWidth(), picture.getWidth());
        assertEquals(editor.totallayout.getHeight(), picture.getHeight());
        assertEquals(PHOTO, centre(picture));
        // Pixel 2, 2 lies on the border of frame_4, which is index 3.
        assertEquals(frameColour(3), picture.getPixel(2, 2));

        // the ad stand-in opened and closed, so the editor went on to the save screen
        assertTrue(editor.isFinishing());
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(PF_SaveLayout.class.getName(), next.getComponent().getClassName());
        PF_SaveLayout shown = Robolectric.buildActivity(PF_SaveLayout.class, next).setup().get();
        ImageView image = shown.findViewById(R.id.savedimage);
        assertSame(PF_MainFun.localBitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }
}
