/*
 * Stand-in for the AdMob SDK's interstitial: loaded once the app has asked for one; showing it
 * plays nothing, uses it up and tells the listener it was closed.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(final Context pContext)
    {
    }

    public void setAdListener(final AdListener pAdListener)
    {
        mAdListener = pAdListener;
    }

    public void loadAd(final AdRequest pAdRequest)
    {
        mLoaded = true;
    }

    public boolean isLoaded()
    {
        return mLoaded;
    }

    public void show()
    {
        if (mLoaded)
        {
            mLoaded = false;
            mAdListener.onAdClosed();
        }
    }
}
