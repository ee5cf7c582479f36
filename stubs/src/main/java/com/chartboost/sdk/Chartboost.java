/*
 * Stand-in for the Chartboost SDK's rewarded video: a location has a video once the app has asked
 * to cache one; showing it plays nothing, uses it up and reports the completed view to the delegate.
 */
package com.chartboost.sdk;

import java.util.HashSet;
import java.util.Set;

public class Chartboost
{
    private static final Set<String> sCached = new HashSet<String>();
    private static ChartboostDelegate sDelegate;

    public static void setDelegate(final ChartboostDelegate pDelegate)
    {
        sDelegate = pDelegate;
    }

    public static void cacheRewardedVideo(final String pLocation)
    {
        sCached.add(pLocation);
    }

    public static boolean hasRewardedVideo(final String pLocation)
    {
        return sCached.contains(pLocation);
    }

    public static void showRewardedVideo(final String pLocation)
    {
        if (sCached.remove(pLocation) && sDelegate != null)
        {
            sDelegate.didCompleteRewardedVideo(pLocation, 0);
        }
    }
}
