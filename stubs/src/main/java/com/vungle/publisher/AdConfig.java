/* Stand-in for the Vungle SDK's AdConfig: how an ad plays, which nothing here reads. */
package com.vungle.publisher;

public class AdConfig
{
}
