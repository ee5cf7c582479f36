/* Stand-in for AndEngine's SoundFactory: the sound asset must open, or it throws as the engine does. */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory
{
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath)
    {
        sAssetBasePath = pAssetBasePath;
    }

    public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException
    {
        pContext.getAssets().openFd(sAssetBasePath + pAssetPath).close();
        return new Sound();
    }
}
