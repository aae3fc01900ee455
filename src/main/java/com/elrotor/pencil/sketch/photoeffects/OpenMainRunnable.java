/*
 * Delayed task that opens MainActivity and finishes the welcome screen, so going back from
 * MainActivity does not return to it.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.content.Intent;

final class OpenMainRunnable implements Runnable {
	final WelcomeScreenActivity activity;

	OpenMainRunnable(final WelcomeScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}

}
