/* Stand-in for AndEngine's ITextureRegion: a picture's place in an atlas, here only its size. */
package org.andengine.opengl.texture.region;

public interface ITextureRegion
{
    float getWidth();

    float getHeight();
}
