/* Stand-in for the Unity Ads SDK's listener: hears that a video was watched, or skipped. */
package com.unity3d.ads.android;

public interface IUnityAdsListener
{
    void onVideoCompleted(String pRewardItemKey, boolean pSkipped);
}
