/*
 * Confirms leaving the app by dismissing MainActivity's exit dialog and then finishing the
 * activity.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.view.View;

final class ExitClickListener implements View.OnClickListener
{ 	
	final MainActivity activity;
	
	ExitClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}
	
	@Override
	public void onClick(View view) 
	{
		// The dialog is dismissed before finish so it does not outlive the activity's window.
		activity.exitDialog.dismiss();
		activity.finish();
	}
}
