/*
 * Splash screen that posts OpenMainRunnable to run after 2500 ms and, when a network is available,
 * starts AppListLoader on this activity in the meantime.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class WelcomeScreenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_welcomescreen);
			new Handler().postDelayed(new OpenMainRunnable(this), 2500);

			if (AppUtils.isNetworkAvailable(this)) {
				new AppListLoader().loadApps(this);
			}
		} catch (Exception e) {

		}
	}
}
