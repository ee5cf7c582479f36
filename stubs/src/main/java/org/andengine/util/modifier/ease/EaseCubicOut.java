/* Stand-in for AndEngine's EaseCubicOut: fast at first, slowing as the cube of the time left. */
package org.andengine.util.modifier.ease;

public class EaseCubicOut implements IEaseFunction
{
    private static final EaseCubicOut INSTANCE = new EaseCubicOut();

    public static EaseCubicOut getInstance() { return INSTANCE; }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration)
    {
        final float t = pSecondsElapsed / pDuration - 1;
        return t * t * t + 1;
    }
}
