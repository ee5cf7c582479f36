/* Stand-in for AndEngine's MoveXModifier: moves the entity along x, with an optional ease. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends EntityModifier
{
    private final float mFrom, mTo;

    public MoveXModifier(final float pDuration, final float pFromX, final float pToX)
    {
        this(pDuration, pFromX, pToX, null);
    }

    public MoveXModifier(final float pDuration, final float pFromX, final float pToX, final IEaseFunction pEaseFunction)
    {
        super(pDuration, pEaseFunction);
        mFrom = pFromX;
        mTo = pToX;
    }

    @Override
    protected void onSetValue(final Entity pEntity, final float pPercentage)
    {
        pEntity.setX(mFrom + (mTo - mFrom) * pPercentage);
    }
}
