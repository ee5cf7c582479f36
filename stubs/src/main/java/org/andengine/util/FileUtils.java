/* Stand-in for AndEngine's FileUtils: paths in the app's external files folder. */
package org.andengine.util;

import android.content.Context;

import java.io.File;

public class FileUtils
{
    public static String getAbsolutePathOnExternalStorage(final Context pContext, final String pFilePath)
    {
        return new File(pContext.getExternalFilesDir(null), pFilePath).getAbsolutePath();
    }
}
