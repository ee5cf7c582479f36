/* Stand-in for AndEngine's TextureOptions: filtering only a renderer uses. */
package org.andengine.opengl.texture;

public class TextureOptions
{
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
