/*
 * Saves the drawing area's drawing cache as a PNG in the activity's save folder, named from the
 * filename string plus the current milliseconds, and then opens GalleryActivity. The file holds
 * what the frame displays, not sketchBitmap itself. GalleryActivity opens even if the save failed.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class SaveClickListener implements View.OnClickListener {
	final SecondActivity activity;
	
	SaveClickListener(final SecondActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		try {			
			try {
				activity.drawingArea.setDrawingCacheEnabled(true);
				Bitmap map = activity.drawingArea.getDrawingCache();
				File file = new File(activity.saveFolder.getAbsolutePath(),
						"/" + activity.getResources().getString(R.string.filename)
								+ String.valueOf(System.currentTimeMillis())
								+ ".png");
				if (!file.exists()) {
					try {
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				try {
					FileOutputStream out = new FileOutputStream(file);
					map.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
					// Disabling the cache happens only after a successful write; a failed write
					// leaves it enabled.
					activity.drawingArea.setDrawingCacheEnabled(false);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {

			}
			activity.startActivity(new Intent(activity, GalleryActivity.class));
		} catch (Exception e) {

		}
	}
}
