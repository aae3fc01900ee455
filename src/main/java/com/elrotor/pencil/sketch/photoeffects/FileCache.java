/*
 * Maps URLs to files in the app's cache directory, naming each file by the URL string's hashCode.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.content.Context;

import java.io.File;

public final class FileCache 
{
    private File cacheDir;

    public FileCache(Context context)
    {
        try
        {
            cacheDir = new File(context.getCacheDir().getAbsolutePath());
            // getCacheDir normally exists already; mkdirs covers the case where it does not.
            if (!cacheDir.exists())
                cacheDir.mkdirs();
        }
        catch(Exception e)
        {

        }
    }

    public File getFile(String url)
    {
        File file = null;
        try
        {
            // "a".hashCode() is 97, so that URL maps to a file named 97. URLs with equal hashes
            // share one file, and a null url throws here, so the method returns null.
            String filename=String.valueOf(url.hashCode());
            file = new File(cacheDir, filename);
        }
        catch(Exception e)
        {

        }
        return file;
    }
}
