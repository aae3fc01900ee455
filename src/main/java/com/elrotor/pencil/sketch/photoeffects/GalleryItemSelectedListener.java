/*
 * Records the gallery's current selection in GalleryActivity.index, which ShareClickListener and
 * WallpaperClickListener read to pick the file. When nothing is selected, the previous index is
 * kept.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.view.View;
import android.widget.AdapterView;

final class GalleryItemSelectedListener implements
        AdapterView.OnItemSelectedListener 
{
    final GalleryActivity activity;
    
    GalleryItemSelectedListener(GalleryActivity galleryActivity) {
        activity = galleryActivity;
    }
              
    @Override
    public void onItemSelected(AdapterView parent, View view,
                               int position, long id) 
    {  
        // The position indexes activity.fileNames.
        activity.index = position;
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
