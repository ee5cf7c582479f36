/* Stand-in for AndEngine's LoopEntityModifier: repeats its modifier forever. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class LoopEntityModifier extends EntityModifier
{
    private final EntityModifier mModifier;

    public LoopEntityModifier(final EntityModifier pModifier)
    {
        super(0, null);
        mModifier = pModifier;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final Entity pEntity)
    {
        float left = pSecondsElapsed;
        while (left > 0)
        {
            left -= mModifier.onUpdate(left, pEntity);
            if (mModifier.isFinished())
            {
                mModifier.reset();
            }
        }
        return pSecondsElapsed;
    }
}
