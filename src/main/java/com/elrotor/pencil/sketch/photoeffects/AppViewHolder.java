/*
 * Holds one list row's icon and name views, filled in by AppListAdapter, along with the owning
 * activity.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.widget.ImageView;
import android.widget.TextView;

public final class AppViewHolder
{
    TextView name;
    ImageView icon;
    final MainActivity activity;

    public AppViewHolder(MainActivity activity)
    {
        this.activity = activity;
    }
}
