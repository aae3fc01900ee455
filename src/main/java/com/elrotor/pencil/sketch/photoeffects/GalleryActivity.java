/*
 * Lists the app's folder on external storage and stores the names in fileNames, in reverse of the
 * order File.list gave. It shows them in a Gallery through GalleryAdapter, and the share and
 * set-wallpaper listeners all get this activity to read that state. When the folder is missing or
 * empty, fileNames stays null and only a toast appears. A banner ad is rebuilt on every resume.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class GalleryActivity extends Activity {

	File folder;
	String[] fileNames;
	private Gallery gallery;
	private ImageView shareButton, setWallButton;
	int index = 0;

	// Sample size from the smaller of the height and width ratios
	static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Example: with outHeight 3000, outWidth 4000 and a requested 1000x1000, the height ratio
		// is 3 and the width ratio is 4, so the result is 3. An image within both limits keeps 1.
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			inSampleSize = Math.round((float) height / reqHeight);
			int widthRatio = Math.round((float) width / reqWidth);
			if (inSampleSize >= widthRatio) {
				inSampleSize = widthRatio;
			}
		}
		return inSampleSize;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			setContentView(R.layout.gallerylayout);
			gallery = (Gallery) findViewById(R.id.gallery1);

			folder = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/"
					+ getResources().getString(R.string.foldername));

			// list() returns null for a missing or unreadable folder, so fileNames is only
			// allocated when there is at least one entry.
			String[] files = folder.list();

			if (files != null && files.length > 0) {
				fileNames = new String[files.length];
			}

			if (fileNames != null && fileNames.length > 0) {

				int k = 0;

				// Fills fileNames back to front, so files [a, b, c] becomes [c, b, a].
				for (int j = files.length - 1; j >= 0; j--) {
					fileNames[k] = files[j];
					k++;
				}
				gallery.setAdapter(new GalleryAdapter(
						GalleryActivity.this, GalleryActivity.this));
			} else {
				Toast.makeText(getApplicationContext(),
						"Present there is no files.", Toast.LENGTH_LONG).show();
			}

			// The selection listener is attached even when no adapter was set, which leaves it
			// with nothing to select.
			gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(
					GalleryActivity.this));

			shareButton = (ImageView) findViewById(R.id.share);
			setWallButton = (ImageView) findViewById(R.id.setwall);

			shareButton.setOnClickListener(new ShareClickListener(
					GalleryActivity.this));
			setWallButton.setOnClickListener(new WallpaperClickListener(
					GalleryActivity.this));
		} catch (Exception e) {

		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {

		try {
			// This runs on every resume, so the AdView of the previous visit is replaced.
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(MainActivity.bannerAdUnitId);
			LinearLayout layout = (LinearLayout) findViewById(R.id.banner);
			layout.removeAllViews();
			layout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

		} catch (Exception e) {

		}
		super.onResume();
	}
}
