/* Stand-in for AndEngine's TextureManager: there is no GPU to hand textures to. */
package org.andengine.opengl.texture;

public class TextureManager
{
}
