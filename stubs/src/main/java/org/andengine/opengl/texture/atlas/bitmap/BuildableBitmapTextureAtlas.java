/* Stand-in for AndEngine's BuildableBitmapTextureAtlas: collects pictures until build places them. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas
{
    // The whole width and height of each picture added, tiled ones too
    private final List<int[]> mSourceSizes = new ArrayList<int[]>();

    public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions)
    {
        super(pTextureManager, pWidth, pHeight, pTextureOptions);
    }

    void addSource(final int pWidth, final int pHeight)
    {
        mSourceSizes.add(new int[] { pWidth, pHeight });
    }

    public BuildableBitmapTextureAtlas build(final ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder) throws TextureAtlasBuilderException
    {
        // The size list is kept after building, so a second build places every picture again,
        // while AndEngine clears its pending sources after a build.
        pTextureAtlasBuilder.build(this, mSourceSizes);
        return this;
    }
}
