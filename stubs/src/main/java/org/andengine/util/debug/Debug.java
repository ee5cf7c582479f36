/* Stand-in for AndEngine's Debug: errors go to the Android log. */
package org.andengine.util.debug;

import android.util.Log;

public class Debug
{
    private static final String TAG = "AndEngine";

    public static void e(final Throwable pThrowable)
    {
        Log.e(TAG, pThrowable.getMessage(), pThrowable);
    }

    public static void e(final String pMessage, final Throwable pThrowable)
    {
        Log.e(TAG, pMessage, pThrowable);
    }
}
