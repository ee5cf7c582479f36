/* Stand-in for AndEngine's FontFactory: a font asset must exist, as the engine needs its typeface. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;

public class FontFactory
{
    public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor)
    {
        try
        {
            pAssetManager.open(pAssetPath).close();
        }
        catch (final IOException e)
        {
            throw new RuntimeException("Font asset not found " + pAssetPath, e);
        }
        return new Font();
    }
}
