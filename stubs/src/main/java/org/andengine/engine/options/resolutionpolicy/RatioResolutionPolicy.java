/* Stand-in for AndEngine's RatioResolutionPolicy: keeps the game's aspect ratio on screen. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy
{
    public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio)
    {
    }
}
