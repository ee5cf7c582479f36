/*
 * Stand-in for the Vungle SDK: an ad is playable once the app has asked for one (init); playing it
 * shows nothing, uses it up and reports a successful view to the event listeners.
 */
package com.vungle.publisher;

import android.content.Context;

public class VunglePub
{
    private static final VunglePub INSTANCE = new VunglePub();

    private final AdConfig mGlobalAdConfig = new AdConfig();
    private EventListener[] mEventListeners = new EventListener[0];
    private boolean mPlayable;

    public static VunglePub getInstance()
    {
        return INSTANCE;
    }

    public boolean init(final Context pContext)
    {
        mPlayable = true;
        return true;
    }

    public AdConfig getGlobalAdConfig()
    {
        return mGlobalAdConfig;
    }

    public void setEventListeners(final EventListener... pEventListeners)
    {
        mEventListeners = pEventListeners;
    }

    public boolean isAdPlayable()
    {
        return mPlayable;
    }

    public void playAd(final AdConfig pAdConfig)
    {
        if (mPlayable)
        {
            mPlayable = false;
            for (final EventListener listener : mEventListeners)
            {
                listener.onAdEnd(true);
            }
        }
    }
}
