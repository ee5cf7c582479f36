/*
 * Stand-in for the Unity Ads SDK's rewarded video: an ad is ready once the app has asked for one
 * (init); showing it plays nothing, uses it up and reports a completed view to the listener.
 */
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds
{
    private static IUnityAdsListener sListener;
    private static boolean sReady;

    public static void init(final Activity pActivity, final IUnityAdsListener pListener)
    {
        sListener = pListener;
        sReady = true;
    }

    public static boolean canShow()
    {
        return sReady;
    }

    public static boolean show()
    {
        if (!sReady)
        {
            return false;
        }
        sReady = false;
        sListener.onVideoCompleted(null, false);
        return true;
    }
}
