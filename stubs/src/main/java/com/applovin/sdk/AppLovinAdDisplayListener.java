/* Stand-in for the AppLovin SDK's display listener: hears that an ad was closed. */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener
{
    void adHidden(Object pAd);
}
