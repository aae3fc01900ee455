/*
 * Runs both list downloads off the UI thread, apps first and then more-apps, using the context
 * stored in the loader.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.os.AsyncTask;

final class LoadAppsTask extends AsyncTask<String, Void, Boolean>
{
    final AppListLoader owner;
        
    LoadAppsTask(AppListLoader appListLoader)
    {
        owner = appListLoader;
    }

    @Override
    protected final Boolean doInBackground(String... params)
    {
        // The result becomes false only if a parse call throws past its own catch.
        Boolean return_value = true;
        try
        {
            owner.parseApps(owner.context, "http://apps.example/list/apps1.php");
            owner.parseMoreApps(owner.context, "http://apps.example/list/apps2.php");
        }
        catch (Exception e)
        {
            return_value = false;
        }
        return return_value;
    }
}
