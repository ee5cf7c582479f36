/* Stand-in for AndEngine's texture regions: a single picture is a region of one tile. */
package org.andengine.opengl.texture.region;

public class TiledTextureRegion implements ITiledTextureRegion
{
    private final float mTileWidth, mTileHeight;

    public TiledTextureRegion(final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows)
    {
        mTileWidth = pWidth / pTileColumns;
        mTileHeight = pHeight / pTileRows;
    }

    @Override public float getWidth() { return mTileWidth; }
    @Override public float getHeight() { return mTileHeight; }
}
