/*
 * Stand-in for the AppLovin SDK's rewarded interstitial: ready once the app has asked for one
 * (preload); showing it plays nothing, uses it up and tells the display listener it was hidden.
 */
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinIncentivizedInterstitial
{
    private boolean mReady;

    public static AppLovinIncentivizedInterstitial create(final Context pContext)
    {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(final Object pLoadListener)
    {
        mReady = true;
    }

    public boolean isAdReadyToDisplay()
    {
        return mReady;
    }

    // The reward and playback listeners are not used by the app, which passes null
    public void show(final Activity pActivity, final Object pRewardListener, final Object pPlaybackListener, final AppLovinAdDisplayListener pDisplayListener)
    {
        if (mReady)
        {
            mReady = false;
            pDisplayListener.adHidden(null);
        }
    }
}
