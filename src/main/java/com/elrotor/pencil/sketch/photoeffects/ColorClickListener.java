/*
 * Applies changeToSketch with centre weight 5 and offset 110, so a flat area of value c becomes c
 * plus 110 (clamped to 255), which brightens the original.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.view.View;

final class ColorClickListener implements View.OnClickListener {
	final SecondActivity activity;
	
	ColorClickListener(final SecondActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		try {			
			activity.sketchBitmap = SecondActivity.changeToSketch(AppUtils.selectedImage, 5, 110);
			activity.imageView.setImageBitmap(activity.sketchBitmap);
		} catch (Exception e) {

		}

	}

}
