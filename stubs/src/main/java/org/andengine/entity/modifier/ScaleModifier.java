/* Stand-in for AndEngine's ScaleModifier: scales the entity, both axes alike or each its own. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends EntityModifier
{
    private final float mFromX, mToX, mFromY, mToY;

    public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale)
    {
        this(pDuration, pFromScale, pToScale, pFromScale, pToScale, null);
    }

    public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale, final IEaseFunction pEaseFunction)
    {
        this(pDuration, pFromScale, pToScale, pFromScale, pToScale, pEaseFunction);
    }

    public ScaleModifier(final float pDuration, final float pFromScaleX, final float pToScaleX, final float pFromScaleY, final float pToScaleY)
    {
        this(pDuration, pFromScaleX, pToScaleX, pFromScaleY, pToScaleY, null);
    }

    /**
     * Private here, so a per-axis scale cannot take an ease function, unlike AndEngine, where this
     * constructor is public.
     */
    private ScaleModifier(final float pDuration, final float pFromScaleX, final float pToScaleX, final float pFromScaleY, final float pToScaleY, final IEaseFunction pEaseFunction)
    {
        super(pDuration, pEaseFunction);
        mFromX = pFromScaleX;
        mToX = pToScaleX;
        mFromY = pFromScaleY;
        mToY = pToScaleY;
    }

    @Override
    protected void onSetValue(final Entity pEntity, final float pPercentage)
    {
        pEntity.setScale(mFromX + (mToX - mFromX) * pPercentage, mFromY + (mToY - mFromY) * pPercentage);
    }
}
