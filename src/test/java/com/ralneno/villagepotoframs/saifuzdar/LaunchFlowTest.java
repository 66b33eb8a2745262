/*
 * Covers the way into and out of the editor: the crop of the test photo, a cancelled pick,
 * swapping frames while a text overlay exists, and the Back button.
 */
package com.ralneno.villagepotoframs.saifuzdar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Start, change of frame and back. */
public class LaunchFlowTest extends EditorFlow {

    @Test
    public void startShowsCentredSquareOfPhotoInsideChosenFrame() throws Exception {
        PF_MainFun editor = openEditor(2);

        // The 300 by 100 test photo crops to its 100 by 100 middle.
        assertEquals(100, Rak_Crop.cropped.getWidth());
        assertEquals(100, Rak_Crop.cropped.getHeight());
        Bitmap shown = snapshot(editor.totallayout);
        assertEquals(PHOTO, centre(shown));
        // A point a fifth of the way across is still photo, so the square fills the whole area
        // inside the border and not just the centre.
        assertEquals(PHOTO, shown.getPixel(shown.getWidth() / 5, shown.getHeight() / 2));
        assertEquals(frameColour(2), shown.getPixel(2, 2));
    }

    @Test
    public void cancelledPickClosesCropAndOpensNothing() {
        Activity crop = Robolectric.buildActivity(Rak_Crop.class).setup().get();
        IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        // A null data intent with RESULT_CANCELED takes Rak_Crop's early finish.
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(crop.isFinishing());
        // the pick was the one activity it started
        assertEquals(Intent.ACTION_PICK, shadowOf(crop).getNextStartedActivity().getAction());
        // There is no second started activity, so the editor was not opened.
        assertNull(shadowOf(crop).getNextStartedActivity());
    }

    @Test
    public void changedFrameShowsWhileOverlayStays() throws Exception {
        PF_MainFun editor = openEditor(0);
        addText(editor, "Hello");
        View overlay = editor.textrell.getChildAt(0);

        editor.findViewById(R.id.showframes).performClick();
        IntentForResult frames = shadowOf(editor).getNextStartedActivityForResult();
        // showframes starts the frame grid for request code 123.
        assertEquals(123, frames.requestCode);
        PF_SelectFrames again = Robolectric.buildActivity(PF_SelectFrames.class, frames.intent)
                .setup().get();
        // Without a calling activity, PF_SelectFrames would start Rak_Crop instead of finishing
        // with RESULT_OK.
        shadowOf(again).setCallingActivity(editor.getComponentName());
        tap(again.findViewById(R.id.frames), 6);
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // Hands the grid's result to the editor as the system would.
        shadowOf(editor).receiveResult(frames.intent, Activity.RESULT_OK,
                shadowOf(again).getResultIntent());

        Bitmap shown = snapshot(editor.totallayout);
        assertEquals(frameColour(6), shown.getPixel(2, 2));
        assertEquals(PHOTO, shown.getPixel(shown.getWidth() / 5, shown.getHeight() / 2));
        // The same overlay view, still visible, so changing the frame keeps existing text.
        assertEquals(overlay, editor.textrell.getChildAt(0));
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }

    @Test
    public void backClosesEditorAndBringsFrameChooser() throws Exception {
        PF_MainFun editor = openEditor(1);
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PF_SelectFrames.class.getName(), next.getComponent().getClassName());
        // CLEAR_TOP is set on the intent that brings the frame grid back.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
