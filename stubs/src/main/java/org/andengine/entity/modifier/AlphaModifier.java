/* Stand-in for AndEngine's AlphaModifier: fades the entity's alpha from one value to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class AlphaModifier extends EntityModifier
{
    private final float mFrom, mTo;

    public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha)
    {
        super(pDuration, null);
        mFrom = pFromAlpha;
        mTo = pToAlpha;
    }

    @Override
    protected void onSetValue(final Entity pEntity, final float pPercentage)
    {
        pEntity.setAlpha(mFrom + (mTo - mFrom) * pPercentage);
    }
}
