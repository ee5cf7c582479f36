/* Stand-in for AndEngine's Sound: with no audio device, playing it counts the plays. */
package org.andengine.audio.sound;

public class Sound
{
    private int mPlayCount;

    Sound()
    {
    }

    public void play() { mPlayCount++; }
    public int getPlayCount() { return mPlayCount; }
}
