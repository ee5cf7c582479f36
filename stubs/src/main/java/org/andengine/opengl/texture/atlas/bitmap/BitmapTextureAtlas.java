/* Stand-in for AndEngine's BitmapTextureAtlas: a texture of a fixed size, loaded or not. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture
{
    private final int mWidth, mHeight;
    private boolean mLoadedToHardware;

    public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions)
    {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public int getWidth() { return mWidth; }
    public int getHeight() { return mHeight; }
    /**
     * This stub marks the texture loaded at once, while AndEngine only queues it on its
     * TextureManager to be loaded on the GL thread.
     */
    @Override public void load() { mLoadedToHardware = true; }
    @Override public void unload() { mLoadedToHardware = false; }
    @Override public boolean isLoadedToHardware() { return mLoadedToHardware; }
}
