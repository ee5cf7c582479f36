/*
 * Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: packs the pictures, largest first, into
 * the atlas by splitting free rectangles, each with its border, spacing and padding; it
 * fails when one does not fit.
 */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T>
{
    private final int mBorder, mSpacing, mPadding;

    public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding)
    {
        mBorder = pTextureAtlasBorderSpacing;
        mSpacing = pTextureAtlasSourceSpacing;
        mPadding = pTextureAtlasSourcePadding;
    }

    @Override
    public void build(final BitmapTextureAtlas pTextureAtlas, final List<int[]> pSourceSizes) throws TextureAtlasBuilderException
    {
        final List<int[]> sources = new ArrayList<int[]>(pSourceSizes);
        Collections.sort(sources, new Comparator<int[]>()
        {
            @Override
            public int compare(final int[] pA, final int[] pB)
            {
                return Integer.compare(pB[0] * pB[1], pA[0] * pA[1]);
            }
        });
        // Free rectangles as {x, y, width, height}; each placed picture splits the one it took
        final List<int[]> free = new ArrayList<int[]>();
        free.add(new int[] { mBorder, mBorder, pTextureAtlas.getWidth() - 2 * mBorder + mSpacing, pTextureAtlas.getHeight() - 2 * mBorder + mSpacing });
        for (final int[] source : sources)
        {
            final int width = source[0] + 2 * mPadding + mSpacing;
            final int height = source[1] + 2 * mPadding + mSpacing;
            int[] taken = null;
            for (final int[] rect : free)
            {
                if (width <= rect[2] && height <= rect[3])
                {
                    taken = rect;
                    break;
                }
            }
            if (taken == null)
            {
                throw new TextureAtlasBuilderException("Could not build " + pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight() + " atlas: a " + width + "x" + height + " picture does not fit.");
            }
            // Places are worked out only to test whether each picture fits, while AndEngine's
            // builder also sets each picture into the atlas at its place.
            free.remove(taken);
            free.add(new int[] { taken[0] + width, taken[1], taken[2] - width, height });
            free.add(new int[] { taken[0], taken[1] + height, taken[2], taken[3] - height });
        }
    }
}
