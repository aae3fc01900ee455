/*
 * A single Robolectric test that drives the real launch path and leaves its output on stdout and
 * in target, with no assertions. The helpers turn an intent's component into an activity class and
 * walk a view tree for visible text.
 */
package com.elrotor.pencil.sketch.photoeffects;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import appserver.AppListServer;
import com.sun.net.httpserver.HttpServer;

/**
 * The start, as the host does it: starts the replacement app-list server and points the JVM's HTTP
 * proxy at it, opens the activity that the manifest names as launcher, waits for its app-list download,
 * lets the splash's delay pass, builds the activity the splash started, prints the words on that screen
 * and writes a picture of it to target/main-screen.png. Run it with: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		HttpServer server = AppListServer.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		PausedExecutorService background = new PausedExecutorService();
		// AsyncTask work waits here until runAll, so the download finishes before the splash's
		// delay is let pass.
		ShadowPausedAsyncTask.overrideExecutor(background);

		Context context = RuntimeEnvironment.getApplication();
		// Asks the package manager for the launcher activity instead of naming it, so a change in
		// the manifest is followed.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
		background.runAll();
		// 2500 ms covers the splash delay; WelcomeScreenActivityTest shows that nothing has
		// started at 2400 ms.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
		// The server is stopped only after the download ran, so the main screen is built from what
		// was already fetched.
		server.stop(0);

		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(activityClass(next), next).setup().get();
		View root = main.getWindow().getDecorView();
		System.out.println("Screen: " + next.getComponent().getShortClassName());
		printTexts(root);

		// setup has laid out the decor view, so its width and height size the picture; a size of
		// zero would make createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// The path is relative to the working directory, so the target folder must already exist
		// there.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/main-screen.png");
	}

	private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
		// Loads the component's class by name; asSubclass throws ClassCastException if that class
		// is not an Activity.
		return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
	}

	private static void printTexts(View view) {
		// Depth-first. Only shown, non-empty TextViews print, and a TextView's children are never
		// visited; Buttons and EditTexts are TextViews, so they print too.
		if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
