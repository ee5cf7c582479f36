/*
 * Stand-in for AndEngine's Entity (GLES2 AnchorCenter API): nothing is drawn, but an entity keeps
 * its position, size, anchor centre, scale, rotation, colour, alpha, parent and children, and runs
 * its modifiers, update handlers and children each frame.
 */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.EntityModifier;
import org.andengine.input.touch.TouchEvent;

public class Entity
{
    private float mX, mY, mWidth, mHeight;
    private float mAnchorCenterX = 0.5f, mAnchorCenterY = 0.5f;
    private float mScaleX = 1, mScaleY = 1, mRotation;
    private int mColor = 0xFFFFFFFF;
    private float mAlpha = 1;
    private boolean mDisposed;
    private Entity mParent;
    private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
    private final ArrayList<EntityModifier> mEntityModifiers = new ArrayList<EntityModifier>();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

    public Entity()
    {
    }

    public Entity(final float pX, final float pY, final float pWidth, final float pHeight)
    {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    //---------------------------------------------
    // POSITION, SIZE, LOOK
    //---------------------------------------------

    public float getX() { return mX; }
    public float getY() { return mY; }
    public void setX(final float pX) { mX = pX; }
    public void setY(final float pY) { mY = pY; }
    public void setPosition(final float pX, final float pY) { mX = pX; mY = pY; }
    public float getWidth() { return mWidth; }
    public float getHeight() { return mHeight; }
    public void setWidth(final float pWidth) { mWidth = pWidth; }
    public void setSize(final float pWidth, final float pHeight) { mWidth = pWidth; mHeight = pHeight; }
    public void setAnchorCenter(final float pX, final float pY) { mAnchorCenterX = pX; mAnchorCenterY = pY; }
    public float getScaleX() { return mScaleX; }
    public boolean isScaled() { return mScaleX != 1 || mScaleY != 1; }
    public void setScale(final float pScale) { mScaleX = pScale; mScaleY = pScale; }
    public void setScale(final float pScaleX, final float pScaleY) { mScaleX = pScaleX; mScaleY = pScaleY; }
    public void setRotation(final float pRotation) { mRotation = pRotation; }

    // The colour is the packed ARGB int the caller passes; its alpha byte becomes the alpha
    public void setColor(final int pColor)
    {
        mColor = pColor | 0xFF000000;
        mAlpha = (pColor >>> 24) / 255f;
    }

    public int getColor() { return mColor; }
    public float getAlpha() { return mAlpha; }
    public void setAlpha(final float pAlpha) { mAlpha = pAlpha; }

    // Blending only matters to a renderer
    public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction)
    {
    }

    //---------------------------------------------
    // CHILDREN
    //---------------------------------------------

    public void attachChild(final Entity pEntity)
    {
        // An entity that already has a parent is quietly moved here, whereas AndEngine's
        // attachChild throws IllegalStateException for a child that still has a parent.
        pEntity.detachSelf();
        pEntity.mParent = this;
        mChildren.add(pEntity);
    }

    public boolean detachSelf()
    {
        if (mParent == null)
        {
            return false;
        }
        mParent.mChildren.remove(this);
        mParent = null;
        return true;
    }


    /**
     * A second dispose only sets the flag again here, whereas AndEngine's Entity throws
     * AlreadyDisposedException when disposed twice.
     */
    public void dispose() { mDisposed = true; }
    public boolean isDisposed() { return mDisposed; }

    //---------------------------------------------
    // UPDATES
    //---------------------------------------------

    public void registerEntityModifier(final EntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }
    public void clearEntityModifiers() { mEntityModifiers.clear(); }
    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
    public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { return mUpdateHandlers.remove(pUpdateHandler); }

    public final void onUpdate(final float pSecondsElapsed)
    {
        onManagedUpdate(pSecondsElapsed);
    }

    // Modifiers first, then update handlers, then the children; a finished modifier is dropped
    protected void onManagedUpdate(final float pSecondsElapsed)
    {
        for (int i = mEntityModifiers.size() - 1; i >= 0; i--)
        {
            final EntityModifier modifier = mEntityModifiers.get(i);
            modifier.onUpdate(pSecondsElapsed, this);
            if (modifier.isFinished())
            {
                mEntityModifiers.remove(modifier);
            }
        }
        for (int i = mUpdateHandlers.size() - 1; i >= 0; i--)
        {
            if (i < mUpdateHandlers.size())
            {
                mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
            }
        }
        for (int i = 0; i < mChildren.size(); i++)
        {
            mChildren.get(i).onUpdate(pSecondsElapsed);
        }
    }

    //---------------------------------------------
    // COORDINATES AND TOUCH
    //---------------------------------------------

    // Local to parent: scale and rotate (clockwise) about the centre, then put the anchor at (x, y)
    private float[] toParent(final float pX, final float pY)
    {
        final float centerX = mWidth / 2, centerY = mHeight / 2;
        final float x = (pX - centerX) * mScaleX, y = (pY - centerY) * mScaleY;
        final double angle = Math.toRadians(-mRotation);
        final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
        return new float[] { x * cos - y * sin + centerX + mX - mAnchorCenterX * mWidth,
                x * sin + y * cos + centerY + mY - mAnchorCenterY * mHeight };
    }

    private float[] fromParent(final float pX, final float pY)
    {
        final float centerX = mWidth / 2, centerY = mHeight / 2;
        final float x = pX - (centerX + mX - mAnchorCenterX * mWidth), y = pY - (centerY + mY - mAnchorCenterY * mHeight);
        final double angle = Math.toRadians(mRotation);
        final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
        return new float[] { (x * cos - y * sin) / mScaleX + centerX, (x * sin + y * cos) / mScaleY + centerY };
    }

    public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY)
    {
        final float[] parent = toParent(pX, pY);
        return mParent == null ? parent : mParent.convertLocalCoordinatesToSceneCoordinates(parent[0], parent[1]);
    }

    public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY)
    {
        final float[] parent = mParent == null ? new float[] { pX, pY } : mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
        return fromParent(parent[0], parent[1]);
    }

    // A scale of 0 gives infinite or NaN local coordinates, which no entity contains
    public boolean contains(final float pSceneX, final float pSceneY)
    {
        final float[] local = convertSceneCoordinatesToLocalCoordinates(pSceneX, pSceneY);
        return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
    }

    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    {
        return false;
    }
}
