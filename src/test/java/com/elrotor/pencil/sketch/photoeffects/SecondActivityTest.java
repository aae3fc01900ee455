/*
 * Tests the sketch screen and its static filter changeToSketch. setUp puts a grey 20x20 picture
 * with a white 10x10 square into AppUtils.selectedImage before SecondActivity starts, so the
 * filter has edges to find. Each effect button must show changeToSketch applied to the original
 * picture with its own fac and 110, not to the previous result. Save must write a PNG of the
 * drawing area into saveFolder and open GalleryActivity.
 */
package com.elrotor.pencil.sketch.photoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

	private SecondActivity activity;

	@Before
	public void setUp() {
		// A grey picture with a white square in it, so the effects have an edge to find.
		AppUtils.selectedImage = MainActivityTest.picture(20, 20, Color.rgb(90, 90, 90));
		for (int x = 5; x < 15; x++) {
			for (int y = 5; y < 15; y++) {
				AppUtils.selectedImage.setPixel(x, y, Color.WHITE);
			}
		}
		activity = Robolectric.setupActivity(SecondActivity.class);
	}

	private void assertShows(int fac) {
		Bitmap shown = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
		// sameAs compares size, config and every pixel, so the shown image must equal a fresh run
		// on the original; a result stacked on an earlier effect would differ.
		assertTrue(shown.sameAs(SecondActivity.changeToSketch(AppUtils.selectedImage, fac, 110)));
	}

	@Test
	public void eachEffectShowsItsSketchOfTheSelectedPictureWithoutStacking() {
		// The buttons map to fac 4 for bwpencil, 5 for color and 3 for negative.
		activity.findViewById(R.id.bwpencil).performClick();
		assertShows(4);
		activity.findViewById(R.id.color).performClick();
		assertShows(5);
		activity.findViewById(R.id.negative).performClick();
		assertShows(3);
	}

	@Test
	public void saveWritesTheFrameAsAPngAndOpensMyPhotos() {
		activity.findViewById(R.id.bwpencil).performClick();
		// The saved name carries a millisecond time that must be no earlier than this one.
		long before = System.currentTimeMillis();
		activity.findViewById(R.id.save).performClick();

		// Only regular files count, which skips subfolders such as temp.
		String[] names = activity.saveFolder.list((dir, name) -> new File(dir, name).isFile());
		assertEquals(1, names.length);
		String prefix = activity.getString(R.string.filename);
		assertTrue(names[0].matches(prefix + "\\d+\\.png"));
		// The digits between the prefix and the four-character ".png" are parsed as that time.
		assertTrue(Long.parseLong(names[0].substring(prefix.length(), names[0].length() - 4)) >= before);
		Bitmap saved = BitmapFactory.decodeFile(new File(activity.saveFolder, names[0]).getPath());
		// The PNG has the drawing area's size, so it captures that view rather than the source
		// picture.
		assertEquals(activity.drawingArea.getWidth(), saved.getWidth());
		assertEquals(activity.drawingArea.getHeight(), saved.getHeight());

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void changeToSketchWeighsTheCentreAgainstItsDiagonalsAndClamps() {
		Bitmap flat = MainActivityTest.picture(3, 3, Color.rgb(100, 200, 0));
		int pencil = SecondActivity.changeToSketch(flat, 4, 110).getPixel(1, 1);
		int colour = SecondActivity.changeToSketch(flat, 5, 110).getPixel(1, 1);
		int negative = SecondActivity.changeToSketch(flat, 3, 110).getPixel(1, 1);

		// On this flat picture the expected values equal 110 for pencil, each channel plus 110 for
		// colour (100→210, 200→310 clamped to 255, 0→110), and 110 minus each channel for negative
		// (10, -90 clamped to 0, 110).
		assertEquals(Color.rgb(110, 110, 110), pencil);
		assertEquals(Color.rgb(210, 255, 110), colour);
		assertEquals(Color.rgb(10, 0, 110), negative);
		// The corners stay 0, transparent black, since in a 3x3 picture only the centre has all
		// four diagonals.
		assertEquals(0, SecondActivity.changeToSketch(flat, 4, 110).getPixel(0, 0));
		assertEquals(0, SecondActivity.changeToSketch(flat, 4, 110).getPixel(2, 2));
		// A null source gives null rather than throwing.
		assertNull(SecondActivity.changeToSketch(null, 4, 110));
	}
}
