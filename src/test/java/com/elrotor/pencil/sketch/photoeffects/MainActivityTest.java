/*
 * Robolectric tests of the main screen. setUp resets the static state in AppUtils and MainActivity
 * that activities share, then builds MainActivity. Tests click buttons and read the started intent
 * from the shadow. They feed results back through receiveResult to follow camera capture, crop and
 * gallery pick into SecondActivity, and shownOn pulls out the bitmap SecondActivity shows.
 * picture, save and sentWithTheStoreLink are static so GalleryActivityTest and SecondActivityTest
 * can reuse them. PickedPictures serves the content Uri that a gallery pick returns.
 */
package com.elrotor.pencil.sketch.photoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	/** The gallery's media provider, as a picker's content Uri reaches it: a DATA column with the file's path. */
	public static final class PickedPictures extends ContentProvider {
		/**
		 * Set by the test before each pick. When it is null, query throws; when it names a missing
		 * file, query gives a path that cannot be decoded.
		 */
		static File picture;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The columns follow the caller's projection but the row has one value, and
			// MatrixCursor rejects a row of the wrong length, so only a one-column projection such
			// as DATA works.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { picture.getAbsolutePath() });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * An ARGB_8888 bitmap filled with one colour, so any pixel read back equals colour.
	 */
	static Bitmap picture(int width, int height, int colour) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		return bitmap;
	}

	/**
	 * Creates any missing parent folders first, writes a lossless PNG, and returns the file so
	 * calls can be chained.
	 */
	static File save(Bitmap bitmap, File file) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/**
	 * Checks that the intent targets SecondActivity, builds it from that intent and returns the
	 * bitmap its imageView shows, so tests can compare it by identity.
	 */
	private Bitmap shownOn(Intent started) {
		assertEquals(SecondActivity.class.getName(), started.getComponent().getClassName());
		SecondActivity second = Robolectric.buildActivity(SecondActivity.class, started).setup().get();
		return ((BitmapDrawable) second.imageView.getDrawable()).getBitmap();
	}

	@Before
	public void setUp() {
		// Static fields carry over between tests in one JVM. showAds starts at 1 so the start test
		// can see it become 2.
		AppUtils.showAds = 1;
		AppUtils.selectedImage = null;
		MainActivity.apps = null;
		MainActivity.moreApps = null;
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	@Test
	public void startDismissesTheProgressDialogOnceTheInterstitialHasLoaded() {
		// The InterstitialAd stub reports loaded inside loadAd, so by the end of setup the dialog
		// is gone and showAds has gone from 1 to 2.
		assertFalse(activity.progressDialog.isShowing());
		assertEquals(2, AppUtils.showAds);
	}

	@Test
	public void eachScreenKeepsOneBannerWhenResumedAgain() {
		// Given a picture so that SecondActivity has one to show.
		AppUtils.selectedImage = picture(8, 8, Color.GRAY);
		for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, SecondActivity.class, GalleryActivity.class)) {
			// pause then resume runs onResume a second time; the banner container must still hold
			// one child, not two.
			Activity shown = Robolectric.buildActivity(screen).setup().pause().resume().get();
			assertEquals(1, ((LinearLayout) shown.findViewById(R.id.banner)).getChildCount());
		}
	}

	@Test
	public void rateItOpensTheAppsOwnMarketPage() {
		activity.findViewById(R.id.rateit).performClick();

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
	}

	@Test
	public void tellAFriendSendsTheStoreLinkThroughAChooser() {
		activity.findViewById(R.id.tellafriend).performClick();

		assertEquals("text/plain", sentWithTheStoreLink(activity).getType());
	}

	/** The ACTION_SEND that an activity started through a chooser, checked to carry the app's store link. */
	static Intent sentWithTheStoreLink(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real ACTION_SEND in EXTRA_INTENT, so it is unwrapped before its
		// checks.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
				send.getStringExtra(Intent.EXTRA_TEXT));
		return send;
	}

	@Test
	public void backShowsTheExitDialogWhoseCancelClosesItAndWhoseExitFinishes() {
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.exitdialog_cancel).performClick();
		assertFalse(dialog.isShowing());
		// Cancel only dismisses the dialog; the activity keeps running.
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		// The second back press makes a new dialog, so the latest one is fetched again.
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.exitdialog_exit).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cameraCaptureIsCroppedAndOpensTheSketchScreen() throws Exception {
		activity.findViewById(R.id.camera).performClick();
		IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		assertEquals(MainActivity.REQUEST_CAMERA, capture.requestCode);
		// EXTRA_OUTPUT names where the camera would write; the test writes a 64x48 picture there
		// itself.
		File temp = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(),
				activity.getString(R.string.foldername) + "/temp/temp.jpg"), temp);
		save(picture(64, 48, Color.BLUE), temp);

		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
		// A cancelled capture starts nothing, not even the crop.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
		IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(Uri.fromFile(temp), crop.intent.getData());
		// return-data true asks the crop to send its bitmap back inside the result's extras.
		assertTrue(crop.intent.getBooleanExtra("return-data", false));

		Bitmap cropped = picture(32, 32, Color.RED);
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		// The "data" bitmap reaches SecondActivity as the same object, and the temp file is
		// deleted by then.
		assertSame(cropped, shownOn(shadowOf(activity).getNextStartedActivity()));
		assertFalse(temp.exists());
	}

	@Test
	public void galleryPickDecodesThePickedFileOrTakesTheBitmapInTheExtrasAndOpensNothingWhenItFails() throws Exception {
		PickedPictures.picture = save(picture(40, 30, Color.GREEN), new File(activity.getCacheDir(), "picked.png"));
		// Registered under MediaStore's authority, so resolving the picked content Uri reaches
		// PickedPictures.
		Robolectric.setupContentProvider(PickedPictures.class, MediaStore.AUTHORITY);

		activity.findViewById(R.id.gallery).performClick();
		IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
		assertEquals(MainActivity.REQUEST_GALLERY, pick.requestCode);

		// Any id under the images Uri works, because the provider ignores the Uri.
		Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		Bitmap shown = shownOn(shadowOf(activity).getNextStartedActivity());
		assertEquals(40, shown.getWidth());
		// Decoded from the provider's path: the 40x30 green picture, read at its centre (20,15).
		assertEquals(Color.GREEN, shown.getPixel(20, 15));

		Bitmap inExtras = picture(8, 8, Color.YELLOW);
		// With no data Uri but a bitmap in the extras, that bitmap is used as it is.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data", inExtras));
		assertSame(inExtras, shownOn(shadowOf(activity).getNextStartedActivity()));

		// Clears earlier starts, so the null checks below see only what the following results
		// start.
		shadowOf(activity).clearNextStartedActivities();
		PickedPictures.picture = null; // the provider's query fails
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertNull(shadowOf(activity).getNextStartedActivity());
		// A path to a file that does not exist: the query succeeds but decoding gives nothing, so
		// again nothing opens.
		PickedPictures.picture = new File(activity.getCacheDir(), "missing.png");
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
