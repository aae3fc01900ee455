/*
 * Opens the store page of the third entry in MainActivity.apps. Clicks do nothing until at least
 * three entries are loaded, and any failure to launch is silently ignored.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

////////OnClickListener for ThirdApp Button
final class ThirdAppClickListener implements View.OnClickListener  
{
    final MainActivity activity;
	
	ThirdAppClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}
	
	@Override
	public void onClick(View view) 
	{
		try
		{
			if(MainActivity.apps!=null && MainActivity.apps.size()>=3)
			{
				// Index 2 is the third entry, the highest index the size check allows.
				activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(MainActivity.apps.get(2).getAppUrl())));
			}
		}
		catch (Exception e) 
		{
			
		}
	}	
}
