/* Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class SequenceEntityModifier extends EntityModifier
{
    private final EntityModifier[] mModifiers;
    private int mCurrent;

    public SequenceEntityModifier(final EntityModifier... pModifiers)
    {
        super(0, null);
        mModifiers = pModifiers;
    }

    // Time left over when one part ends goes on to the next in the same frame
    @Override
    public float onUpdate(final float pSecondsElapsed, final Entity pEntity)
    {
        float left = pSecondsElapsed;
        while (!mFinished && left > 0)
        {
            left -= mModifiers[mCurrent].onUpdate(left, pEntity);
            if (mModifiers[mCurrent].isFinished() && ++mCurrent == mModifiers.length)
            {
                mFinished = true;
            }
        }
        return pSecondsElapsed - left;
    }

    @Override
    public void reset()
    {
        super.reset();
        mCurrent = 0;
        for (final EntityModifier modifier : mModifiers)
        {
            modifier.reset();
        }
    }
}
