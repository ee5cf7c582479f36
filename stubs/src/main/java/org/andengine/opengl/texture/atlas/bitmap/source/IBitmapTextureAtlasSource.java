/* Stand-in for AndEngine's IBitmapTextureAtlasSource: the bitmap behind a region. */
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource
{
}
