/*
 * Stand-in for AndEngine's entity modifiers: a modifier runs over its duration, handing its entity
 * the eased share of the span that has passed; sequences and loops override onUpdate.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier
{
    private final float mDuration;
    private final IEaseFunction mEaseFunction;
    private float mSecondsElapsed;
    protected boolean mFinished;

    protected EntityModifier(final float pDuration, final IEaseFunction pEaseFunction)
    {
        mDuration = pDuration;
        mEaseFunction = pEaseFunction;
    }

    // Returns the seconds used, so a sequence can hand what is left to its next part
    public float onUpdate(final float pSecondsElapsed, final Entity pEntity)
    {
        if (mFinished)
        {
            return 0;
        }
        float used = pSecondsElapsed;
        if (mSecondsElapsed + pSecondsElapsed >= mDuration)
        {
            used = mDuration - mSecondsElapsed;
            mSecondsElapsed = mDuration;
            mFinished = true;
        }
        else
        {
            mSecondsElapsed += pSecondsElapsed;
        }
        final float percentage = mEaseFunction == null ? mSecondsElapsed / mDuration : mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
        onSetValue(pEntity, mFinished ? 1 : percentage);
        return used;
    }

    protected void onSetValue(final Entity pEntity, final float pPercentage)
    {
    }

    public boolean isFinished()
    {
        return mFinished;
    }

    public void reset()
    {
        mSecondsElapsed = 0;
        mFinished = false;
    }
}
