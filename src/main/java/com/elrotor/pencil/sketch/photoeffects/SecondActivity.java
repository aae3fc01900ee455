/*
 * Effect screen that first shows AppUtils.selectedImage. Its three effect buttons replace the
 * display with changeToSketch output, each using a different centre weight, and Save writes the
 * displayed frame to the shared folder. Each effect starts again from the original selectedImage,
 * so effects do not stack. sketchBitmap, imageView, drawingArea and saveFolder are package-visible
 * so that the listener classes can read and set them.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class SecondActivity extends Activity {

	Bitmap sketchBitmap;
	ImageView imageView;
	private Button saveButton, bwPencilButton, colorButton, negativeButton;
	FrameLayout drawingArea;
	File saveFolder;

	// Weights the centre pixel by fac, subtracts the four diagonal
	// neighbours and adds diffValue, clamping each channel to 0..255
	public static final Bitmap changeToSketch(Bitmap bitmap, int fac,
			int diffValue) {
		int w;
		int h;
		Bitmap changedBitmap;
		try {
			w = bitmap.getWidth();
			h = bitmap.getHeight();
			// The output has the source's size and config. If these can't be read (for example
			// with a null bitmap), the input is returned as it is.
			changedBitmap = Bitmap.createBitmap(w, h,bitmap.getConfig());
		} catch (Exception e) {
			return bitmap;
		}
		try {
			int A, R, G, B;
			int sumR, sumG, sumB;
			int[][] pixels = new int[3][3];

			// Each window covers x..x+2 and y..y+2 and writes only its centre at (x+1, y+1). The
			// one-pixel border is therefore never written and stays as created. An image narrower
			// or shorter than 3 pixels gets no pixels written at all.
			for (int y = 0; y < h - 2; y++) {
				for (int x = 0; x < w - 2; x++) {
					for (int i = 0; i < 3; i++) {
						for (int j = 0; j < 3; j++) {
							// pixels[i][j] lies at (x+i, y+j), so [1][1] is the centre and [0][0],
							// [0][2], [2][0] and [2][2] are the four diagonal neighbours.
							pixels[i][j] = bitmap.getPixel(x + i, y + j);
						}
					}

					// Alpha is copied from the centre pixel unchanged; only the colour channels
					// are filtered.
					A = Color.alpha(pixels[1][1]);
					sumR = (fac * Color.red(pixels[1][1])
							- Color.red(pixels[0][0]) - Color.red(pixels[0][2])
							- Color.red(pixels[2][0]) - Color.red(pixels[2][2]));
					sumG = (fac * Color.green(pixels[1][1])
							- Color.green(pixels[0][0])
							- Color.green(pixels[0][2])
							- Color.green(pixels[2][0])
							- Color.green(pixels[2][2]));
					sumB = (fac * Color.blue(pixels[1][1])
							- Color.blue(pixels[0][0]) - Color.blue(pixels[0][2])
							- Color.blue(pixels[2][0]) - Color.blue(pixels[2][2]));

					// Example: centre red 100 with diagonal reds 90, 90, 110 and 110 (sum 400).
					// With fac 4 this gives 400 minus 400 plus 110, which is 110. With fac 5 it
					// gives 210, and with fac 3 it gives 10.
					R = sumR + diffValue;
					if (R < 0) {
						R = 0;
					} else if (R > 255) {
						R = 255;
					}

					G = sumG + diffValue;
					if (G < 0) {
						G = 0;
					} else if (G > 255) {
						G = 255;
					}

					B = sumB + diffValue;
					if (B < 0) {
						B = 0;
					} else if (B > 255) {
						B = 255;
					}

					changedBitmap.setPixel(x + 1, y + 1, Color.argb(A, R, G, B));
				}
			}
			return changedBitmap;
		} catch (Exception e) {

		}
		// If an exception interrupts the loop, the partly filled bitmap is returned.
		return changedBitmap;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			setContentView(R.layout.second);

			imageView = (ImageView) findViewById(R.id.imageview1);
			// The unmodified selection is shown first; effects are computed only when a button is
			// pressed.
			sketchBitmap = AppUtils.selectedImage;

			imageView.setImageBitmap(sketchBitmap);
			drawingArea = (FrameLayout) findViewById(R.id.flayout);
			saveFolder = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/"
					+ getResources().getString(R.string.foldername));
			// Created here too, so saving works even if MainActivity's folder setup did not run.
			if (!saveFolder.exists()) {
				saveFolder.mkdirs();
			}

			saveButton = (Button) findViewById(R.id.save);
			saveButton.setOnClickListener(new SaveClickListener(
					SecondActivity.this));

			bwPencilButton = (Button) findViewById(R.id.bwpencil);
			bwPencilButton.setOnClickListener(new BwPencilClickListener(
					SecondActivity.this));

			colorButton = (Button) findViewById(R.id.color);
			colorButton.setOnClickListener(new ColorClickListener(SecondActivity.this));

			negativeButton = (Button) findViewById(R.id.negative);
			negativeButton.setOnClickListener(new NegativeClickListener(SecondActivity.this));
		} catch (Exception e) {
			Log.i("error", e.getMessage());
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {

		try {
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
