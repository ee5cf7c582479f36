/* Stand-in for AndEngine's EaseBounceOut: reaches the end and bounces back to it, smaller each time. */
package org.andengine.util.modifier.ease;

public class EaseBounceOut implements IEaseFunction
{
    private static final EaseBounceOut INSTANCE = new EaseBounceOut();

    public static EaseBounceOut getInstance() { return INSTANCE; }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration)
    {
        float t = pSecondsElapsed / pDuration;
        if (t < 1 / 2.75f)
        {
            return 7.5625f * t * t;
        }
        if (t < 2 / 2.75f)
        {
            t -= 1.5f / 2.75f;
            return 7.5625f * t * t + 0.75f;
        }
        if (t < 2.5f / 2.75f)
        {
            t -= 2.25f / 2.75f;
            return 7.5625f * t * t + 0.9375f;
        }
        t -= 2.625f / 2.75f;
        return 7.5625f * t * t + 0.984375f;
    }
}
