/* Stand-in for AndEngine's Camera: the part of the scene the screen shows. */
package org.andengine.engine.camera;

public class Camera
{
    private final float mWidth, mHeight;

    public Camera(final float pX, final float pY, final float pWidth, final float pHeight)
    {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getWidth() { return mWidth; }
    public float getHeight() { return mHeight; }
}
