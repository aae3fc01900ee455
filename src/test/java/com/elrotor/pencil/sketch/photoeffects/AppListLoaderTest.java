/*
 * Robolectric tests for the app-list download and what the screens show from it. Each test starts
 * a local AppListServer, points the JVM's HTTP proxy at it, and holds AsyncTask work on a paused
 * executor until the test runs it. startApp goes through the splash, the background download and
 * the splash's delay to reach MainActivity. The tests then check the promoted slots and the
 * exit-dialog grid against the served names, icon colours and market links. Other tests call
 * AppListLoader's parsers directly on local files: one file has broken tags, and one run has the
 * server stopped to show that icons come from FileCache.
 */
package com.elrotor.pencil.sketch.photoeffects;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import appserver.AppListServer;
import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class AppListLoaderTest {

	/**
	 * An icon URL the served list contains; the cache test uses it as the FileCache key to check
	 * that the icon was stored.
	 */
	private static final String ICON = "http://apps.example/icons/quillcards.png";
	private HttpServer server;
	/**
	 * Takes the AsyncTask work in setUp, so nothing downloads until a test calls runAll and the
	 * test controls when the lists arrive.
	 */
	private final PausedExecutorService background = new PausedExecutorService();
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// These static lists outlive a test within one JVM, so they are cleared here; otherwise an
		// earlier download would fill the screens.
		MainActivity.apps = null;
		MainActivity.moreApps = null;
		server = AppListServer.start();
		// Sending every plain-http request through the local port lets the list's fixed host names
		// be served without DNS.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void tearDown() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Starts the app from its splash, lets the list download finish, and opens the main screen. */
	private MainActivity startApp() {
		WelcomeScreenActivity splash = Robolectric.setupActivity(WelcomeScreenActivity.class);
		// Runs the list download the splash queued before any time passes, so the lists are filled
		// when the main screen is built.
		background.runAll();
		// 2500 ms passes the splash's delay, which WelcomeScreenActivityTest places above 2400 ms
		// and at most 2500 ms, so the splash has started MainActivity by now.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Built from the splash's own intent, so MainActivity gets exactly what the splash sent.
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	private static int centreColour(ImageView view) {
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		// Masks off the alpha byte so the value compares with a plain RGB constant, e.g.
		// 0xFFC0392B & 0xFFFFFF = 0xC0392B.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xFFFFFF;
	}

	@Test
	public void promotedSlotsShowTheServedAppsAndOpenTheirLinks() {
		MainActivity activity = startApp();

		assertEquals("Pebble Notes", ((TextView) activity.findViewById(R.id.app1name)).getText().toString());
		assertEquals("Lantern Puzzle", ((TextView) activity.findViewById(R.id.app2name)).getText().toString());
		assertEquals("Tide Timer", ((TextView) activity.findViewById(R.id.app3name)).getText().toString());
		assertEquals(0xC0392B, centreColour((ImageView) activity.findViewById(R.id.app1icon)));
		assertEquals(0x27AE60, centreColour((ImageView) activity.findViewById(R.id.app3icon)));

		// Clicking the second slot must open that app's market page, which is built from its
		// package name.
		activity.findViewById(R.id.app2).performClick();
		assertEquals("market://details?id=com.example.lanternpuzzle",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void exitDialogGridListsTheMoreAppsAndOpensTheirLinks() {
		MainActivity activity = startApp();
		// Back opens the exit dialog that holds the more-apps grid instead of leaving the app.
		activity.onBackPressed();
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview);

		assertEquals(4, grid.getAdapter().getCount());
		// Position 2 is the third more-app; passing no recycled view makes the adapter inflate a
		// fresh item.
		android.view.View item = grid.getAdapter().getView(2, null, grid);
		assertEquals("Moss Map", ((TextView) item.findViewById(R.id.name)).getText().toString());
		assertEquals(0x16A085, centreColour((ImageView) item.findViewById(R.id.icon)));

		item.performClick();
		assertEquals("market://details?id=com.example.mossmap",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void withTheServerStoppedTheSlotsAndTheGridStayEmpty() {
		// The server is stopped before the start, so the download fails and both lists stay null.
		server.stop(0);
		MainActivity activity = startApp();

		assertNull(MainActivity.apps);
		assertEquals("", ((TextView) activity.findViewById(R.id.app1name)).getText().toString());
		activity.onBackPressed();
		// When moreApps is null, no adapter is set at all, rather than an empty one.
		assertNull(((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview)).getAdapter());
	}

	@Test
	public void aTagThatFailsFallsBackToTheAppsOwnValues() throws Exception {
		File xml = new File(context.getCacheDir(), "apps.xml");
		try (FileWriter out = new FileWriter(xml)) {
			// The first app has a non-numeric id and child elements where its name, package and
			// icon text should be; the second app has only an id and a name.
			out.write("<apps><app><id>seven</id><appname><b/></appname><packagename><b/></packagename>"
					+ "<iconurl><b/></iconurl></app><app><id>8</id><appname>Second</appname></app></apps>");
		}

		// A file: URI, so the parser reads the local file and no server is involved.
		new AppListLoader().parseApps(context, xml.toURI().toString());

		assertEquals(2, MainActivity.apps.size());
		AppInfo app = MainActivity.apps.get(0);
		// Each failing tag falls back on its own: the name to the app's own name, the link to its
		// own market page, and the icon to a bitmap that reads 0xE67E22 at (36,36).
		assertEquals(context.getString(R.string.app_name), app.getAppName());
		assertEquals("market://details?id=" + context.getPackageName(), app.getAppUrl());
		assertEquals(0xE67E22, app.getImage().getPixel(36, 36) & 0xFFFFFF);
		// A failure inside the first entry does not stop the second one from being parsed.
		assertEquals("Second", MainActivity.apps.get(1).getAppName());
	}

	@Test
	public void iconsAreDownloadedOnceIntoTheCacheAndReadFromItAfterwards() {
		// The full start downloads the icons, which puts ICON's file in the cache.
		startApp();
		assertTrue(new FileCache(context).getFile(ICON).exists());

		server.stop(0);
		// With the server gone, the parser reads a local copy of the more-apps list, so its icons
		// can only come from the cache.
		new AppListLoader().parseMoreApps(context, new File("stubs/server/www/list/apps2.php").toURI().toString());

		assertEquals(4, MainActivity.moreApps.size());
		Bitmap icon = MainActivity.moreApps.get(0).getImage();
		assertNotNull(icon);
		assertEquals(0x8E44AD, icon.getPixel(24, 24) & 0xFFFFFF);
	}
}
