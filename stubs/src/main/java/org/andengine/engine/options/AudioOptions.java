/* Stand-in for AndEngine's AudioOptions: with no audio device, sound needs nothing set up. */
package org.andengine.engine.options;

public class AudioOptions
{
    public AudioOptions setNeedsSound(final boolean pNeedsSound)
    {
        return this;
    }
}
