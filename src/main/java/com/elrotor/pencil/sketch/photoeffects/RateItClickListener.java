/*
 * Opens the app's own store listing through a market: URI built from its package name. If no
 * activity can handle it, the exception is swallowed and nothing happens.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

////////OnClickListener for Rate It Button
final class RateItClickListener implements View.OnClickListener
{
	final MainActivity activity;

	RateItClickListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + activity.getPackageName())));
		}
		catch (Exception e)
		{

		}
	}
}
