/* Stand-in for AndEngine's TouchEvent: a touch in scene coordinates, down, up or move. */
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent
{
    private final float mX, mY;
    private final int mAction;

    public TouchEvent(final float pX, final float pY, final int pAction)
    {
        mX = pX;
        mY = pY;
        mAction = pAction;
    }

    public float getX() { return mX; }
    public float getY() { return mY; }
    public boolean isActionDown() { return mAction == MotionEvent.ACTION_DOWN; }
    public boolean isActionUp() { return mAction == MotionEvent.ACTION_UP; }
    public boolean isActionMove() { return mAction == MotionEvent.ACTION_MOVE; }
}
