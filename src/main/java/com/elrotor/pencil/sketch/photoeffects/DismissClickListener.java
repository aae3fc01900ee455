/*
 * Closes MainActivity's exit dialog and leaves the activity running; ExitClickListener is the
 * counterpart that also finishes the activity.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.view.View;

//////ClickListener for Dismiss Button
final class DismissClickListener implements View.OnClickListener 
{	
	final MainActivity activity;
	
	DismissClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}
	
	@Override
	public void onClick(View view) 
	{	    
		// The exit dialog must exist by the time this is clicked.
		activity.exitDialog.dismiss();		
	}	
}
