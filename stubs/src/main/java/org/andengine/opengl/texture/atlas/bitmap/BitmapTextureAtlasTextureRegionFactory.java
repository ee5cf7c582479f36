/*
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: opens a PNG asset for its width
 * and height and adds it to the atlas. A picture that can't be read is logged and left 0 by 0.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;

public class BitmapTextureAtlasTextureRegionFactory
{
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath)
    {
        // The path is stored as given, while AndEngine throws unless it is empty or ends with a
        // slash, since asset names are appended straight to it.
        sAssetBasePath = pAssetBasePath;
    }

    public static ITextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath)
    {
        return createTiledFromAsset(pBuildableBitmapTextureAtlas, pContext, pAssetPath, 1, 1);
    }

    public static ITiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows)
    {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath))
        {
            BitmapFactory.decodeStream(in, null, options);
        }
        catch (final IOException e)
        {
            Debug.e("Failed loading Bitmap in AssetBitmapTextureAtlasSource. AssetPath: " + sAssetBasePath + pAssetPath, e);
        }
        final int width = Math.max(options.outWidth, 0), height = Math.max(options.outHeight, 0);
        pBuildableBitmapTextureAtlas.addSource(width, height);
        return new TiledTextureRegion(width, height, pTileColumns, pTileRows);
    }
}
