/*
 * Applies changeToSketch with centre weight 4 and offset 110 to the shared image, so a flat area
 * of value c becomes 4c minus 4c plus 110, which is 110 grey.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.view.View;

final class BwPencilClickListener implements View.OnClickListener {
	final SecondActivity activity;
	
	BwPencilClickListener(final SecondActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		try {			
			activity.sketchBitmap = SecondActivity.changeToSketch(AppUtils.selectedImage, 4, 110);
			activity.imageView.setImageBitmap(activity.sketchBitmap);
		} catch (Exception e) {

		}
	}

}
