/*
 * Stand-in for AndEngine's ScreenCapture: with no renderer there are no pixels to read, so a
 * capture writes a blank PNG of the asked size to the asked path and calls back.
 */
package org.andengine.entity.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.andengine.entity.Entity;

public class ScreenCapture extends Entity
{
    public interface IScreenCaptureCallback
    {
        void onScreenCaptured(String pFilePath);

        void onScreenCaptureFailed(String pFilePath, Exception pException);
    }

    public void capture(final int pCaptureX, final int pCaptureY, final int pCaptureWidth, final int pCaptureHeight, final String pFilePath, final IScreenCaptureCallback pScreenCaptureCallback)
    {
        final Bitmap bitmap = Bitmap.createBitmap(pCaptureWidth, pCaptureHeight, Bitmap.Config.ARGB_8888);
        new File(pFilePath).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(pFilePath))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        catch (final IOException e)
        {
            pScreenCaptureCallback.onScreenCaptureFailed(pFilePath, e);
            return;
        }
        pScreenCaptureCallback.onScreenCaptured(pFilePath);
    }
}
