/*
 * Shares the app's store web link as plain text through a chooser titled "send", so the user picks
 * the app that sends it. Any failure to start is swallowed and leaves the screen unchanged.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.content.Intent;
import android.view.View;

////////OnClickListener for Tell a Friend Button
final class TellFriendClickListener implements View.OnClickListener
{
	final MainActivity activity;

	TellFriendClickListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
			intent.setType("text/plain");
			activity.startActivity(Intent.createChooser(intent, "send"));
		}
		catch (Exception e)
		{

		}
	}
}
