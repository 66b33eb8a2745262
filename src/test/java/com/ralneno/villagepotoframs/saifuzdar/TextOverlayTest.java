/*
 * Exercises the editor's text overlay tools: the occasion list, the text dialog with its size bar,
 * font and colour buttons, Set and Cancel, the remove button, and one- and two-finger touch on the
 * photo. Each test opens a new editor with frame 0. Each measures PF_MainFun.bmps against a count
 * taken first, because that list is static, so its starting size is not assumed.
 */
package com.ralneno.villagepotoframs.saifuzdar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** Occasions, text, font, colour, remove and touch. */
public class TextOverlayTest extends EditorFlow {

    @Test
    public void occasionTapHidesListAndOpensTextDialog() throws Exception {
        PF_MainFun editor = openEditor(0);
        ListView occasions = editor.findViewById(R.id.lis);
        assertEquals("Birthday", occasions.getItemAtPosition(0));
        // Tapping the third occasion hides the list and shows a dialog.
        occasions.performItemClick(occasions.getChildAt(2), 2, 2);
        assertEquals(View.INVISIBLE, occasions.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void setTurnsTypedTextIntoOverlay() throws Exception {
        PF_MainFun editor = openEditor(0);
        int bitmaps = PF_MainFun.bmps.size();
        editor.findViewById(R.id.textadd).performClick();
        editor.subEditText.setText("Happy Birthday");
        // Typing in subEditText is mirrored into the addtext preview.
        assertEquals("Happy Birthday", editor.addtext.getText().toString());
        float size = editor.addtext.getTextSize();
        ((SeekBar) editor.dialog.findViewById(R.id.seekBar1)).setProgress(20);
        assertTrue(editor.addtext.getTextSize() != size);
        // Runs queued work before Set is pressed.
        idle();
        editor.yes.performClick();

        assertFalse(editor.dialog.isShowing());
        // Set adds one bitmap to bmps and one overlay view to textrell, the same view as the first
        // entry of myview1.
        assertEquals(bitmaps + 1, PF_MainFun.bmps.size());
        assertEquals(1, editor.textrell.getChildCount());
        assertEquals(editor.myview1.get(0), editor.textrell.getChildAt(0));
    }

    @Test
    public void blankTextAddsNoBitmapAndCancelAddsNothing() throws Exception {
        PF_MainFun editor = openEditor(0);
        int bitmaps = PF_MainFun.bmps.size();
        // Text made only of spaces adds no bitmap.
        addText(editor, "   ");
        assertEquals(bitmaps, PF_MainFun.bmps.size());

        int overlays = editor.textrell.getChildCount();
        editor.findViewById(R.id.textadd).performClick();
        editor.subEditText.setText("Not kept");
        // Cancel closes the dialog and keeps neither a bitmap nor an overlay.
        editor.cancel.performClick();
        assertFalse(editor.dialog.isShowing());
        assertEquals(bitmaps, PF_MainFun.bmps.size());
        assertEquals(overlays, editor.textrell.getChildCount());
    }

    @Test
    public void chosenFontGoesToPreviewAndEditField() throws Exception {
        PF_MainFun editor = openEditor(0);
        editor.findViewById(R.id.textadd).performClick();
        Typeface before = editor.addtext.getTypeface();
        editor.dialog.findViewById(R.id.font).performClick();
        IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The font button asks for a result with request code 102.
        assertEquals(102, request.requestCode);

        FontCategory_withText fonts = Robolectric.buildActivity(FontCategory_withText.class,
                request.intent).setup().get();
        ListView list = fonts.findViewById(R.id.fonts);
        assertEquals(39, list.getCount());
        // Row 3 is the fourth font, and it returns result 101 with positionValue 3.
        list.performItemClick(list.getChildAt(3), 3, 3);
        assertTrue(fonts.isFinishing());
        assertEquals(101, shadowOf(fonts).getResultCode());
        assertEquals(3, shadowOf(fonts).getResultIntent().getIntExtra("positionValue", -1));
        shadowOf(editor).receiveResult(request.intent, 101, shadowOf(fonts).getResultIntent());

        // The chosen font is applied to both the preview and the edit field.
        assertNotSame(before, editor.addtext.getTypeface());
        assertEquals(editor.addtext.getTypeface(), editor.subEditText.getTypeface());
    }

    @Test
    public void chosenColourGoesToPreviewAndEditField() throws Exception {
        PF_MainFun editor = openEditor(0);
        editor.findViewById(R.id.textadd).performClick();
        editor.dialog.findViewById(R.id.color).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof ColorPickerDialog);
        SeekBar red = picker.findViewById(R.id.red);
        SeekBar green = picker.findViewById(R.id.green);
        SeekBar blue = picker.findViewById(R.id.blue);
        // The bitwise AND is 255 only when all three bars are at 255, so the picker opens at
        // white; 255 & 200 & 255 would give 200.
        assertEquals(255, red.getProgress() & green.getProgress() & blue.getProgress());

        red.setProgress(200);
        green.setProgress(10);
        blue.setProgress(30);
        // OK passes rgb(200, 10, 30) to the text dialog, which colours both fields with it.
        picker.findViewById(R.id.ok).performClick();
        assertFalse(picker.isShowing());
        assertEquals(Color.rgb(200, 10, 30), editor.addtext.getCurrentTextColor());
        assertEquals(Color.rgb(200, 10, 30), editor.subEditText.getCurrentTextColor());
    }

    @Test
    public void removeDropsNewestOverlayAndWithNoneDoesNothing() throws Exception {
        PF_MainFun editor = openEditor(0);
        View remove = editor.findViewById(R.id.removetext);
        int bitmaps = PF_MainFun.bmps.size();
        // With no overlays, remove changes nothing.
        remove.performClick();
        assertEquals(bitmaps, PF_MainFun.bmps.size());

        addText(editor, "One");
        addText(editor, "Two");
        View first = editor.textrell.getChildAt(0);
        View newest = editor.textrell.getChildAt(1);
        // Remove hides the newest overlay with GONE, drops it from myview1 and takes one bitmap
        // back out of bmps.
        remove.performClick();
        assertEquals(View.GONE, newest.getVisibility());
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(1, editor.myview1.size());
        assertEquals(bitmaps + 1, PF_MainFun.bmps.size());

        // The blank text adds no overlay, so the first remove hides One and the second finds
        // nothing left.
        addText(editor, "   ");
        remove.performClick();
        remove.performClick();
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(bitmaps, PF_MainFun.bmps.size());
    }

    @Test
    public void oneFingerDragsAndTwoFingersPinchLarger() throws Exception {
        PF_MainFun editor = openEditor(0);
        View photo = editor.camgalimage;
        touch(photo, MotionEvent.ACTION_DOWN, 50, 50);
        // A move of 20, 30 at scale 1 gives a translation of 20, 30.
        touch(photo, MotionEvent.ACTION_MOVE, 70, 80);
        touch(photo, MotionEvent.ACTION_UP, 70, 80);
        assertEquals(20f, photo.getTranslationX(), 0.01f);
        assertEquals(30f, photo.getTranslationY(), 0.01f);

        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        // Pointer index 1 is packed into the action bits, and the two fingers start 40 apart.
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                100, 100, 140, 100);
        // The spacing grows to 80, so the scale becomes 1 times 80 over 40, and two-finger moves
        // leave the translation at 20.
        touch(photo, MotionEvent.ACTION_MOVE, 80, 100, 160, 100);
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(2f, photo.getScaleY(), 0.01f);
        assertEquals(20f, photo.getTranslationX(), 0.01f);
    }

    /** Sends one touch event with a pointer at each x, y pair. */
    private static void touch(View view, int action, float... xy) {
        // One pointer for each x, y pair, so four numbers make two pointers.
        int pointers = xy.length / 2;
        PointerProperties[] properties = new PointerProperties[pointers];
        PointerCoords[] coords = new PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new PointerProperties();
            // Pointer ids are 0, 1 and so on, in the order given.
            properties[i].id = i;
            coords[i] = new PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The remaining arguments are meta state, button state, x and y precision of 1, device id,
        // edge flags, source and flags.
        MotionEvent event = MotionEvent.obtain(now, now, action, pointers, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
        // Sent straight to the view, so the coordinates are already in the view's own space.
        view.dispatchTouchEvent(event);
        // Returns the event to MotionEvent's pool once it has been dispatched.
        event.recycle();
    }
}
