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
    public void onItemSelected(AdapterView paramAdapterView, View paramView,
                               int paramInt, long paramLong) 
    {  
        activity.index = paramInt;
    }

    @Override
    public void onNothingSelected(AdapterView paramAdapterView) {
    }
}
