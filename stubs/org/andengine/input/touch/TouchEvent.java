// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.input.touch;

import android.view.MotionEvent;

/** A touch in scene coordinates; actions are MotionEvent's. */
public class TouchEvent {
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;
    public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
    public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;

    private final float mX, mY;
    private final int mAction;

    public TouchEvent(float x, float y, int action) {
        mX = x; mY = y; mAction = action;
    }

    public static TouchEvent obtain(float x, float y, int action) { return new TouchEvent(x, y, action); }

    public int getAction() { return mAction; }
    public float getX() { return mX; }
    public float getY() { return mY; }
    public boolean isActionDown() { return mAction == ACTION_DOWN; }
    public boolean isActionUp() { return mAction == ACTION_UP; }
    public boolean isActionMove() { return mAction == ACTION_MOVE; }
}
