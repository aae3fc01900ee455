/*
 * Pins the splash delay to more than 2400 ms and at most 2500 ms. On the paused main looper,
 * nothing has started and the splash is not finishing after 2400 ms, but 100 ms more starts
 * MainActivity and finishes the splash.
 */
package com.elrotor.pencil.sketch.photoeffects;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenActivityTest {

	@Test
	public void opensMainActivityAfterTheSplashAndFinishes() {
		WelcomeScreenActivity splash = Robolectric.setupActivity(WelcomeScreenActivity.class);

		// idleFor moves the looper's clock forward and runs whatever falls due, so the two steps
		// bracket the delay.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2400));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
