/*
 * Opens GalleryActivity from MainActivity's My Photos button; if starting the activity throws, the
 * click silently does nothing.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.content.Intent;
import android.view.View;

////////OnClickListener for My Photos Button
final class GalleryOpenClickListener implements View.OnClickListener  
{	
    final MainActivity activity;
	
	GalleryOpenClickListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}
	
	
	@Override
	public void onClick(View view) 
	{
		try
		{
		    activity.startActivity(new Intent(activity, GalleryActivity.class));
		    
		}
		catch (Exception e) 
		{
			
		}
	}	
}
