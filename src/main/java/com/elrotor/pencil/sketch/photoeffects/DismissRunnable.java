/*
 * Closes MainActivity's progress dialog whenever it is run; the dialog must exist by then.
 */
package com.elrotor.pencil.sketch.photoeffects;

final class DismissRunnable implements Runnable 
{	
    final MainActivity activity;
	
	DismissRunnable(MainActivity mainActivity) {			
		activity = mainActivity;
	}	

	@Override
	public void run() 
	{
		activity.progressDialog.dismiss();		
	}
}
