/* Stand-in for AndEngine's ITextureAtlasBuilder: places pictures, given as {width, height}, in an atlas, or fails. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public interface ITextureAtlasBuilder<S, T>
{
    void build(BitmapTextureAtlas pTextureAtlas, List<int[]> pSourceSizes) throws TextureAtlasBuilderException;

    class TextureAtlasBuilderException extends Exception
    {
        public TextureAtlasBuilderException(final String pMessage)
        {
            super(pMessage);
        }
    }
}
