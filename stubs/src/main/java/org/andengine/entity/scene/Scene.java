/*
 * Stand-in for AndEngine's Scene: the root entity the engine updates. It holds the touch areas; a
 * touch goes to the last registered area that contains it, and if none takes it, to the scene
 * touch listener.
 */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity
{
    private final ArrayList<Entity> mTouchAreas = new ArrayList<Entity>();
    private IOnSceneTouchListener mOnSceneTouchListener;

    public void registerTouchArea(final Entity pTouchArea) { mTouchAreas.add(pTouchArea); }
    public boolean unregisterTouchArea(final Entity pTouchArea) { return mTouchAreas.remove(pTouchArea); }
    public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) { mOnSceneTouchListener = pOnSceneTouchListener; }

    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent)
    {
        for (int i = mTouchAreas.size() - 1; i >= 0; i--)
        {
            final Entity area = mTouchAreas.get(i);
            if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
            {
                final float[] local = area.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
                if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1]))
                {
                    return true;
                }
            }
        }
        return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
    }
}
