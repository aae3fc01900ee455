/*
 * Tests the My Photos screen, which lists the pictures in MainActivity's save folder. setUp builds
 * MainActivity, takes the save folder as the temp file's grandparent and removes the empty temp
 * subfolder, so each test decides what the folder holds. openMyPhotos follows the button's intent
 * into GalleryActivity. The tests check the listing order, the toast for an empty folder, sharing,
 * wallpaper scaling and the inSampleSize arithmetic.
 */
package com.elrotor.pencil.sketch.photoeffects;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Gallery;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

	private MainActivity main;
	private File folder;

	@Before
	public void setUp() {
		main = Robolectric.setupActivity(MainActivity.class);
		// tempFile is <folder>/temp/temp.jpg, so two getParentFile calls give the save folder.
		folder = main.tempFile.getParentFile().getParentFile();
		// GalleryActivity lists the temp folder that MainActivity makes too: each test lays out the folder itself.
		new File(folder, "temp").delete();
	}

	/** Opens My Photos from the main screen's button. */
	private GalleryActivity openMyPhotos() {
		main.findViewById(R.id.myphotos).performClick();
		// The click only records the intent; GalleryActivity runs only when it is built from that
		// intent.
		Intent started = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(GalleryActivity.class, started).setup().get();
	}

	@Test
	public void myPhotosListsTheFolderInReverseOrder() throws Exception {
		for (String name : new String[] { "sketch_1.png", "sketch_2.png", "sketch_3.png" }) {
			MainActivityTest.save(MainActivityTest.picture(10, 10, Color.GRAY), new File(folder, name));
		}
		GalleryActivity activity = openMyPhotos();

		// The expected order is File.list's own order reversed, not sorted by name, so the test
		// holds whatever order the filesystem returns.
		List<String> listed = Arrays.asList(folder.list());
		Collections.reverse(listed);
		assertArrayEquals(listed.toArray(), activity.fileNames);
		assertEquals(3, ((Gallery) activity.findViewById(R.id.gallery1)).getAdapter().getCount());
	}

	@Test
	public void myPhotosWithNoFilesShowsItsToast() {
		GalleryActivity activity = openMyPhotos();

		// A folder with no files leaves fileNames null rather than an empty array.
		assertNull(activity.fileNames);
		assertEquals("Present there is no files.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheSelectedPictureThroughAChooser() throws Exception {
		MainActivityTest.save(MainActivityTest.picture(10, 10, Color.RED), new File(folder, "sketch_1.png"));
		MainActivityTest.save(MainActivityTest.picture(10, 10, Color.BLUE), new File(folder, "sketch_2.png"));
		GalleryActivity activity = openMyPhotos();
		((Gallery) activity.findViewById(R.id.gallery1)).setSelection(1);
		// Idling the main looper lets the selection's callbacks run before Share is clicked.
		shadowOf(getMainLooper()).idle();

		activity.findViewById(R.id.share).performClick();
		Intent send = MainActivityTest.sentWithTheStoreLink(activity);
		assertEquals("image/png", send.getType());
		// The stream must be the file for fileNames[1], the selected item.
		assertEquals(Uri.fromFile(new File(folder, activity.fileNames[1])), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void setAsWallpaperSetsTheSelectedPictureScaledToTheScreen() throws Exception {
		// The picture is 4 screens wide and 2 screens high; the wallpaper should come out 2
		// screens wide and 1 screen high, i.e. halved with its aspect ratio kept.
		MainActivityTest.save(MainActivityTest.picture(MainActivity.screenWidth * 4, MainActivity.screenHeight * 2,
				Color.MAGENTA), new File(folder, "sketch_1.png"));
		GalleryActivity activity = openMyPhotos();

		activity.findViewById(R.id.setwall).performClick();
		// Robolectric's shadow keeps the bitmap that was set for the system wallpaper.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(MainActivity.screenWidth * 2, wallpaper.getWidth());
		assertEquals(MainActivity.screenHeight, wallpaper.getHeight());
		assertEquals(Color.MAGENTA, wallpaper.getPixel(0, 0));
		assertEquals("Successfully set as a wallpaper.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void inSampleSizeIsOneWhenThePictureFitsElseTheSmallerRatio() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = 800;
		options.outHeight = 600;
		// 800x600 requested from an 800x600 source fits, so no sampling is done: 1.
		assertEquals(1, GalleryActivity.calculateInSampleSize(options, 800, 600));
		options.outWidth = 4000;
		options.outHeight = 3000;
		// 4000x3000 into 1000x1000 gives ratios of 4 for the width and 3 for the height, and the
		// smaller, 3, is taken.
		assertEquals(3, GalleryActivity.calculateInSampleSize(options, 1000, 1000));
		options.outWidth = 3000;
		options.outHeight = 4000;
		// With the sides swapped the result is the same 3, so the smaller ratio wins whichever
		// side is longer.
		assertEquals(3, GalleryActivity.calculateInSampleSize(options, 1000, 1000));
	}
}
