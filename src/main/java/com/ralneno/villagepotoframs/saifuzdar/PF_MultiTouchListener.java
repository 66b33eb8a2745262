/*
 * Handles the whole gesture stream on the view. ACTION_DOWN and ACTION_POINTER_UP set the drag
 * anchor, and ACTION_POINTER_DOWN records the finger spacing that turns pinching on. ACTION_MOVE
 * then either scales or translates the view. The three fields carry state from one event of a
 * gesture to the next.
 */
package com.ralneno.villagepotoframs.saifuzdar;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Moves the touched view with one finger and scales it with two. Event positions are in the view's
 * own coordinates, which move and scale with it, so each move is measured from where the finger
 * went down.
 */
public class PF_MultiTouchListener implements OnTouchListener {

    /**
     * The anchor of the current one-finger drag, in the view's coordinates.
     */
    private float downX, downY;
    /**
     * The finger spacing when the second finger went down; 0 means pinching is off.
     */
    private float startSpacing;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startSpacing = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Pinching stops when a finger lifts and only starts again with a new second
                // finger.
                startSpacing = 0;
                // The finger left down takes over the drag from where it is now.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                downX = event.getX(stays);
                downY = event.getY(stays);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 && startSpacing > 0) {
                    // The current scale times the spacing ratio: starting from 1, spacing going
                    // from 40 to 80 gives 2.
                    float scale = view.getScaleX() * spacing(event) / startSpacing;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else if (event.getPointerCount() == 1) {
                    // The move in the view's coordinates, turned into its parent's by the view's
                    // own scale.
                    float[] move = {event.getX() - downX, event.getY() - downY};
                    // mapVectors applies scale and rotation but not translation, so a 10 px move
                    // at scale 2 becomes 20 px.
                    view.getMatrix().mapVectors(move);
                    view.setTranslationX(view.getTranslationX() + move[0]);
                    view.setTranslationY(view.getTranslationY() + move[1]);
                }
                break;
        }
        // Returning true keeps the later events of the gesture coming to this listener.
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
