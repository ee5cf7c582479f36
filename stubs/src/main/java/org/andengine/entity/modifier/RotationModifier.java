/* Stand-in for AndEngine's RotationModifier: turns the entity from one angle to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class RotationModifier extends EntityModifier
{
    private final float mFrom, mTo;

    public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation)
    {
        super(pDuration, null);
        mFrom = pFromRotation;
        mTo = pToRotation;
    }

    @Override
    protected void onSetValue(final Entity pEntity, final float pPercentage)
    {
        pEntity.setRotation(mFrom + (mTo - mFrom) * pPercentage);
    }
}
