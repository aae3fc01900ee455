/*
 * Opens the store page of one more-apps entry: each list row gets its own listener holding its row
 * position, which indexes MainActivity.moreApps when clicked.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

////////OnClickListener for app list items
final class AppItemClickListener implements View.OnClickListener
{ 	
    private final int position;
    final AppListAdapter adapter;


    AppItemClickListener(AppListAdapter appListAdapter, int positionTemp)
    {
        adapter = appListAdapter;
        position = positionTemp;
    }

    @Override
    public void onClick(View view)
    {
        // The entry is looked up at click time, so the position must still be valid for the list
        // as it is then.
        adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(MainActivity.moreApps.get(position).getAppUrl())));
    }
}
