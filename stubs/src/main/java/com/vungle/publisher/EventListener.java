/* Stand-in for the Vungle SDK's EventListener: hears how an ad ended. */
package com.vungle.publisher;

public interface EventListener
{
    void onAdEnd(boolean pWasSuccessfulView);
}
