/* Stand-in for the Chartboost SDK's delegate: hears that a rewarded video was watched. */
package com.chartboost.sdk;

public abstract class ChartboostDelegate
{
    public void didCompleteRewardedVideo(final String pLocation, final int pReward)
    {
    }
}
